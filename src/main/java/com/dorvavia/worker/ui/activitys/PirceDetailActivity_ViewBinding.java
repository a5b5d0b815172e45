/*
 * Connects PirceDetailActivity's views to its fields and sends clicks on the back image and the
 * rule text to onButterKnifeBtnClick, where the activity branches by view id. Lookup runs under
 * the activity's decor view by default, and any absent or wrongly typed view aborts binding with
 * an exception naming the field. unbind releases all eight view fields and both listeners and may
 * run only once.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class PirceDetailActivity_ViewBinding implements Unbinder {
  private PirceDetailActivity target;

  private View imgBackView;

  private View tvRuleView;

  @UiThread
  public PirceDetailActivity_ViewBinding(PirceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PirceDetailActivity_ViewBinding(final PirceDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables them, so one
    // fast double tap opens or pops a panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // These fields are set during ButterKnife.bind in onCreate, before the activity's getBundle
    // and initRecyclerView use recycler_list and the text views.
    target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", RecyclerView.class);
    target.tv_pirce = Utils.findRequiredViewAsType(source, R.id.tv_pirce, "field 'tv_pirce'", TextView.class);
    target.tv_payment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    target.tv_real_pirce = Utils.findRequiredViewAsType(source, R.id.tv_real_pirce, "field 'tv_real_pirce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tv_rule' and method 'onButterKnifeBtnClick'");
    target.tv_rule = Utils.castView(view, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_doorPrice = Utils.findRequiredViewAsType(source, R.id.tv_doorPrice, "field 'tv_doorPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PirceDetailActivity target = this.target;
    // The first unbind nulls target, so a second call fails here rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_title = null;
    target.recycler_list = null;
    target.tv_pirce = null;
    target.tv_payment = null;
    target.tv_real_pirce = null;
    target.tv_rule = null;
    target.tv_doorPrice = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
