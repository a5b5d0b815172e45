/*
 * Binds a ServiceMainActivity to its views. It fills the activity's img_back and ll_product fields
 * from the source view and sends clicks on the back image and on tv_ok to the activity's
 * onButterKnifeBtnClick through debouncing listeners. The one-argument constructor uses the
 * window's decor view as the source. unbind clears the fields and listeners, and it works only
 * once.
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

public class ServiceMainActivity_ViewBinding implements Unbinder {
  private ServiceMainActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View imgBackView;

  private View tvOkView;

  @UiThread
  public ServiceMainActivity_ViewBinding(ServiceMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceMainActivity_ViewBinding(final ServiceMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is missing from
    // the layout.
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
    // tv_ok has no field on the activity, so only its view is kept here, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onButterKnifeBtnClick'");
    tvOkView = view;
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
    ServiceMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails the null check above.
    this.target = null;

    target.img_back = null;
    target.ll_product = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
