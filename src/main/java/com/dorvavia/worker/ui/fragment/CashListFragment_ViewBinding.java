/*
 * Fills the fragment's refresh-frame and RecyclerView fields from the inflated view by resource
 * id, and clears them again on unbind. Each lookup fails if the view is missing or is not of the
 * expected type.
 */
package com.dorvavia.worker.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;

public class CashListFragment_ViewBinding implements Unbinder {
  private CashListFragment target;

  @UiThread
  public CashListFragment_ViewBinding(CashListFragment target, View source) {
    this.target = target;

       target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.account_PtrFrameLayout, "field 'mPtrFrame'", CusCommonPtrFrameLayout.class);
       target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashListFragment target = this.target;
    // Unbinding works once; target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

     target.mPtrFrame = null;
          target.recyclerView = null;
     }
}
