/*
 * Connects ServiceDetailActivity's view fields to the views under a root, and releases them again.
 * The constructor looks up every id under source, casts it and stores it in the matching field of
 * target. The fourteen clickable views are also kept in this object's own fields, so that unbind
 * can later detach their listeners. Binding must happen on the UI thread after the layout is set.
 * Unbind may run only once: it nulls target first, so a second call throws.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.amap.api.maps2d.MapView;

/**
 * Binds the order detail views and the map into ServiceDetailActivity. The back button, the order
 * action buttons and the reason buttons all click through to onButterKnifeBtnClick, which
 * branches on the view id.
 */
public class ServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to refuse a second call.
   */
  private ServiceDetailActivity target;

  /**
   * Each of these fourteen View fields holds a clickable view only so that unbind can remove its
   * listener; the activity's own fields are cleared separately.
   */
  private View imgBackView;

  private View btnAbandonReasonView;

  private View tvPirceView;

  private View btnInformationView;

  private View btnPhotoView;

  private View imgArrowView;

  private View btnCompleteView;

  private View btnHangView;

  private View btnHangReasonView;

  private View btnCancelReasonView;

  private View btnAbandonView;

  private View btnEvaluateReasonView;

  private View btnCallView;

  private View btnHangCallView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's whole window can be
   * found; the activity must already have set its content view.
   */
  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: first found untyped, then cast for the field, then given a
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is of another class. A layout missing any of these ids therefore fails here,
    // rather than later with a NullPointerException.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_reminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tv_reminder'", TextView.class);
    target.tv_assist = Utils.findRequiredViewAsType(source, R.id.tv_assist, "field 'tv_assist'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.layout_detail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layout_detail'", RelativeLayout.class);
    target.layout_arrow = Utils.findRequiredViewAsType(source, R.id.layout_arrow, "field 'layout_arrow'", LinearLayout.class);
    target.img_assist = Utils.findRequiredViewAsType(source, R.id.img_assist, "field 'img_assist'", ImageView.class);
    target.tv_payment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    // The description string names both the field and the handler, so the exception message points
    // at this binding if img_arrow is missing.
    view = Utils.findRequiredView(source, R.id.img_arrow, "field 'img_arrow' and method 'onButterKnifeBtnClick'");
    target.img_arrow = Utils.castView(view, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    imgArrowView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and resets it on
    // the next posted frame. A quick double tap, or two buttons tapped together, therefore reaches
    // onButterKnifeBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and the handler tells the buttons apart only by its id.
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Plain text fields are looked up in the same pass; their order here does not matter, since
    // each lookup is independent.
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_make_time = Utils.findRequiredViewAsType(source, R.id.tv_make_time, "field 'tv_make_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btn_photo' and method 'onButterKnifeBtnClick'");
    target.btn_photo = Utils.castView(view, R.id.btn_photo, "field 'btn_photo'", TextView.class);
    btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_information, "field 'btn_information' and method 'onButterKnifeBtnClick'");
    target.btn_information = Utils.castView(view, R.id.btn_information, "field 'btn_information'", TextView.class);
    btnInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // The layout_*_btns groups are bound without a listener, so a tap on a group outside a bound
    // button does nothing here.
    target.layout_order_btns = Utils.findRequiredViewAsType(source, R.id.layout_order_btns, "field 'layout_order_btns'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_hang, "field 'btn_hang' and method 'onButterKnifeBtnClick'");
    target.btn_hang = Utils.castView(view, R.id.btn_hang, "field 'btn_hang'", TextView.class);
    btnHangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btn_call' and method 'onButterKnifeBtnClick'");
    target.btn_call = Utils.castView(view, R.id.btn_call, "field 'btn_call'", TextView.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // layout_call_btns is a RelativeLayout while layout_order_btns is a LinearLayout; each cast
    // must match the class the layout actually uses.
    target.layout_call_btns = Utils.findRequiredViewAsType(source, R.id.layout_call_btns, "field 'layout_call_btns'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_hang_reason, "field 'btn_hang_reason' and method 'onButterKnifeBtnClick'");
    target.btn_hang_reason = Utils.castView(view, R.id.btn_hang_reason, "field 'btn_hang_reason'", TextView.class);
    btnHangReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_reason, "field 'btn_cancel_reason' and method 'onButterKnifeBtnClick'");
    target.btn_cancel_reason = Utils.castView(view, R.id.btn_cancel_reason, "field 'btn_cancel_reason'", TextView.class);
    btnCancelReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hang_call, "field 'btn_hang_call' and method 'onButterKnifeBtnClick'");
    target.btn_hang_call = Utils.castView(view, R.id.btn_hang_call, "field 'btn_hang_call'", TextView.class);
    btnHangCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.layout_hang_btns = Utils.findRequiredViewAsType(source, R.id.layout_hang_btns, "field 'layout_hang_btns'", RelativeLayout.class);
    target.layout_cancel_btns = Utils.findRequiredViewAsType(source, R.id.layout_cancel_btns, "field 'layout_cancel_btns'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onButterKnifeBtnClick'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", TextView.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.layout_complete_btns = Utils.findRequiredViewAsType(source, R.id.layout_complete_btns, "field 'layout_complete_btns'", RelativeLayout.class);
    // btn_abandon and btn_abandon_reason both route to the same handler; only their ids separate
    // one from the other.
    view = Utils.findRequiredView(source, R.id.btn_abandon, "field 'btn_abandon' and method 'onButterKnifeBtnClick'");
    target.btn_abandon = Utils.castView(view, R.id.btn_abandon, "field 'btn_abandon'", TextView.class);
    btnAbandonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_abandon_reason, "field 'btn_abandon_reason' and method 'onButterKnifeBtnClick'");
    target.btn_abandon_reason = Utils.castView(view, R.id.btn_abandon_reason, "field 'btn_abandon_reason'", TextView.class);
    btnAbandonReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.layout_abandon_btns = Utils.findRequiredViewAsType(source, R.id.layout_abandon_btns, "field 'layout_abandon_btns'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluate_reason, "field 'btn_evaluate_reason' and method 'onButterKnifeBtnClick'");
    target.btn_evaluate_reason = Utils.castView(view, R.id.btn_evaluate_reason, "field 'btn_evaluate_reason'", TextView.class);
    btnEvaluateReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // img_back is bound like the action buttons, so going back also passes through
    // onButterKnifeBtnClick and its debounce.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_brand_type = Utils.findRequiredViewAsType(source, R.id.tv_brand_type, "field 'tv_brand_type'", TextView.class);
    // tv_pirce is a TextView that also routes clicks, unlike the other tv_ fields bound here.
    view = Utils.findRequiredView(source, R.id.tv_pirce, "field 'tv_pirce' and method 'onButterKnifeBtnClick'");
    target.tv_pirce = Utils.castView(view, R.id.tv_pirce, "field 'tv_pirce'", TextView.class);
    tvPirceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // The containers from here to the map have no listener; the activity reaches them only through
    // these fields.
    target.layout_pirce = Utils.findRequiredViewAsType(source, R.id.layout_pirce, "field 'layout_pirce'", LinearLayout.class);
    target.ll_time1 = Utils.findRequiredViewAsType(source, R.id.ll_time1, "field 'll_time1'", LinearLayout.class);
    target.ll_time2 = Utils.findRequiredViewAsType(source, R.id.ll_time2, "field 'll_time2'", LinearLayout.class);
    target.layout_brand_img = Utils.findRequiredViewAsType(source, R.id.layout_brand_img, "field 'layout_brand_img'", LinearLayout.class);
    target.ll_price_plan = Utils.findRequiredViewAsType(source, R.id.ll_price_plan, "field 'll_price_plan'", LinearLayout.class);
    target.ll_product_price = Utils.findRequiredViewAsType(source, R.id.ll_product_price, "field 'll_product_price'", LinearLayout.class);
    target.ll_brand_img = Utils.findRequiredViewAsType(source, R.id.ll_brand_img, "field 'll_brand_img'", LinearLayout.class);
    // The field takes the id map as a com.amap maps2d MapView; the cast fails with
    // IllegalStateException if the layout puts a different view class there.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // Guards against a second unbind; by then target is null and the listener fields below have
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later line threw, a retry would be refused rather than repeat
    // half the work.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so activity code that runs
    // after unbind sees null instead of a detached view.
    target.tv_title = null;
    target.tv_status = null;
    target.tv_reminder = null;
    target.tv_assist = null;
    target.tv_number = null;
    target.layout_detail = null;
    target.layout_arrow = null;
    target.img_assist = null;
    target.tv_payment = null;
    target.img_arrow = null;
    target.tv_time1 = null;
    target.tv_time2 = null;
    target.tv_client_name = null;
    target.tv_time = null;
    target.tv_make_time = null;
    target.tv_address = null;
    target.btn_photo = null;
    target.btn_information = null;
    target.layout_order_btns = null;
    target.btn_hang = null;
    target.btn_call = null;
    target.layout_call_btns = null;
    target.btn_hang_reason = null;
    target.btn_cancel_reason = null;
    target.btn_hang_call = null;
    target.layout_hang_btns = null;
    target.layout_cancel_btns = null;
    target.btn_complete = null;
    target.layout_complete_btns = null;
    target.btn_abandon = null;
    target.btn_abandon_reason = null;
    target.layout_abandon_btns = null;
    target.btn_evaluate_reason = null;
    target.img_back = null;
    target.tv_brand = null;
    target.tv_brand_type = null;
    target.tv_pirce = null;
    target.layout_pirce = null;
    target.ll_time1 = null;
    target.ll_time2 = null;
    target.layout_brand_img = null;
    target.ll_price_plan = null;
    target.ll_product_price = null;
    target.ll_brand_img = null;
    // The MapView reference is dropped here like the others; this object does nothing else with
    // the map.
    target.mMapView = null;

    // Each anonymous listener captured target as final, so removing it breaks the link from the
    // view back to the activity; without this, a view that outlives the activity keeps it
    // reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnAbandonReasonView.setOnClickListener(null);
    btnAbandonReasonView = null;
    tvPirceView.setOnClickListener(null);
    tvPirceView = null;
    btnInformationView.setOnClickListener(null);
    btnInformationView = null;
    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
    // The listener fields are cleared in a different order from binding; the order has no effect,
    // because each pair touches only its own view.
    imgArrowView.setOnClickListener(null);
    imgArrowView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    btnHangView.setOnClickListener(null);
    btnHangView = null;
    btnHangReasonView.setOnClickListener(null);
    btnHangReasonView = null;
    btnCancelReasonView.setOnClickListener(null);
    btnCancelReasonView = null;
    btnAbandonView.setOnClickListener(null);
    btnAbandonView = null;
    btnEvaluateReasonView.setOnClickListener(null);
    btnEvaluateReasonView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnHangCallView.setOnClickListener(null);
    btnHangCallView = null;
  }
}
