/*
 * Connects the settle screen's layout to its activity: it finds each required view under a root
 * view, stores six of them in the activity's fields and sends clicks on three views to the
 * activity's onButterKnifeBtnClick. The constructor must run before the activity uses those
 * fields. unbind reverses the work once, clearing the fields and detaching the listeners.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class SettleActivity_ViewBinding implements Unbinder {
  private SettleActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners later; the
   * ll_* views have no field on the activity.
   */
  private View imgBackView;

  private View llQualityView;

  private View llBalanceView;

  @UiThread
  public SettleActivity_ViewBinding(SettleActivity target) {
    // Looks up views from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettleActivity_ViewBinding(final SettleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description goes into that error
    // to name the binding that failed.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a repeated tap that lands before the first one has been
    // handled, so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_quality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tv_quality'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.view_quality = Utils.findRequiredView(source, R.id.view_quality, "field 'view_quality'");
    target.view_balance = Utils.findRequiredView(source, R.id.view_balance, "field 'view_balance'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Bound for its click only; the view itself is not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.ll_quality, "method 'onButterKnifeBtnClick'");
    llQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onButterKnifeBtnClick'");
    llBalanceView = view;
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
    SettleActivity target = this.target;
    // A second call fails, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_quality = null;
    target.tv_balance = null;
    target.view_quality = null;
    target.view_balance = null;
    target.viewPager = null;

    // Detaching the listeners stops the views holding a reference back to the unbound activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llQualityView.setOnClickListener(null);
    llQualityView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
  }
}
