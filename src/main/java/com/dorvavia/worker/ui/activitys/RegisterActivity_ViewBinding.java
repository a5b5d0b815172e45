/*
 * Wires RegisterActivity's views to its fields and sends their clicks to one shared handler, using
 * ButterKnife. The constructor looks up each view by resource id under a source root and assigns
 * it to the matching field on the activity. For each clickable view it also keeps a private
 * reference, so the listener can be removed later. Every click listener forwards the clicked view
 * to onButterKnifeBtnClick, which must branch on the view id. unbind may be called only once and
 * undoes the constructor: it nulls the activity fields, detaches the listeners and drops the kept
 * references.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private RegisterActivity target;

  /**
   * References to the clickable views, kept apart from the activity's fields so unbind can still
   * clear their click listeners after those fields have been nulled.
   */
  private View imgBackView;
  private View tvCodeReView;
  private View imgPassView;
  private View imgAgreeView;
  private View tvAgree1View;
  private View tvOkView;
  private View imgDeleView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails with an error carrying this description instead
    // of returning null. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before doClick forwards
    // the view to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // The text inputs need only field binding. They are looked up and cast in one call, and no
    // reference is kept for unbinding.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_re, "field 'tv_code_re' and method 'onButterKnifeBtnClick'");
    target.tv_code_re = Utils.castView(view, R.id.tv_code_re, "field 'tv_code_re'", TextView.class);
    tvCodeReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pass, "field 'img_pass' and method 'onButterKnifeBtnClick'");
    target.img_pass = Utils.castView(view, R.id.img_pass, "field 'img_pass'", ImageView.class);
    imgPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_agree, "field 'img_agree' and method 'onButterKnifeBtnClick'");
    target.img_agree = Utils.castView(view, R.id.img_agree, "field 'img_agree'", ImageView.class);
    imgAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree1, "field 'tv_agree1' and method 'onButterKnifeBtnClick'");
    target.tv_agree1 = Utils.castView(view, R.id.tv_agree1, "field 'tv_agree1'", TextView.class);
    tvAgree1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onButterKnifeBtnClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dele, "field 'img_dele' and method 'onButterKnifeBtnClick'");
    target.img_dele = Utils.castView(view, R.id.img_dele, "field 'img_dele'", ImageView.class);
    imgDeleView = view;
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
    // Reads target and clears it first, so a second call throws instead of working on a null
    // activity.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_code_re = null;
    target.et_pass = null;
    target.img_pass = null;
    target.img_agree = null;
    target.tv_agree = null;
    target.tv_agree1 = null;
    target.tv_ok = null;
    target.img_dele = null;

    // Removing each listener means the views stop holding the anonymous listeners, which capture
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCodeReView.setOnClickListener(null);
    tvCodeReView = null;
    imgPassView.setOnClickListener(null);
    imgPassView = null;
    imgAgreeView.setOnClickListener(null);
    imgAgreeView = null;
    tvAgree1View.setOnClickListener(null);
    tvAgree1View = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    imgDeleView.setOnClickListener(null);
    imgDeleView = null;
  }
}
