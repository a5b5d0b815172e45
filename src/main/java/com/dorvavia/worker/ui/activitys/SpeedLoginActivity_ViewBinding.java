/*
 * Binds SpeedLoginActivity's phone, code and SMS-button views into its fields and sends clicks on
 * the SMS, back and OK buttons to one click handler. Each listener is a ButterKnife debouncing
 * listener, and each clicked view is kept here so unbind can detach it. unbind clears the
 * activity's fields and listeners and throws if it runs a second time.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class SpeedLoginActivity_ViewBinding implements Unbinder {
  private SpeedLoginActivity target;

  private View tvCodeView;

  private View imgBackView;

  private View btnOkView;

  @UiThread
  public SpeedLoginActivity_ViewBinding(SpeedLoginActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedLoginActivity_ViewBinding(final SpeedLoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    // Fails with an error naming the field and the method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onButterKnifeBtnClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // The back and OK buttons have no field on the activity, so they are looked up only to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onButterKnifeBtnClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onButterKnifeBtnClick'");
    btnOkView = view;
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
    SpeedLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_pass = null;
    target.tv_code = null;

    // Removes listeners through the saved views because the back and OK buttons cannot be reached
    // through the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
