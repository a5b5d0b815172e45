/*
 * Binds NewsFragment's views by id from an inflated root and sends clicks on the edit icon,
 * select-all text, read bar and delete bar to onButterKnifeBtnClick. unbind later clears the
 * fields and detaches those click listeners.
 */
package com.dorvavia.worker.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * The four clickable views are held here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View imgEditView;

  private View tvAllView;

  private View rlReadView;

  private View rlDeleView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'img_edit' and method 'onButterKnifeBtnClick'");
    target.img_edit = Utils.castView(view, R.id.img_edit, "field 'img_edit'", ImageView.class);
    imgEditView = view;
    // The debouncing listener drops a rapid repeated click before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButterKnifeBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onButterKnifeBtnClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButterKnifeBtnClick(clicked);
      }
    });
    // rl_edit is bound as a field only and gets no click handler. Its children rl_read and rl_dele
    // handle the taps.
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_read, "field 'rl_read' and method 'onButterKnifeBtnClick'");
    target.rl_read = Utils.castView(view, R.id.rl_read, "field 'rl_read'", RelativeLayout.class);
    rlReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButterKnifeBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dele, "field 'rl_dele' and method 'onButterKnifeBtnClick'");
    target.rl_dele = Utils.castView(view, R.id.rl_dele, "field 'rl_dele'", RelativeLayout.class);
    rlDeleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButterKnifeBtnClick(clicked);
      }
    });
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.message_PtrFrameLayout, "field 'mPtrFrame'", CusCommonPtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_message_list, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Nulls the fragment's view fields first, then detaches and drops each click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_edit = null;
    target.tv_all = null;
    target.rl_edit = null;
    target.rl_read = null;
    target.rl_dele = null;
    target.mPtrFrame = null;
    target.recyclerView = null;

    imgEditView.setOnClickListener(null);
    imgEditView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    rlReadView.setOnClickListener(null);
    rlReadView = null;
    rlDeleView.setOnClickListener(null);
    rlDeleView = null;
  }
}
