/*
 * Links UserInfoCertificationActivity's three view fields to its layout and sends clicks from the
 * back image and the two certification rows to onButterKnifeBtnClick. Views that carry a listener
 * are stored in this class so unbind can remove their listeners after clearing the activity's
 * fields.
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

public class UserInfoCertificationActivity_ViewBinding implements Unbinder {
  private UserInfoCertificationActivity target;

  private View imgBackView;

  private View rlCardView;

  private View rlHandView;

  @UiThread
  public UserInfoCertificationActivity_ViewBinding(UserInfoCertificationActivity target) {
    // Searches from the window's decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoCertificationActivity_ViewBinding(final UserInfoCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted description, so a layout without img_back fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debounced listener lets a rapid double tap reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_hand = Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'tv_hand'", TextView.class);
    // rl_card and rl_hand have no field on the activity. They are looked up only to attach the
    // click handler, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'onButterKnifeBtnClick'");
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hand, "method 'onButterKnifeBtnClick'");
    rlHandView = view;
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
    UserInfoCertificationActivity target = this.target;
    // Guards against unbinding twice, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_card = null;
    target.tv_hand = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    rlHandView.setOnClickListener(null);
    rlHandView = null;
  }
}
