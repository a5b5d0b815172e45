/*
 * Looks up StatisticsActivity's views under a root, stores them in the activity's fields and hooks
 * four views to its click handler; unbind undoes both, once. Each clickable view is also kept in a
 * field of this object. That field is the only way unbind can reach btn_task, since the activity
 * has no field for it. Lookups throw IllegalStateException when an id is missing or of another
 * class. A second unbind throws because target is nulled first.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.banner.BannerView;

/**
 * Binds the statistics screen's views into StatisticsActivity. Clicks on tv_Instructions, btn_task,
 * tv_city and tv_server go to onButterKnifeBtnClick, which branches on the view id.
 */
public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  /**
   * Kept only so that unbind can detach the listeners; the activity holds no reference matching
   * btnTaskView.
   */
  private View tvInstructionsView;

  private View btnTaskView;

  private View tvCityView;

  private View tvServerView;

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // Roots the lookups at the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once with IllegalStateException naming the field when the id
    // is absent or the view is another class.
    target.tv_lamp = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tv_lamp'", TextView.class);
    target.tv_floor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tv_floor'", TextView.class);
    target.tv_bathroom = Utils.findRequiredViewAsType(source, R.id.tv_bathroom, "field 'tv_bathroom'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_month1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tv_month1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Instructions, "field 'tv_Instructions' and method 'onButterKnifeBtnClick'");
    target.tv_Instructions = Utils.castView(view, R.id.tv_Instructions, "field 'tv_Instructions'", TextView.class);
    tvInstructionsView = view;
    // The debouncing listener shares one enabled flag with every other debounced view and
    // re-enables it on the next frame, so rapid taps across the four views trigger one handler
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // banner must be the app's BannerView class, or the cast fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    // The field is recyclerView, but the id looked up is brand_recyclerView; the description
    // string names the field, so errors point at it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brand_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onButterKnifeBtnClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
    target.ll_OrderNum = Utils.findRequiredViewAsType(source, R.id.ll_OrderNum, "field 'll_OrderNum'", LinearLayout.class);
    target.ll_Brand = Utils.findRequiredViewAsType(source, R.id.ll_Brand, "field 'll_Brand'", LinearLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_server, "field 'tv_server' and method 'onButterKnifeBtnClick'");
    target.tv_server = Utils.castView(view, R.id.tv_server, "field 'tv_server'", TextView.class);
    tvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // btn_task is found only as a click source; its description names just the method, since no
    // field receives it.
    view = Utils.findRequiredView(source, R.id.btn_task, "method 'onButterKnifeBtnClick'");
    btnTaskView = view;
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
    StatisticsActivity target = this.target;
    // A second call finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_lamp = null;
    target.tv_floor = null;
    target.tv_bathroom = null;
    target.tv_total = null;
    target.tv_month = null;
    target.tv_month1 = null;
    target.tv_Instructions = null;
    target.banner = null;
    target.recyclerView = null;
    target.tv_city = null;
    target.view_flipper = null;
    target.ll_OrderNum = null;
    target.ll_Brand = null;
    target.rl_empty = null;
    target.scrollView = null;
    target.linearLayout = null;
    target.tv_server = null;

    // Detaching each anonymous listener also drops the target it captured from views that may
    // outlive the activity.
    tvInstructionsView.setOnClickListener(null);
    tvInstructionsView = null;
    btnTaskView.setOnClickListener(null);
    btnTaskView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvServerView.setOnClickListener(null);
    tvServerView = null;
  }
}
