/*
 * Binds five views of the user service screen to fields of UserInfoServiceActivity and sends all
 * their clicks to its onButterKnifeBtnClick. The constructor finds each view under a root view,
 * stores it in the activity field and in a private View field here, and attaches a listener.
 * unbind uses those private fields to detach the listeners, nulls the activity fields, and may run
 * only once.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class UserInfoServiceActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private UserInfoServiceActivity target;

  private View imgBackView;

  private View tvServiceTypeView;

  private View tvServiceMainView;

  private View tvServiceSecondView;

  private View tvServiceAddressView;

  @UiThread
  public UserInfoServiceActivity_ViewBinding(UserInfoServiceActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoServiceActivity_ViewBinding(final UserInfoServiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if img_back is absent. castView below
    // throws if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind removes
    // the listener. The debouncing base drops a click that arrives before the previous one's
    // re-enable step has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // The four text views repeat the same steps, and the shared handler tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_service_type, "field 'tv_service_type' and method 'onButterKnifeBtnClick'");
    target.tv_service_type = Utils.castView(view, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    tvServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_main, "field 'tv_service_main' and method 'onButterKnifeBtnClick'");
    target.tv_service_main = Utils.castView(view, R.id.tv_service_main, "field 'tv_service_main'", TextView.class);
    tvServiceMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_second, "field 'tv_service_second' and method 'onButterKnifeBtnClick'");
    target.tv_service_second = Utils.castView(view, R.id.tv_service_second, "field 'tv_service_second'", TextView.class);
    tvServiceSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_address, "field 'tv_service_address' and method 'onButterKnifeBtnClick'");
    target.tv_service_address = Utils.castView(view, R.id.tv_service_address, "field 'tv_service_address'", TextView.class);
    tvServiceAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_service_type = null;
    target.tv_service_main = null;
    target.tv_service_second = null;
    target.tv_service_address = null;

    // Detaching each listener drops its captured reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvServiceTypeView.setOnClickListener(null);
    tvServiceTypeView = null;
    tvServiceMainView.setOnClickListener(null);
    tvServiceMainView = null;
    tvServiceSecondView.setOnClickListener(null);
    tvServiceSecondView = null;
    tvServiceAddressView.setOnClickListener(null);
    tvServiceAddressView = null;
  }
}
