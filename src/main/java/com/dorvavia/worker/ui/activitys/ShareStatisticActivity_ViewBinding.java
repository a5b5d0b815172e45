/*
 * Binds ShareStatisticActivity's layout views into its fields and sends back-button clicks to its
 * click handler, using ButterKnife's helpers. The constructor looks up each view under the given
 * root and fails if any view is missing. unbind later clears those fields and detaches the
 * listener, and it may run only once per binding.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;

public class ShareStatisticActivity_ViewBinding implements Unbinder {
  private ShareStatisticActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button after the activity's own
   * field has been cleared.
   */
  private View imgBackView;

  @UiThread
  public ShareStatisticActivity_ViewBinding(ShareStatisticActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareStatisticActivity_ViewBinding(final ShareStatisticActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists; the text names the field and the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.textview_count = Utils.findRequiredViewAsType(source, R.id.textview_count, "field 'textview_count'", TextView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.share_PtrFrameLayout, "field 'mPtrFrame'", CusCommonPtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_share_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareStatisticActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.textview_count = null;
    target.mPtrFrame = null;
    target.recyclerView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
