/*
 * Connects OrderFragment's fields and click handler to an inflated layout, and disconnects them
 * again on unbind. The constructor looks up each required view by id, casts it to the field's
 * type, and keeps the four clickable views so their listeners can be removed later. Each of those
 * four sends its clicks through a DebouncingOnClickListener to onButterKnifeBtnClick, which
 * switches on the view id. unbind may run once per binding: it clears the target's fields first,
 * then detaches the listeners.
 */
package com.dorvavia.worker.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.CustomViewPager;
import com.dorvavia.worker.ui.components.ScrollTextView;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OrderFragment target;

  /**
   * These four view references exist only so unbind can remove the click listeners it installed.
   */
  private View llSignedView;

  private View llAssignmentView;

  private View llGradView;

  private View llStatisticsView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in ButterKnife's exception message if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.ll_signed, "field 'll_signed' and method 'onButterKnifeBtnClick'");
    target.ll_signed = Utils.castView(view, R.id.ll_signed, "field 'll_signed'", LinearLayout.class);
    llSignedView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assignment, "field 'll_assignment' and method 'onButterKnifeBtnClick'");
    target.ll_assignment = Utils.castView(view, R.id.ll_assignment, "field 'll_assignment'", LinearLayout.class);
    llAssignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grad, "field 'll_grad' and method 'onButterKnifeBtnClick'");
    target.ll_grad = Utils.castView(view, R.id.ll_grad, "field 'll_grad'", LinearLayout.class);
    llGradView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // view_assignment and view_grad are declared as plain View, so they need no cast.
    target.view_assignment = Utils.findRequiredView(source, R.id.view_assignment, "field 'view_assignment'");
    target.view_grad = Utils.findRequiredView(source, R.id.view_grad, "field 'view_grad'");
    // findRequiredViewAsType fails with an exception if the view is absent or is not a
    // CustomViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.adlayout = Utils.findRequiredViewAsType(source, R.id.adlayout, "field 'adlayout'", LinearLayout.class);
    target.tv_adText = Utils.findRequiredViewAsType(source, R.id.tv_adText, "field 'tv_adText'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_statistics, "field 'll_statistics' and method 'onButterKnifeBtnClick'");
    target.ll_statistics = Utils.castView(view, R.id.ll_statistics, "field 'll_statistics'", LinearLayout.class);
    llStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // Calling unbind twice throws here instead of failing later on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the state check above already fails if a later
    // step throws.
    this.target = null;

    target.ll_signed = null;
    target.ll_assignment = null;
    target.ll_grad = null;
    target.view_assignment = null;
    target.view_grad = null;
    target.viewPager = null;
    target.adlayout = null;
    target.tv_adText = null;
    target.ll_statistics = null;
    target.tv_msg = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // click callbacks.
    llSignedView.setOnClickListener(null);
    llSignedView = null;
    llAssignmentView.setOnClickListener(null);
    llAssignmentView = null;
    llGradView.setOnClickListener(null);
    llGradView = null;
    llStatisticsView.setOnClickListener(null);
    llStatisticsView = null;
  }
}
