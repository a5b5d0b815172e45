/*
 * Binds the CertificationHandActivity layout. img_back and img_certification_hand are looked up
 * and stored in the activity, and debounced clicks on img_back, btn_certification_hand and
 * btn_certification all go to onButterKnifeBtnClick. The two buttons get only a listener and no
 * field, which matches the activity's annotations. unbind clears the two fields, then detaches the
 * three listeners, and throws if called again.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class CertificationHandActivity_ViewBinding implements Unbinder {
  private CertificationHandActivity target;

  private View imgBackClick;
  private View btnCertificationHandClick;
  private View btnCertificationClick;

  @UiThread
  public CertificationHandActivity_ViewBinding(CertificationHandActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationHandActivity_ViewBinding(final CertificationHandActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.img_certification_hand = Utils.findRequiredViewAsType(source, R.id.img_certification_hand, "field 'img_certification_hand'", ImageView.class);
    // This lookup is still required even though no field receives the view.
    view = Utils.findRequiredView(source, R.id.btn_certification_hand, "method 'onButterKnifeBtnClick'");
    btnCertificationHandClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_certification, "method 'onButterKnifeBtnClick'");
    btnCertificationClick = view;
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
    CertificationHandActivity target = this.target;
    // A null target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.img_certification_hand = null;

    // Removing the listeners drops the references to the activity that they capture.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    btnCertificationHandClick.setOnClickListener(null);
    btnCertificationHandClick = null;
    btnCertificationClick.setOnClickListener(null);
    btnCertificationClick = null;
  }
}
