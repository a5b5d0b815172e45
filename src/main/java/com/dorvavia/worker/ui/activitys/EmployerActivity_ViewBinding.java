/*
 * Binds EmployerActivity's back image, portrait, name and order-image views, and routes clicks on
 * the back image and the complete button to onButterKnifeBtnClick. Required views are looked up
 * under the source view and fail with the quoted description when missing. The complete button has
 * a click handler but no field, so only this binding keeps its view. unbind clears the fields and
 * listeners, and throws if called twice.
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

public class EmployerActivity_ViewBinding implements Unbinder {
  private EmployerActivity target;

  private View imgBackView;

  private View btnCompleteView;

  @UiThread
  public EmployerActivity_ViewBinding(EmployerActivity target) {
    // The decor view is the root for every lookup, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployerActivity_ViewBinding(final EmployerActivity target, View source) {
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
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_drawing = Utils.findRequiredViewAsType(source, R.id.img_drawing, "field 'img_drawing'", ImageView.class);
    // No cast is needed here because the activity holds no field for this view; the view is kept
    // only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onButterKnifeBtnClick'");
    btnCompleteView = view;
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
    EmployerActivity target = this.target;
    // target is nulled on the first call, so any later call lands on this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.head_img = null;
    target.tv_name = null;
    target.img_drawing = null;

    // Detaching the listeners removes their hold on the activity through the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
