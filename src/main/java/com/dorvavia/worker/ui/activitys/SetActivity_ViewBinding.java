package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View view2131230939;

  private View view2131231278;

  private View view2131231224;

  private View view2131231258;

  private View view2131231219;

  private View view2131231239;

  private View view2131230772;

  private View view2131230785;

  private View view2131231227;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    // SetActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with the quoted description, so the layout must contain every id
    // bound below.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131230939 = view;
    // Every click goes through a debouncing listener to the single onButterKnifeBtnClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // tv_version and tv_cache are bound for display only and get no listener.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rl_version' and method 'onButterKnifeBtnClick'");
    target.rl_version = Utils.castView(view, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bing, "field 'rl_bing' and method 'onButterKnifeBtnClick'");
    target.rl_bing = Utils.castView(view, R.id.rl_bing, "field 'rl_bing'", RelativeLayout.class);
    view2131231224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pass_change, "field 'rl_pass_change' and method 'onButterKnifeBtnClick'");
    target.rl_pass_change = Utils.castView(view, R.id.rl_pass_change, "field 'rl_pass_change'", RelativeLayout.class);
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'onButterKnifeBtnClick'");
    target.rl_about = Utils.castView(view, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    view2131231219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rl_feedback' and method 'onButterKnifeBtnClick'");
    target.rl_feedback = Utils.castView(view, R.id.rl_feedback, "field 'rl_feedback'", RelativeLayout.class);
    view2131231239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btn_agreement' and method 'onButterKnifeBtnClick'");
    target.btn_agreement = Utils.castView(view, R.id.btn_agreement, "field 'btn_agreement'", TextView.class);
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btn_exit' and method 'onButterKnifeBtnClick'");
    target.btn_exit = Utils.castView(view, R.id.btn_exit, "field 'btn_exit'", TextView.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // rl_cache is clickable but has no field in SetActivity, so view2131231227 is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onButterKnifeBtnClick'");
    view2131231227 = view;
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
    SetActivity target = this.target;
    // Calling unbind() twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.img_back = null;
    target.tv_version = null;
    target.rl_version = null;
    target.rl_bing = null;
    target.rl_pass_change = null;
    target.rl_about = null;
    target.rl_feedback = null;
    target.btn_agreement = null;
    target.tv_cache = null;
    target.btn_exit = null;

    // Detaching the listeners releases the target each one captured. All nine stored views are
    // non-null here, because the constructor either sets every one of them or throws.
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
  }
}
