/*
 * Connects RechargeActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each of the sixteen views by id, casts it to its field's type and stores it
 * on the target. The eleven clickable views also get a debouncing listener that forwards the
 * tapped view to onButterKnifeBtnClick, and they are kept in this object's own fields. unbind
 * reverses this exactly once: it clears the target's fields, then detaches the listeners through
 * the kept references.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null value marks the binding as already released.
   */
  private RechargeActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove listeners after those fields
   * are nulled.
   */
  private View imgBackView;
  private View llShallView;
  private View tvMoney1View;
  private View tvMoney2View;
  private View tvMoney3View;
  private View tvMoney4View;
  private View tvMoney5View;
  private View tvMoney6View;
  private View rlAlipayView;
  private View rlWechatView;
  private View tvRechargeView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shall, "field 'll_shall' and method 'onButterKnifeBtnClick'");
    target.ll_shall = Utils.castView(view, R.id.ll_shall, "field 'll_shall'", LinearLayout.class);
    llShallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.et_custom = Utils.findRequiredViewAsType(source, R.id.et_custom, "field 'et_custom'", EditText.class);
    // The six preset tiles share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_money1, "field 'tv_money1' and method 'onButterKnifeBtnClick'");
    target.tv_money1 = Utils.castView(view, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    tvMoney1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money2, "field 'tv_money2' and method 'onButterKnifeBtnClick'");
    target.tv_money2 = Utils.castView(view, R.id.tv_money2, "field 'tv_money2'", TextView.class);
    tvMoney2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money3, "field 'tv_money3' and method 'onButterKnifeBtnClick'");
    target.tv_money3 = Utils.castView(view, R.id.tv_money3, "field 'tv_money3'", TextView.class);
    tvMoney3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money4, "field 'tv_money4' and method 'onButterKnifeBtnClick'");
    target.tv_money4 = Utils.castView(view, R.id.tv_money4, "field 'tv_money4'", TextView.class);
    tvMoney4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money5, "field 'tv_money5' and method 'onButterKnifeBtnClick'");
    target.tv_money5 = Utils.castView(view, R.id.tv_money5, "field 'tv_money5'", TextView.class);
    tvMoney5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money6, "field 'tv_money6' and method 'onButterKnifeBtnClick'");
    target.tv_money6 = Utils.castView(view, R.id.tv_money6, "field 'tv_money6'", TextView.class);
    tvMoney6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rl_alipay' and method 'onButterKnifeBtnClick'");
    target.rl_alipay = Utils.castView(view, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // The check icons only change their image; clicks are taken by the surrounding rows bound next
    // to them.
    target.img_alipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'img_alipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rl_wechat' and method 'onButterKnifeBtnClick'");
    target.rl_wechat = Utils.castView(view, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.img_wechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'img_wechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onButterKnifeBtnClick'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    tvRechargeView = view;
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
    RechargeActivity target = this.target;
    // The target is copied locally and the field is nulled first, so a second call fails this
    // check and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; any later use of them in
    // the activity finds null.
    target.img_back = null;
    target.ll_shall = null;
    target.tv_balance = null;
    target.tv_account = null;
    target.et_custom = null;
    target.tv_money1 = null;
    target.tv_money2 = null;
    target.tv_money3 = null;
    target.tv_money4 = null;
    target.tv_money5 = null;
    target.tv_money6 = null;
    target.rl_alipay = null;
    target.img_alipay = null;
    target.rl_wechat = null;
    target.img_wechat = null;
    target.tv_recharge = null;

    // Listeners are removed through the saved views because the target's matching fields were
    // already nulled above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llShallView.setOnClickListener(null);
    llShallView = null;
    tvMoney1View.setOnClickListener(null);
    tvMoney1View = null;
    tvMoney2View.setOnClickListener(null);
    tvMoney2View = null;
    tvMoney3View.setOnClickListener(null);
    tvMoney3View = null;
    tvMoney4View.setOnClickListener(null);
    tvMoney4View = null;
    tvMoney5View.setOnClickListener(null);
    tvMoney5View = null;
    tvMoney6View.setOnClickListener(null);
    tvMoney6View = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
