/*
 * Attaches UserInfoDetailActivity's six view fields to its layout and forwards clicks from the
 * back image, the avatar row and the address row to onButterKnifeBtnClick. The constructor fills
 * the fields and attaches the listeners. unbind clears them both and can succeed only once.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;

public class UserInfoDetailActivity_ViewBinding implements Unbinder {
  private UserInfoDetailActivity target;

  private View imgBackView;

  private View rlHandImgView;

  private View rlAddressView;

  @UiThread
  public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoDetailActivity_ViewBinding(final UserInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted description, so a layout change that drops this view
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debounced listener lets a quick double tap reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // head_img must be a SimpleDraweeView, because the activity loads the avatar URI into it.
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", SimpleDraweeView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // rl_hand_img and rl_address are click targets only. The activity keeps no field for them, so
    // only the listener views are stored here.
    view = Utils.findRequiredView(source, R.id.rl_hand_img, "method 'onButterKnifeBtnClick'");
    rlHandImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onButterKnifeBtnClick'");
    rlAddressView = view;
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
    UserInfoDetailActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.img_back = null;
    target.head_img = null;
    target.tv_number = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_address = null;

    // Removing the listeners keeps the views from referring back to the activity through the
    // captured target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlHandImgView.setOnClickListener(null);
    rlHandImgView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
