package com.dorvavia.worker.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View viewSysMessage;

  private View viewOrderMessage;

  private View viewErrorMessage;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_sys_message, "field 'rl_sys_message' and method 'onButterKnifeBtnClick'");
    target.rl_sys_message = Utils.castView(view, R.id.rl_sys_message, "field 'rl_sys_message'", RelativeLayout.class);
    viewSysMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick(v);
      }
    });
    target.tv_sys_count = Utils.findRequiredViewAsType(source, R.id.tv_sys_count, "field 'tv_sys_count'", TextView.class);
    target.tv_sys_time = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'tv_sys_time'", TextView.class);
    target.tv_sys_info = Utils.findRequiredViewAsType(source, R.id.tv_sys_info, "field 'tv_sys_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_message, "field 'rl_order_message' and method 'onButterKnifeBtnClick'");
    target.rl_order_message = Utils.castView(view, R.id.rl_order_message, "field 'rl_order_message'", RelativeLayout.class);
    viewOrderMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick(v);
      }
    });
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_info = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tv_order_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_error_message, "field 'rl_error_message' and method 'onButterKnifeBtnClick'");
    target.rl_error_message = Utils.castView(view, R.id.rl_error_message, "field 'rl_error_message'", RelativeLayout.class);
    viewErrorMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick(v);
      }
    });
    target.tv_error_count = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tv_error_count'", TextView.class);
    target.tv_error_time = Utils.findRequiredViewAsType(source, R.id.tv_error_time, "field 'tv_error_time'", TextView.class);
    target.tv_error_info = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tv_error_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_sys_message = null;
    target.tv_sys_count = null;
    target.tv_sys_time = null;
    target.tv_sys_info = null;
    target.rl_order_message = null;
    target.tv_order_count = null;
    target.tv_order_time = null;
    target.tv_order_info = null;
    target.rl_error_message = null;
    target.tv_error_count = null;
    target.tv_error_time = null;
    target.tv_error_info = null;

    viewSysMessage.setOnClickListener(null);
    viewSysMessage = null;
    viewOrderMessage.setOnClickListener(null);
    viewOrderMessage = null;
    viewErrorMessage.setOnClickListener(null);
    viewErrorMessage = null;
  }
}
