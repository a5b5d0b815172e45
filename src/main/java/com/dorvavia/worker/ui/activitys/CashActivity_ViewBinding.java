/*
 * Connects CashActivity's annotated fields and its click handler to the views in its layout. The
 * constructor looks up each required view by id and casts it into the matching field. Every
 * clickable view gets a DebouncingOnClickListener that forwards to onButterKnifeBtnClick, which
 * switches on the view id. unbind clears the fields and listeners and may run only once.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CashActivity target;

  /**
   * Views with click bindings are kept so that unbind can detach their listeners.
   */
  private View imgBackView;

  private View rlCashAccuntView;

  private View tvRuleView;

  private View btnCashView;

  private View llCashAccuntView;

  private View tvCashAllView;

  private View llShallView;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // CashActivity calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and method from the description string
    // when the id is missing from the layout, and castView does the same when the view has another
    // type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // finished the current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Views without a click binding are looked up and cast in one step.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.tv_account_photo = Utils.findRequiredViewAsType(source, R.id.tv_account_photo, "field 'tv_account_photo'", TextView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    target.et_cash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'et_cash'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tv_rule' and method 'onButterKnifeBtnClick'");
    target.tv_rule = Utils.castView(view, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cash_accunt, "field 'rl_cash_accunt' and method 'onButterKnifeBtnClick'");
    target.rl_cash_accunt = Utils.castView(view, R.id.rl_cash_accunt, "field 'rl_cash_accunt'", RelativeLayout.class);
    rlCashAccuntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_accunt, "field 'll_cash_accunt' and method 'onButterKnifeBtnClick'");
    target.ll_cash_accunt = Utils.castView(view, R.id.ll_cash_accunt, "field 'll_cash_accunt'", LinearLayout.class);
    llCashAccuntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCashAll, "field 'tvCashAll' and method 'onButterKnifeBtnClick'");
    target.tvCashAll = Utils.castView(view, R.id.tvCashAll, "field 'tvCashAll'", TextView.class);
    tvCashAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'btn_cash' and method 'onButterKnifeBtnClick'");
    target.btn_cash = Utils.castView(view, R.id.btn_cash, "field 'btn_cash'", TextView.class);
    btnCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // ll_shall has a click binding but no field in the activity, so only its listener is set and
    // kept.
    view = Utils.findRequiredView(source, R.id.ll_shall, "method 'onButterKnifeBtnClick'");
    llShallView = view;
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
    CashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.img_back = null;
    target.imageView = null;
    target.tv_account_name = null;
    target.tv_account_photo = null;
    target.tv_cash = null;
    target.et_cash = null;
    target.tv_rule = null;
    target.rl_cash_accunt = null;
    target.ll_cash_accunt = null;
    target.tvCashAll = null;
    target.btn_cash = null;

    // Removing each listener drops its reference to the activity before the stored view is
    // cleared.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    rlCashAccuntView.setOnClickListener(null);
    rlCashAccuntView = null;
    llCashAccuntView.setOnClickListener(null);
    llCashAccuntView = null;
    tvCashAllView.setOnClickListener(null);
    tvCashAllView = null;
    btnCashView.setOnClickListener(null);
    btnCashView = null;
    llShallView.setOnClickListener(null);
    llShallView = null;
  }
}
