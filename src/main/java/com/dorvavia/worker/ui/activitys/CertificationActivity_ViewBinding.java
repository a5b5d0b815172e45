/*
 * Looks up the views of a CertificationActivity layout, stores them in the activity's fields, and
 * routes clicks on six of them to the activity's single onButterKnifeBtnClick method. Every lookup
 * is required, so the constructor fails with an exception when an id is missing or a view has a
 * different type. The clickable views are also kept in this object's own fields. After clearing
 * the activity's fields, unbind uses them to detach the listeners, and unbind may run only once.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private CertificationActivity target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can remove its listener;
   * nothing else reads them.
   */
  private View imgBackClick;
  private View btnCertificationClick;
  private View btnCertificationFClick;
  private View btnCertificationLClick;
  private View imgCertificationHandClick;
  private View btnCertificationHandClick;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    // setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: one lookup both fills the activity field and receives the
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackClick = view;
    // The debouncing listener ignores further clicks until the main thread has processed its
    // reset, so a rapid double tap reaches the handler once. Every listener passes the clicked
    // view on, which lets the one shared handler tell the six apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Views without a listener are only looked up and cast. A type mismatch, for example if
    // rl_certification_result were not a LinearLayout in the layout, fails here rather than at
    // first use.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.rl_certification_result = Utils.findRequiredViewAsType(source, R.id.rl_certification_result, "field 'rl_certification_result'", LinearLayout.class);
    target.ll_hand = Utils.findRequiredViewAsType(source, R.id.ll_hand, "field 'll_hand'", LinearLayout.class);
    target.ll_cam = Utils.findRequiredViewAsType(source, R.id.ll_cam, "field 'll_cam'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_certification, "field 'btn_certification' and method 'onButterKnifeBtnClick'");
    target.btn_certification = Utils.castView(view, R.id.btn_certification, "field 'btn_certification'", TextView.class);
    btnCertificationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_certification_f, "field 'btn_certification_f' and method 'onButterKnifeBtnClick'");
    target.btn_certification_f = Utils.castView(view, R.id.btn_certification_f, "field 'btn_certification_f'", ImageView.class);
    btnCertificationFClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_certification_l, "field 'btn_certification_l' and method 'onButterKnifeBtnClick'");
    target.btn_certification_l = Utils.castView(view, R.id.btn_certification_l, "field 'btn_certification_l'", ImageView.class);
    btnCertificationLClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_certification_hand, "field 'img_certification_hand' and method 'onButterKnifeBtnClick'");
    target.img_certification_hand = Utils.castView(view, R.id.img_certification_hand, "field 'img_certification_hand'", ImageView.class);
    imgCertificationHandClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_certification_hand, "field 'btn_certification_hand' and method 'onButterKnifeBtnClick'");
    target.btn_certification_hand = Utils.castView(view, R.id.btn_certification_hand, "field 'btn_certification_hand'", TextView.class);
    btnCertificationHandClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // The two text views are plain lookups with no click handling.
    target.tv_certification_name = Utils.findRequiredViewAsType(source, R.id.tv_certification_name, "field 'tv_certification_name'", TextView.class);
    target.tv_certification_code = Utils.findRequiredViewAsType(source, R.id.tv_certification_code, "field 'tv_certification_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // The first unbind nulls target, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so it no longer holds the views; code in the
    // activity that uses them after unbinding sees null.
    target.img_back = null;
    target.imageView = null;
    target.rl_certification_result = null;
    target.ll_hand = null;
    target.ll_cam = null;
    target.btn_certification = null;
    target.btn_certification_f = null;
    target.btn_certification_l = null;
    target.img_certification_hand = null;
    target.btn_certification_hand = null;
    target.tv_certification_name = null;
    target.tv_certification_code = null;

    // Each listener captures the activity, so removing it drops the reference that the clicked
    // view holds to the activity.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    btnCertificationClick.setOnClickListener(null);
    btnCertificationClick = null;
    btnCertificationFClick.setOnClickListener(null);
    btnCertificationFClick = null;
    btnCertificationLClick.setOnClickListener(null);
    btnCertificationLClick = null;
    imgCertificationHandClick.setOnClickListener(null);
    imgCertificationHandClick = null;
    btnCertificationHandClick.setOnClickListener(null);
    btnCertificationHandClick = null;
  }
}
