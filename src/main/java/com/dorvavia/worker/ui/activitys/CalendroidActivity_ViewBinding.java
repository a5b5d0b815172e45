/*
 * Connects CalendroidActivity to its layout: the constructor finds each required view by id, casts
 * it into the matching activity field, and gives five of the views a click listener that forwards
 * to onButterKnifeBtnClick. The clickable views are also kept here so that unbind can remove their
 * listeners after clearing the activity's fields.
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
import com.dorvavia.worker.ui.components.CalendroidView;

public class CalendroidActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CalendroidActivity target;

  /**
   * Kept only so that unbind can detach its listener.
   */
  private View imgBackView;
  private View imgLeftView;
  private View imgRightView;
  private View imgLeaveView;
  private View llShallView;

  @UiThread
  public CalendroidActivity_ViewBinding(CalendroidActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendroidActivity_ViewBinding(final CalendroidActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent, and the description string names the
    // field and method in the message; a layout missing any of these ids therefore fails here
    // rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    // castView checks the view against the field type and throws on a mismatch.
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a double tap reaches onButterKnifeBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'img_left' and method 'onButterKnifeBtnClick'");
    target.img_left = Utils.castView(view, R.id.img_left, "field 'img_left'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onButterKnifeBtnClick'");
    target.img_right = Utils.castView(view, R.id.img_right, "field 'img_right'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_leave, "field 'img_leave' and method 'onButterKnifeBtnClick'");
    target.img_leave = Utils.castView(view, R.id.img_leave, "field 'img_leave'", ImageView.class);
    imgLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_ver_count = Utils.findRequiredViewAsType(source, R.id.tv_ver_count, "field 'tv_ver_count'", TextView.class);
    target.tv_no_complete_count = Utils.findRequiredViewAsType(source, R.id.tv_no_complete_count, "field 'tv_no_complete_count'", TextView.class);
    target.tv_complete_count = Utils.findRequiredViewAsType(source, R.id.tv_complete_count, "field 'tv_complete_count'", TextView.class);
    target.calendroid_view = Utils.findRequiredViewAsType(source, R.id.calendroid_view, "field 'calendroid_view'", CalendroidView.class);
    // This view has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ll_shall, "method 'onButterKnifeBtnClick'");
    llShallView = view;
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
    CalendroidActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listeners drops the references between the activity and its
    // views.
    target.img_back = null;
    target.tv_title = null;
    target.tv_time = null;
    target.img_left = null;
    target.img_right = null;
    target.img_leave = null;
    target.tv_ver_count = null;
    target.tv_no_complete_count = null;
    target.tv_complete_count = null;
    target.calendroid_view = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgLeaveView.setOnClickListener(null);
    imgLeaveView = null;
    llShallView.setOnClickListener(null);
    llShallView = null;
  }
}
