/*
 * Connects UserInfoSetActivity to its layout. img_back is stored in the activity field, while
 * rl_info, rl_certification and rl_fu are looked up only to attach click listeners, so the
 * activity has no fields for them. All four listeners call onButterKnifeBtnClick. unbind detaches
 * them and clears the one activity field.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

//@layout/activity_user_info_set
public class UserInfoSetActivity_ViewBinding implements Unbinder {
  private UserInfoSetActivity target;

  private View imgBackView;

  private View rlInfoView;

  private View rlCertificationView;

  private View rlFuView;

  @UiThread
  public UserInfoSetActivity_ViewBinding(UserInfoSetActivity target) {
    // Uses the decor view as root, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSetActivity_ViewBinding(final UserInfoSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // The description names only the method because no field is bound here. A missing row id still
    // throws at this call.
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onButterKnifeBtnClick'");
    rlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certification, "method 'onButterKnifeBtnClick'");
    rlCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fu, "method 'onButterKnifeBtnClick'");
    rlFuView = view;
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
    UserInfoSetActivity target = this.target;
    // unbind is allowed once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only img_back is cleared on the activity, matching the single field assigned in the
    // constructor.
    target.img_back = null;

    // Removing the listeners drops their captured references to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    rlCertificationView.setOnClickListener(null);
    rlCertificationView = null;
    rlFuView.setOnClickListener(null);
    rlFuView = null;
  }
}
