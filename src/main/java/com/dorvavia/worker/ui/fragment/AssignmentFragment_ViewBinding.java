/*
 * Looks up the fragment's refresh frame and list by id, stores them in its fields, and clears both
 * fields on unbind. Calling unbind a second time throws IllegalStateException.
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

public class AssignmentFragment_ViewBinding implements Unbinder {
  private AssignmentFragment target;

  @UiThread
  public AssignmentFragment_ViewBinding(AssignmentFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.assignment_PtrFrameLayout, "field 'mPtrFrame'", CusCommonPtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_assignment_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignmentFragment target = this.target;
    // Nulling the target first makes any later unbind call fail instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.recyclerView = null;
  }
}
