/*
 * Binds the views in ServiceVerificationActivity's layout to its fields and sends clicks on
 * img_back, tv_assist, btn_complete and tv_code_help to onButterKnifeBtnClick. The constructor
 * finds each view by id under a root view and fills the activity's fields. For each clickable view
 * it also keeps a private reference. unbind later uses those references to detach the listeners
 * and clears the activity's fields, so it must follow construction and may run only once.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.WaroLinearLayout;

public class ServiceVerificationActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is what makes a second unbind call throw.
   */
  private ServiceVerificationActivity target;

  /**
   * These View fields hold each clickable view so unbind can detach its listener; tv_code_help has
   * no field on the activity, so tvCodeHelpView is its only reference here.
   */
  private View imgBackView;

  private View tvAssistView;

  private View btnCompleteView;

  private View tvCodeHelpView;

  /**
   * Binds against the window's decor view, so every id may sit anywhere in the activity's full
   * view tree.
   */
  @UiThread
  public ServiceVerificationActivity_ViewBinding(ServiceVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceVerificationActivity_ViewBinding(final ServiceVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // missing, and castView throws when the view is not an ImageView, so a layout change fails
    // here at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores clicks until its re-enable post has run, so a quick double
    // tap reaches onButterKnifeBtnClick once; every listener passes the clicked view so the
    // handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assist, "field 'tv_assist' and method 'onButterKnifeBtnClick'");
    target.tv_assist = Utils.castView(view, R.id.tv_assist, "field 'tv_assist'", TextView.class);
    tvAssistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onButterKnifeBtnClick'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", RelativeLayout.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.ll_drawing = Utils.findRequiredViewAsType(source, R.id.ll_drawing, "field 'll_drawing'", WaroLinearLayout.class);
    target.ll_report = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'll_report'", WaroLinearLayout.class);
    target.ll_selfie = Utils.findRequiredViewAsType(source, R.id.ll_selfie, "field 'll_selfie'", WaroLinearLayout.class);
    // Only a listener is attached here, since the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_code_help, "method 'onButterKnifeBtnClick'");
    tvCodeHelpView = view;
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
    ServiceVerificationActivity target = this.target;
    // Throwing on a second call keeps the teardown below from calling setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_assist = null;
    target.head_img = null;
    target.tv_name = null;
    target.btn_complete = null;
    target.ll_drawing = null;
    target.ll_report = null;
    target.ll_selfie = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer keep the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvAssistView.setOnClickListener(null);
    tvAssistView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    tvCodeHelpView.setOnClickListener(null);
    tvCodeHelpView = null;
  }
}
