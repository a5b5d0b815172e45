/*
 * Connects BalanceDetailActivity's fields to views in its layout and sends back-button taps to the
 * activity's click handler. The constructor resolves every id under a source view and casts it to
 * the field's type. Only the back button gets a listener, so it is the only view kept here for
 * unbind to detach. unbind clears the activity fields and that listener and may be called once.
 */
package com.dorvavia.worker.ui.activitys;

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

import com.dorvavia.worker.R;

public class BalanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which a second unbind detects.
   */
  private BalanceDetailActivity target;

  private View imgBackView;

  @UiThread
  public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target) {
    // Lookups search from the decor view, so this must run after the activity has set its content
    // view, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailActivity_ViewBinding(final BalanceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent, so a layout mismatch fails at bind time
    // rather than as a null later in initView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvAccountName1 = Utils.findRequiredViewAsType(source, R.id.tvAccountName1, "field 'tvAccountName1'", TextView.class);
    target.tvAccountName2 = Utils.findRequiredViewAsType(source, R.id.tvAccountName2, "field 'tvAccountName2'", TextView.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rlAccount, "field 'rlAccount'", RelativeLayout.class);
    target.tvAccount2 = Utils.findRequiredViewAsType(source, R.id.tvAccount2, "field 'tvAccount2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'tvTime2'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailActivity target = this.target;
    // Guards against a repeated unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.imgType = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.tvAccountName1 = null;
    target.tvAccountName2 = null;
    target.rlAccount = null;
    target.tvAccount2 = null;
    target.tvTime2 = null;
    target.tvStatus2 = null;
    target.llStatus = null;
    target.tvBalance = null;

    // Detaching the listener drops the view's reference to the anonymous class that captures the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
