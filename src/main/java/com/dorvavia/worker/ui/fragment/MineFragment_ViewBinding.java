/*
 * Connects a MineFragment to the views of its inflated layout and routes taps on them to the
 * fragment. The constructor looks up each view by resource id under the root view, casts it to the
 * declared type and stores it in one of 18 fragment fields. For 12 of those views it also installs
 * a click listener that forwards to onButterKnifeBtnClick, keeping the view in a private field
 * here. unbind reverses all of this and may run only once, after construction; a second call
 * throws instead of clearing again.
 */
package com.dorvavia.worker.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: non-null from construction until unbind, which checks it to
   * reject a repeated call.
   */
  private MineFragment target;

  /**
   * Each of these View fields holds a view that got a click listener, so unbind can detach that
   * listener even where the fragment keeps no field for the view.
   */
  private View imgRightView;

  private View llCertificationView;

  private View llReceiptView;

  private View llIncomeView;

  private View llCashView;

  private View rlTasksView;

  private View rlWalletView;

  private View rlInstructionsView;

  private View rlUpbringingView;

  private View rlWelfareView;

  private View rlSetView;

  private View rlShareView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused scratch reference: each clickable view is looked up once, then both cast into the
    // fragment field and kept for listener removal.
    View view;
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", SimpleDraweeView.class);
    // The description names both the field and the handler method, so a lookup failure message
    // says which binding needs this id.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onButterKnifeBtnClick'");
    target.img_right = Utils.castView(view, R.id.img_right, "field 'img_right'", ImageView.class);
    imgRightView = view;
    // Every debounced listener here delegates to the same fragment method with the clicked view,
    // so that method must tell the views apart, for example by id; rapid repeat taps before the
    // main thread resets the debounce are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_certification, "field 'll_certification' and method 'onButterKnifeBtnClick'");
    target.ll_certification = Utils.castView(view, R.id.ll_certification, "field 'll_certification'", LinearLayout.class);
    llCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_certification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tv_certification'", TextView.class);
    // Bound for display only; no click listener is set on this container, unlike the receipt,
    // income and cash rows below.
    target.ll_profession = Utils.findRequiredViewAsType(source, R.id.ll_profession, "field 'll_profession'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_receipt, "field 'll_receipt' and method 'onButterKnifeBtnClick'");
    target.ll_receipt = Utils.castView(view, R.id.ll_receipt, "field 'll_receipt'", LinearLayout.class);
    llReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'll_income' and method 'onButterKnifeBtnClick'");
    target.ll_income = Utils.castView(view, R.id.ll_income, "field 'll_income'", LinearLayout.class);
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash, "field 'll_cash' and method 'onButterKnifeBtnClick'");
    target.ll_cash = Utils.castView(view, R.id.ll_cash, "field 'll_cash'", LinearLayout.class);
    llCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // These three text views receive no listener; taps are handled by their enclosing rows bound
    // just above.
    target.tv_receipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tv_receipt'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tasks, "field 'rl_tasks' and method 'onButterKnifeBtnClick'");
    target.rl_tasks = Utils.castView(view, R.id.rl_tasks, "field 'rl_tasks'", RelativeLayout.class);
    rlTasksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rl_wallet' and method 'onButterKnifeBtnClick'");
    target.rl_wallet = Utils.castView(view, R.id.rl_wallet, "field 'rl_wallet'", RelativeLayout.class);
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instructions, "field 'rl_instructions' and method 'onButterKnifeBtnClick'");
    target.rl_instructions = Utils.castView(view, R.id.rl_instructions, "field 'rl_instructions'", RelativeLayout.class);
    rlInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upbringing, "field 'rl_upbringing' and method 'onButterKnifeBtnClick'");
    target.rl_upbringing = Utils.castView(view, R.id.rl_upbringing, "field 'rl_upbringing'", RelativeLayout.class);
    rlUpbringingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_welfare, "field 'rl_welfare' and method 'onButterKnifeBtnClick'");
    target.rl_welfare = Utils.castView(view, R.id.rl_welfare, "field 'rl_welfare'", RelativeLayout.class);
    rlWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rl_set' and method 'onButterKnifeBtnClick'");
    target.rl_set = Utils.castView(view, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Only this view is clickable without a fragment field: the lookup stores it solely in
    // rlShareView, so it is kept here just to remove its listener later.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onButterKnifeBtnClick'");
    rlShareView = view;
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
    MineFragment target = this.target;
    // A second unbind finds target already null and fails fast rather than dereferencing the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the instance is marked unbound even if a later step throws;
    // the local copy keeps the fragment reachable for the rest of this method.
    this.target = null;

    // All 18 fragment fields assigned in the constructor are reset to null, including the ones
    // bound without listeners; rl_share has no fragment field to reset.
    target.head_img = null;
    target.img_right = null;
    target.tv_name = null;
    target.ll_certification = null;
    target.tv_certification = null;
    target.ll_profession = null;
    target.ll_receipt = null;
    target.ll_income = null;
    target.ll_cash = null;
    target.tv_receipt = null;
    target.tv_income = null;
    target.tv_cash = null;
    target.rl_tasks = null;
    target.rl_wallet = null;
    target.rl_instructions = null;
    target.rl_upbringing = null;
    target.rl_welfare = null;
    target.rl_set = null;

    // Each of the 12 stored views gets a null listener, which drops the anonymous listener and
    // with it the reference to the fragment it captured.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    llCertificationView.setOnClickListener(null);
    llCertificationView = null;
    llReceiptView.setOnClickListener(null);
    llReceiptView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    llCashView.setOnClickListener(null);
    llCashView = null;
    rlTasksView.setOnClickListener(null);
    rlTasksView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
    rlInstructionsView.setOnClickListener(null);
    rlInstructionsView = null;
    rlUpbringingView.setOnClickListener(null);
    rlUpbringingView = null;
    rlWelfareView.setOnClickListener(null);
    rlWelfareView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    // The share row is detached here like the others even though the fragment never had a field
    // for it.
    rlShareView.setOnClickListener(null);
    rlShareView = null;
  }
}
