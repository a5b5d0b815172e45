/*
 * Binds LoginUserActivity's views by id and connects every clickable one to onButterKnifeBtnClick.
 * Each click goes through a DebouncingOnClickListener, which filters rapid repeat clicks. The
 * constructor must run before the activity uses its fields. unbind may be called only once, and it
 * detaches each listener and clears each reference the constructor set.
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

public class LoginUserActivity_ViewBinding implements Unbinder {
  private LoginUserActivity target;

  /**
   * These keep each clicked view after binding so unbind can remove its listener. This matters
   * most for tv_forget, which the activity has no field for.
   */
  private View registerView;
  private View loginView;
  private View speedLoginView;
  private View chatView;
  private View qqView;
  private View sinaView;
  private View forgetView;

  @UiThread
  public LoginUserActivity_ViewBinding(LoginUserActivity target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginUserActivity_ViewBinding(final LoginUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change can fail binding at startup.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onButterKnifeBtnClick'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onButterKnifeBtnClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speed_login, "field 'btn_speed_login' and method 'onButterKnifeBtnClick'");
    target.btn_speed_login = Utils.castView(view, R.id.btn_speed_login, "field 'btn_speed_login'", LinearLayout.class);
    speedLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onButterKnifeBtnClick'");
    target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tv_qq' and method 'onButterKnifeBtnClick'");
    target.tv_qq = Utils.castView(view, R.id.tv_qq, "field 'tv_qq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sina, "field 'tv_sina' and method 'onButterKnifeBtnClick'");
    target.tv_sina = Utils.castView(view, R.id.tv_sina, "field 'tv_sina'", ImageView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // tv_forget gets only a click listener, with no activity field, so its lookup message names
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onButterKnifeBtnClick'");
    forgetView = view;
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
    LoginUserActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_pass = null;
    target.tv_register = null;
    target.btn_login = null;
    target.btn_speed_login = null;
    target.tv_chat = null;
    target.tv_qq = null;
    target.tv_sina = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbinding.
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    speedLoginView.setOnClickListener(null);
    speedLoginView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
