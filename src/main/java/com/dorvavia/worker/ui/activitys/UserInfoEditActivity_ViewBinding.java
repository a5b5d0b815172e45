/*
 * Binds the views of UserInfoEditActivity's layout to its fields and routes clicks on nine views
 * to its onButterKnifeBtnClick method. The constructor looks up each view by id under a root view
 * and stores typed references on the activity. It also keeps its own reference to each clickable
 * view. unbind later clears both sets of references and removes the listeners. Construction must
 * happen after the activity's layout is set, and unbind may run only once per instance.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private UserInfoEditActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners. rl_native and rl_service_address have no activity field, so these are the only
   * references this class holds to them.
   */
  private View imgBackView;
  private View headImgView;
  private View rlSexView;
  private View rlAddressView;
  private View rlServiceTypeView;
  private View rlGoodsTypeView;
  private View tvOkView;
  private View rlNativeView;
  private View rlServiceAddressView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window.
   */
  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each lookup throws if the id is absent or the view has the wrong
   * type, so a layout change that drops or retypes one of these views fails here at binding time
   * rather than later.
   */
  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // The text argument only names the field and method in the exception message when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // Every clickable view forwards to the same onButterKnifeBtnClick and passes the clicked view,
    // so the one handler can tell sources apart by id. The debouncing listener drops extra clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img, "field 'head_img' and method 'onButterKnifeBtnClick'");
    target.head_img = Utils.castView(view, R.id.head_img, "field 'head_img'", SimpleDraweeView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.et_photo = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'et_photo'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onButterKnifeBtnClick'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_native = Utils.findRequiredViewAsType(source, R.id.tv_native, "field 'tv_native'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onButterKnifeBtnClick'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_service_type, "field 'rl_service_type' and method 'onButterKnifeBtnClick'");
    target.rl_service_type = Utils.castView(view, R.id.rl_service_type, "field 'rl_service_type'", RelativeLayout.class);
    rlServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_goods_type, "field 'rl_goods_type' and method 'onButterKnifeBtnClick'");
    target.rl_goods_type = Utils.castView(view, R.id.rl_goods_type, "field 'rl_goods_type'", RelativeLayout.class);
    rlGoodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_service_address = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'tv_service_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onButterKnifeBtnClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Bound for the click only; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_native, "method 'onButterKnifeBtnClick'");
    rlNativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_address, "method 'onButterKnifeBtnClick'");
    rlServiceAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
  }

  /**
   * Must run on a bound instance. A second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call fails at the check above.
    this.target = null;

    // Drops the activity's view references so they do not outlive the layout.
    target.img_back = null;
    target.head_img = null;
    target.et_name = null;
    target.et_photo = null;
    target.tv_sex = null;
    target.rl_sex = null;
    target.tv_address = null;
    target.tv_native = null;
    target.rl_address = null;
    target.et_address = null;
    target.tv_service_type = null;
    target.rl_service_type = null;
    target.tv_goods_type = null;
    target.rl_goods_type = null;
    target.tv_service_address = null;
    target.tv_ok = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // listener's anonymous class holds through target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlServiceTypeView.setOnClickListener(null);
    rlServiceTypeView = null;
    rlGoodsTypeView.setOnClickListener(null);
    rlGoodsTypeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    rlNativeView.setOnClickListener(null);
    rlNativeView = null;
    rlServiceAddressView.setOnClickListener(null);
    rlServiceAddressView = null;
  }
}
