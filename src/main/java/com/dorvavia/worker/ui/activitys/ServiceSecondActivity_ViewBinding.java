/*
 * Binds a ServiceSecondActivity to its views. It fills img_back and ll_product from the source
 * view and sends clicks on the back image, the OK view and the add row to the activity's one
 * onButterKnifeBtnClick handler, which tells them apart by view id. Each listener is a
 * DebouncingOnClickListener. The one-argument constructor uses the window's decor view as the
 * source. unbind nulls the fields and removes all three listeners, and a second call throws
 * IllegalStateException.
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

public class ServiceSecondActivity_ViewBinding implements Unbinder {
  private ServiceSecondActivity target;

  private View imgBackView;

  private View tvOkView;

  /**
   * tv_ok and linearLayout_add have no fields on the activity, so their views are kept here only
   * so unbind can remove their listeners.
   */
  private View linearLayoutAddView;

  @UiThread
  public ServiceSecondActivity_ViewBinding(ServiceSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSecondActivity_ViewBinding(final ServiceSecondActivity target, View source) {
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
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onButterKnifeBtnClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // A missing linearLayout_add fails the bind with a message naming the click method.
    view = Utils.findRequiredView(source, R.id.linearLayout_add, "method 'onButterKnifeBtnClick'");
    linearLayoutAddView = view;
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
    ServiceSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields and listeners are cleared, so the null check above
    // catches any repeated call.
    this.target = null;

    target.img_back = null;
    target.ll_product = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    linearLayoutAddView.setOnClickListener(null);
    linearLayoutAddView = null;
  }
}
