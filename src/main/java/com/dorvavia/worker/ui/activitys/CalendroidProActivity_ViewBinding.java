/*
 * Connects CalendroidProActivity's annotated fields and click method to its layout. The
 * constructor finds each view by id in the source, assigns it to the activity field, and gives the
 * six clickable views a debouncing listener that forwards to onButterKnifeBtnClick. unbind clears
 * the fields and listeners and can run only once.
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
import com.dorvavia.worker.ui.components.CalendroidProView;

public class CalendroidProActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private CalendroidProActivity target;
  /**
   * Kept so unbind can remove the listeners, including ll_shall, which has no field in the
   * activity.
   */
  private View imgBackView;
  private View imgLeftView;
  private View imgRightView;
  private View rlSignView;
  private View rlLeaveView;
  private View llShallView;

  @UiThread
  public CalendroidProActivity_ViewBinding(CalendroidProActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set; onCreate
    // binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendroidProActivity_ViewBinding(final CalendroidProActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks until the next pass of the main-thread
    // loop, so a double tap does not, for example, move two months.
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
    target.tv_agent_num = Utils.findRequiredViewAsType(source, R.id.tv_agent_num, "field 'tv_agent_num'", TextView.class);
    target.tv_complete_num = Utils.findRequiredViewAsType(source, R.id.tv_complete_num, "field 'tv_complete_num'", TextView.class);
    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rl_sign' and method 'onButterKnifeBtnClick'");
    target.rl_sign = Utils.castView(view, R.id.rl_sign, "field 'rl_sign'", RelativeLayout.class);
    rlSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave, "field 'rl_leave' and method 'onButterKnifeBtnClick'");
    target.rl_leave = Utils.castView(view, R.id.rl_leave, "field 'rl_leave'", RelativeLayout.class);
    rlLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.calendroid_view = Utils.findRequiredViewAsType(source, R.id.calendroid_view, "field 'calendroid_view'", CalendroidProView.class);
    // Only the click method is bound here. The view is never stored on the activity.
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
    CalendroidProActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these views gets null.
    target.img_back = null;
    target.tv_title = null;
    target.tv_time = null;
    target.img_left = null;
    target.img_right = null;
    target.tv_agent_num = null;
    target.tv_complete_num = null;
    target.tv_leave = null;
    target.rl_sign = null;
    target.rl_leave = null;
    target.calendroid_view = null;

    // Removing the listeners stops the detached views from calling back into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    rlSignView.setOnClickListener(null);
    rlSignView = null;
    rlLeaveView.setOnClickListener(null);
    rlLeaveView = null;
    llShallView.setOnClickListener(null);
    llShallView = null;
  }
}
