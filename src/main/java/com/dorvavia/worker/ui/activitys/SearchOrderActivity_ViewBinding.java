/*
 * Wires a SearchOrderActivity to its layout with Butter Knife. The constructor looks up each
 * required view, stores it in the activity's fields, and sends clicks on the back, search and
 * delete views to the activity's onButterKnifeBtnClick. The three clickable views are also kept
 * here so that unbind can detach their listeners. After unbind, the activity's view fields are
 * null.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  private View view7f0901e5;

  private View view7f0901ff;

  private View view7f090218;

  /**
   * The window's decor view is the lookup root, so the activity's content view must be set before
   * this runs.
   */
  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout lacks this id, instead of leaving a null field that would fail
    // later.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0901e5 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onButterKnifeBtnClick'");
    target.img_search = Utils.castView(view, R.id.img_search, "field 'img_search'", TextView.class);
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // These views get no listener, so a typed lookup is all they need.
    target.et_service = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'et_service'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_dele, "field 'img_dele' and method 'onButterKnifeBtnClick'");
    target.img_dele = Utils.castView(view, R.id.img_dele, "field 'img_dele'", ImageView.class);
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_search_list, "field 'recyclerView'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.search_PtrFrameLayout, "field 'mPtrFrame'", CusCommonPtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderActivity target = this.target;
    // A second call throws instead of doing nothing. Nulling the target first means every later
    // call takes this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.img_search = null;
    target.et_service = null;
    target.img_dele = null;
    target.recyclerView = null;
    target.mPtrFrame = null;

    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
  }
}
