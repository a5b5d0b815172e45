/*
 * ButterKnife binding for AddAccountActivity. The constructor finds each annotated view under the
 * source view, stores it in the activity's field, and attaches click listeners that all forward to
 * onButterKnifeBtnClick. Views that carry a listener are also kept in fields here so that unbind
 * can detach them. unbind clears the activity fields and listeners, and it may run only once.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class AddAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private AddAccountActivity target;

  private View imgBackView;
  private View tvWeixinDesxView;
  private View btnSaveView;
  private View imgWeixinView;
  private View imgAlipayView;
  private View tvAgreementView;

  @UiThread
  public AddAccountActivity_ViewBinding(AddAccountActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // AddAccountActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccountActivity_ViewBinding(final AddAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // rapid repeated taps, such as a double tap on save, are limited to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weixin, "field 'img_weixin' and method 'onButterKnifeBtnClick'");
    target.img_weixin = Utils.castView(view, R.id.img_weixin, "field 'img_weixin'", ImageView.class);
    imgWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_alipay, "field 'img_alipay' and method 'onButterKnifeBtnClick'");
    target.img_alipay = Utils.castView(view, R.id.img_alipay, "field 'img_alipay'", ImageView.class);
    imgAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // These views have no click handler, so they are assigned with a typed lookup and are not kept
    // for unbind.
    target.llaccount_name = Utils.findRequiredViewAsType(source, R.id.llaccount_name, "field 'llaccount_name'", LinearLayout.class);
    target.llaccount_photo = Utils.findRequiredViewAsType(source, R.id.llaccount_photo, "field 'llaccount_photo'", LinearLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
    target.et_account_photo = Utils.findRequiredViewAsType(source, R.id.et_account_photo, "field 'et_account_photo'", EditText.class);
    target.tvNameDesx = Utils.findRequiredViewAsType(source, R.id.tvNameDesx, "field 'tvNameDesx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWeixinDesx, "field 'tvWeixinDesx' and method 'onButterKnifeBtnClick'");
    target.tvWeixinDesx = Utils.castView(view, R.id.tvWeixinDesx, "field 'tvWeixinDesx'", TextView.class);
    tvWeixinDesxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // btn_save and tv_agreement have no field in the activity and are bound only for their click
    // handlers.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onButterKnifeBtnClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onButterKnifeBtnClick'");
    tvAgreementView = view;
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
    AddAccountActivity target = this.target;
    // A second unbind throws here instead of failing later on the view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.img_weixin = null;
    target.img_alipay = null;
    target.llaccount_name = null;
    target.llaccount_photo = null;
    target.et_account = null;
    target.et_account_name = null;
    target.et_account_photo = null;
    target.tvNameDesx = null;
    target.tvWeixinDesx = null;

    // Detaching each listener releases the anonymous listener, which holds a reference to target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgWeixinView.setOnClickListener(null);
    imgWeixinView = null;
    imgAlipayView.setOnClickListener(null);
    imgAlipayView = null;
    tvWeixinDesxView.setOnClickListener(null);
    tvWeixinDesxView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
