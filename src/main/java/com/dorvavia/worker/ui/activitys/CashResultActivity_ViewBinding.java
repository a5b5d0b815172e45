/*
 * Binds CashResultActivity's back image and confirm button to its click handler through
 * DebouncingOnClickListener instances; only img_back is also stored in a field. unbind clears that
 * field and both listeners, and throws if called twice.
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

public class CashResultActivity_ViewBinding implements Unbinder {
  private CashResultActivity target;

  private View imgBackView;

  private View btnExitView;

  @UiThread
  public CashResultActivity_ViewBinding(CashResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashResultActivity_ViewBinding(final CashResultActivity target, View source) {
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
    // btn_exit has no field in the activity, so only its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onButterKnifeBtnClick'");
    btnExitView = view;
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
    CashResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
