/*
 * Binds OrderMapActivity's back image, map view, today and tomorrow rows and their text views to
 * the activity's fields. Clicks on the back image and both rows all go to the single
 * onButterKnifeBtnClick handler. The constructor fails at once if an id is missing or has another
 * view type. The three clickable views are kept here only so unbind can detach their listeners,
 * and unbind may run once per instance.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.dorvavia.worker.R;

public class OrderMapActivity_ViewBinding implements Unbinder {
  private OrderMapActivity target;

  private View imgBackView;

  private View llTodayView;

  private View llTomorrowView;

  @UiThread
  public OrderMapActivity_ViewBinding(OrderMapActivity target) {
    // The window's decor view is the search root, so each id is looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMapActivity_ViewBinding(final OrderMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the id is
    // absent under source, so a layout without img_back fails here at bind time rather than later
    // as a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap reaches the handler once; the handler must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ll_today, "field 'll_today' and method 'onButterKnifeBtnClick'");
    target.ll_today = Utils.castView(view, R.id.ll_today, "field 'll_today'", LinearLayout.class);
    llTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_title_today = Utils.findRequiredViewAsType(source, R.id.tv_title_today, "field 'tv_title_today'", TextView.class);
    target.tv_today = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tv_today'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tomorrow, "field 'll_tomorrow' and method 'onButterKnifeBtnClick'");
    target.ll_tomorrow = Utils.castView(view, R.id.ll_tomorrow, "field 'll_tomorrow'", LinearLayout.class);
    llTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_title_tomorrow = Utils.findRequiredViewAsType(source, R.id.tv_title_tomorrow, "field 'tv_title_tomorrow'", TextView.class);
    target.tv_tomorrow = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow, "field 'tv_tomorrow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMapActivity target = this.target;
    // A second unbind on the same instance throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.mMapView = null;
    target.ll_today = null;
    target.tv_title_today = null;
    target.tv_today = null;
    target.ll_tomorrow = null;
    target.tv_title_tomorrow = null;
    target.tv_tomorrow = null;

    // Listeners are removed as well as fields nulled, because each anonymous listener captures
    // target and would keep the activity reachable from its views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llTodayView.setOnClickListener(null);
    llTodayView = null;
    llTomorrowView.setOnClickListener(null);
    llTomorrowView = null;
  }
}
