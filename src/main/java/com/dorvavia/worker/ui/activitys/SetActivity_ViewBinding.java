/*
 * Connects SetActivity's fields to the views in its layout and forwards clicks on nine views to
 * SetActivity.onButterKnifeBtnClick. The constructor finds each view under a root view and casts
 * it to the field's type. For each clickable view it also stores the view in a private field and
 * attaches a debouncing listener. unbind may run once: it nulls the activity's ten view fields,
 * then removes each stored listener and clears the stored reference.
 */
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
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * cleared.
   */
  private SetActivity target;

  private View imgBackView;

  private View rlVersionView;

  private View rlBingView;

  private View rlPassChangeView;

  private View rlAboutView;

  private View rlFeedbackView;

  private View btnAgreementView;

  private View btnExitView;

  private View rlCacheView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Using the decor view as root lets the ids sit anywhere in the activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw an IllegalStateException quoting this description,
    // and a type mismatch makes castView throw, so the layout and SetActivity's field types must
    // agree.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores clicks until its re-enable post has run, so a fast double
    // tap sends one call to onButterKnifeBtnClick, and thus at most one panel push or version
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // tv_version and tv_cache are only displayed, so they are found and cast without a listener.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rl_version' and method 'onButterKnifeBtnClick'");
    target.rl_version = Utils.castView(view, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bing, "field 'rl_bing' and method 'onButterKnifeBtnClick'");
    target.rl_bing = Utils.castView(view, R.id.rl_bing, "field 'rl_bing'", RelativeLayout.class);
    rlBingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pass_change, "field 'rl_pass_change' and method 'onButterKnifeBtnClick'");
    target.rl_pass_change = Utils.castView(view, R.id.rl_pass_change, "field 'rl_pass_change'", RelativeLayout.class);
    rlPassChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'onButterKnifeBtnClick'");
    target.rl_about = Utils.castView(view, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rl_feedback' and method 'onButterKnifeBtnClick'");
    target.rl_feedback = Utils.castView(view, R.id.rl_feedback, "field 'rl_feedback'", RelativeLayout.class);
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btn_agreement' and method 'onButterKnifeBtnClick'");
    target.btn_agreement = Utils.castView(view, R.id.btn_agreement, "field 'btn_agreement'", TextView.class);
    btnAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btn_exit' and method 'onButterKnifeBtnClick'");
    target.btn_exit = Utils.castView(view, R.id.btn_exit, "field 'btn_exit'", TextView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // rl_cache is clickable but has no field in SetActivity, so rlCacheView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onButterKnifeBtnClick'");
    rlCacheView = view;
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
    // A second call throws here rather than failing later on the views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity stops holding these views
    // after unbind.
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

    // Each stored view drops its listener, whose anonymous class captures target; rlCacheView is
    // included even though it had no activity field.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlBingView.setOnClickListener(null);
    rlBingView = null;
    rlPassChangeView.setOnClickListener(null);
    rlPassChangeView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    btnAgreementView.setOnClickListener(null);
    btnAgreementView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
  }
}
