/*
 * Connects BalanceFragment's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view, and ButterKnife's Utils throws if one is
 * missing or has the wrong type. It also wraps the img_close and lldate clicks so they call
 * onButterKnifeBtnClick. unbind sets the fragment's view fields to null and detaches the click
 * listeners.
 */
package com.dorvavia.worker.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;

public class BalanceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BalanceFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View imgCloseView;

  private View lldateView;

  @UiThread
  public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
    this.target = target;

    View view;
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.rl_desc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rl_desc'", RelativeLayout.class);
    target.tvdata = Utils.findRequiredViewAsType(source, R.id.tvdata, "field 'tvdata'", TextView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.balance_PtrFrameLayout, "field 'mPtrFrame'", CusCommonPtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_balance_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onButterKnifeBtnClick'");
    imgCloseView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens only one date
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lldate, "method 'onButterKnifeBtnClick'");
    lldateView = view;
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
    BalanceFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_desc = null;
    target.rl_desc = null;
    target.tvdata = null;
    // After this, BalanceFragment code that runs late, such as dataError, sees null here and has
    // to check for it.
    target.mPtrFrame = null;
    target.recyclerView = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    lldateView.setOnClickListener(null);
    lldateView = null;
  }
}
