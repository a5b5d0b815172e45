/*
 * Binds a ServiceMapActivity to its views. It fills img_back and mMapView from the source view and
 * sends clicks on the back image to onButterKnifeBtnClick through a debouncing listener. When no
 * source view is given, the window's decor view is used. unbind nulls both fields and removes the
 * listener, and it can run only once.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.dorvavia.worker.R;

public class ServiceMapActivity_ViewBinding implements Unbinder {
  private ServiceMapActivity target;

  private View imgBackView;

  @UiThread
  public ServiceMapActivity_ViewBinding(ServiceMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceMapActivity_ViewBinding(final ServiceMapActivity target, View source) {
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
    // The map view gets no listener, so unbind only clears this field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind fail the check above.
    this.target = null;

    target.img_back = null;
    target.mMapView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
