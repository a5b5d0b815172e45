/*
 * Wires a ServiceAddressAtivity to its layout with Butter Knife. img_back and layout_second_pro
 * are stored into the activity, and clicks on img_back, tv_ok and linearLayout_add all go to
 * onButterKnifeBtnClick, which switches on the view id. unbind clears the fields and the
 * listeners, and it throws if called a second time.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class ServiceAddressAtivity_ViewBinding implements Unbinder {
  private ServiceAddressAtivity target;

  private View view7f0901e5;

  private View view7f090290;

  private View view7f0901f7;

  @UiThread
  public ServiceAddressAtivity_ViewBinding(ServiceAddressAtivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAddressAtivity_ViewBinding(final ServiceAddressAtivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0901e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.layout_second_pro = Utils.findRequiredViewAsType(source, R.id.layout_second_pro, "field 'layout_second_pro'", LinearLayout.class);
    // tv_ok and linearLayout_add are looked up only to attach listeners. The activity keeps no
    // field for them, so the views are held here for unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onButterKnifeBtnClick'");
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_add, "method 'onButterKnifeBtnClick'");
    view7f0901f7 = view;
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
    ServiceAddressAtivity target = this.target;
    // The target is nulled before the views are cleared, so any later call fails with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.layout_second_pro = null;

    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
  }
}
