/*
 * Connects ErrorActivity to its layout and later undoes the connection. The constructor finds
 * img_back, recycler_list, tv_desc and tv_ok under a source view and writes the first three into
 * the activity's fields. unbind nulls those fields and detaches both click listeners, and it may
 * run only once per binding.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

/**
 * Binds the back button, reason list and description box into ErrorActivity. Clicks on img_back
 * and tv_ok go to onButterKnifeBtnClick.
 */
public class ErrorActivity_ViewBinding implements Unbinder {
  private ErrorActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View imgBackView;

  private View tvOkView;

  @UiThread
  public ErrorActivity_ViewBinding(ErrorActivity target) {
    // Uses the window's decor view as the root, so any view in the content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Finds the view and casts it to the given type in one step, failing with the field name if it
    // is absent.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", EditText.class);
    // tv_ok is wired for clicks only and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onButterKnifeBtnClick'");
    tvOkView = view;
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
    ErrorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.recyclerView = null;
    target.tv_desc = null;

    // Detaching the listeners drops their references to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
