/*
 * Wires the registration-detail activity's views to its fields and sends taps on seven of them to
 * one handler, onButterKnifeBtnClick. The constructor looks up each view by id under a root view,
 * casts it into the matching activity field, and for clickable views also keeps the View here and
 * attaches a debouncing listener. unbind must run at most once; it nulls the activity's fields,
 * then detaches and drops the kept views.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class RegisterDeatilActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, and that null is how a second call is detected.
   */
  private RegisterDeatilActivity target;

  /**
   * Kept apart from the activity's own fields so unbind can still detach the listener after it has
   * nulled those fields; the other six view fields below follow the same rule.
   */
  private View imgBackView;

  private View tvServiceTypeView;

  private View tvServiceMainView;

  private View tvServiceSecondView;

  private View tvServiceAddressView;

  private View tvAddressView;

  private View tvOkView;

  @UiThread
  public RegisterDeatilActivity_ViewBinding(RegisterDeatilActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must have set its content
    // view before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterDeatilActivity_ViewBinding(final RegisterDeatilActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this field-and-method text in the
    // message, if the layout has no such id; castView throws likewise if the found view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick(v);
      }
    });
    // et_name and tv_desc get no listener: they are only looked up and cast, so no View is kept
    // for them here.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // Every clickable view calls the same handler with the tapped view, so the activity has to
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_service_type, "field 'tv_service_type' and method 'onButterKnifeBtnClick'");
    target.tv_service_type = Utils.castView(view, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    tvServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_main, "field 'tv_service_main' and method 'onButterKnifeBtnClick'");
    target.tv_service_main = Utils.castView(view, R.id.tv_service_main, "field 'tv_service_main'", TextView.class);
    tvServiceMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_second, "field 'tv_service_second' and method 'onButterKnifeBtnClick'");
    target.tv_service_second = Utils.castView(view, R.id.tv_service_second, "field 'tv_service_second'", TextView.class);
    tvServiceSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_address, "field 'tv_service_address' and method 'onButterKnifeBtnClick'");
    target.tv_service_address = Utils.castView(view, R.id.tv_service_address, "field 'tv_service_address'", TextView.class);
    tvServiceAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onButterKnifeBtnClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick(v);
      }
    });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onButterKnifeBtnClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterDeatilActivity target = this.target;
    // Calling unbind a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.et_name = null;
    target.tv_service_type = null;
    target.tv_service_main = null;
    target.tv_service_second = null;
    target.tv_service_address = null;
    target.tv_address = null;
    target.tv_desc = null;
    target.tv_ok = null;

    // Removing each listener drops the views' references to the anonymous listeners, which capture
    // the activity as target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvServiceTypeView.setOnClickListener(null);
    tvServiceTypeView = null;
    tvServiceMainView.setOnClickListener(null);
    tvServiceMainView = null;
    tvServiceSecondView.setOnClickListener(null);
    tvServiceSecondView = null;
    tvServiceAddressView.setOnClickListener(null);
    tvServiceAddressView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
