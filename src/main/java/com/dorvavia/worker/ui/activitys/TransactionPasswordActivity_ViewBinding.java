/*
 * Connects TransactionPasswordActivity's fields and click handler to views looked up by id under a
 * given root, and later detaches them. The constructor finds each required view, casts it to the
 * field's type, and for the three clickable views keeps a reference and installs a listener that
 * forwards to onButterKnifeBtnClick. unbind clears the target's fields and those listeners and can
 * succeed only once per instance.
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
import com.dorvavia.worker.ui.components.ItemPasswordLayout;

public class TransactionPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the flag that the bindings are already cleared.
   */
  private TransactionPasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View imgBackView;

  private View tvCodeView;

  private View btnTransactionView;

  @UiThread
  public TransactionPasswordActivity_ViewBinding(TransactionPasswordActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; the
    // activity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionPasswordActivity_ViewBinding(final TransactionPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onButterKnifeBtnClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_code_title = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'tv_code_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_transaction, "field 'btn_transaction' and method 'onButterKnifeBtnClick'");
    target.btn_transaction = Utils.castView(view, R.id.btn_transaction, "field 'btn_transaction'", TextView.class);
    btnTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.ll_safe = Utils.findRequiredViewAsType(source, R.id.ll_safe, "field 'll_safe'", LinearLayout.class);
    target.act_zhifubao_IPLayout = Utils.findRequiredViewAsType(source, R.id.act_zhifubao_IPLayout, "field 'act_zhifubao_IPLayout'", ItemPasswordLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TransactionPasswordActivity target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_title = null;
    target.et_code = null;
    target.tv_code = null;
    target.tv_code_title = null;
    target.btn_transaction = null;
    target.rl_code = null;
    target.ll_code = null;
    target.ll_safe = null;
    target.act_zhifubao_IPLayout = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnTransactionView.setOnClickListener(null);
    btnTransactionView = null;
  }
}
