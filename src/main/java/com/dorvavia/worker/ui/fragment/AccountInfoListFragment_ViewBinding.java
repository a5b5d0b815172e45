/*
 * Attaches the fragment's two bound views from its inflated layout and clears them again on
 * unbind. The constructor looks up account_PtrFrameLayout and recycler_list and fails if either is
 * missing or of another type. unbind nulls both fields and works only once, throwing
 * IllegalStateException on a second call.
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

public class AccountInfoListFragment_ViewBinding implements Unbinder {
  private AccountInfoListFragment target;

  @UiThread
  public AccountInfoListFragment_ViewBinding(AccountInfoListFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.account_PtrFrameLayout, "field 'mPtrFrame'", CusCommonPtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeat call reaches the check
    // above.
    this.target = null;

    target.mPtrFrame = null;
    target.recyclerView = null;
  }
}
