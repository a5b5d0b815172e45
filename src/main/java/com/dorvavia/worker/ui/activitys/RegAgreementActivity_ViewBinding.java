/*
 * Binds the agreement screen's back image, web view and agree text to the activity's fields. Both
 * clickable views forward to the same onButterKnifeBtnClick, which switches on the view id. The
 * one-argument constructor searches the window decor, so it must run after setContentView. Unbind
 * clears the fields and detaches both listeners.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.ScrollWebView;

public class RegAgreementActivity_ViewBinding implements Unbinder {
  private RegAgreementActivity target;

  private View imgBackView;

  /**
   * Held so unbind can detach the agree text's listener; the web view needs no such field because
   * it has no listener.
   */
  private View tvAgreementView;

  @UiThread
  public RegAgreementActivity_ViewBinding(RegAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegAgreementActivity_ViewBinding(final RegAgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButterKnifeBtnClick(clicked);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onButterKnifeBtnClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
    // Agree clicks pass through this debounced listener even while the activity has marked the
    // view unclickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButterKnifeBtnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegAgreementActivity target = this.target;
    // A second unbind throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.webView = null;
    target.tv_agreement = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
