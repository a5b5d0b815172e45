/*
 * Binds the views of AcountActivity with ButterKnife. The constructor resolves each required view
 * from the source view, stores most of them in the activity's fields, and routes clicks from eight
 * views to the activity's single onButterKnifeBtnClick. Five of those clickable views, img_close,
 * rlAll, rlOther, lldate and llCoordinator, are wired for clicks only and have no activity field.
 * unbind can be called once; it clears every field set here and detaches each listener in turn.
 */
package com.dorvavia.worker.ui.activitys;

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

public class AcountActivity_ViewBinding implements Unbinder {
  private AcountActivity target;

  /**
   * References to the eight clickable views are held here, because five of them exist nowhere else
   * and unbind still needs them to remove the listeners.
   */
  private View imgBackView;

  private View tvSettleView;

  private View rlSettleView;

  private View imgCloseView;

  private View rlAllView;

  private View rlOtherView;

  private View lldateView;

  private View llCoordinatorView;

  @UiThread
  public AcountActivity_ViewBinding(AcountActivity target) {
    // Searches from the window decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcountActivity_ViewBinding(final AcountActivity target, View source) {
    this.target = target;

    View view;
    // Each required view is looked up once. If the layout lacks the id, Utils throws, and the
    // description string names the field or method in the message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Views without clicks are looked up and cast to their field types in one step. allView and
    // otherView are bound as plain View, without a cast.
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.rl_desc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rl_desc'", RelativeLayout.class);
    target.tvdata = Utils.findRequiredViewAsType(source, R.id.tvdata, "field 'tvdata'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.allView = Utils.findRequiredView(source, R.id.allView, "field 'allView'");
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
    target.otherView = Utils.findRequiredView(source, R.id.otherView, "field 'otherView'");
    // The view with id account_PtrFrameLayout must be a CusCommonPtrFrameLayout, otherwise the
    // cast check fails when binding, not later when the field is first used.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.account_PtrFrameLayout, "field 'mPtrFrame'", CusCommonPtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_account_list, "field 'recyclerView'", RecyclerView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.btnCoordinator = Utils.findRequiredViewAsType(source, R.id.btnCoordinator, "field 'btnCoordinator'", TextView.class);
    target.tv_account_count = Utils.findRequiredViewAsType(source, R.id.tv_account_count, "field 'tv_account_count'", TextView.class);
    target.tv_install_count = Utils.findRequiredViewAsType(source, R.id.tv_install_count, "field 'tv_install_count'", TextView.class);
    target.tv_other_count = Utils.findRequiredViewAsType(source, R.id.tv_other_count, "field 'tv_other_count'", TextView.class);
    target.tv_tax_count = Utils.findRequiredViewAsType(source, R.id.tv_tax_count, "field 'tv_tax_count'", TextView.class);
    target.tv_all_count = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tv_all_count'", TextView.class);
    // tvSettle and rl_settle both forward to the same handler. A tap on either reaches
    // onButterKnifeBtnClick with its own view as the argument, so the handler can still tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tvSettle, "field 'tvSettle' and method 'onButterKnifeBtnClick'");
    target.tvSettle = Utils.castView(view, R.id.tvSettle, "field 'tvSettle'", TextView.class);
    tvSettleView = view;
    // Debouncing drops a click that follows too quickly after one already handled, which keeps a
    // quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.imgSettle = Utils.findRequiredViewAsType(source, R.id.imgSettle, "field 'imgSettle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_settle, "field 'rl_settle' and method 'onButterKnifeBtnClick'");
    target.rl_settle = Utils.castView(view, R.id.rl_settle, "field 'rl_settle'", RelativeLayout.class);
    rlSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_settle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'tv_settle'", TextView.class);
    // From here on, each view is bound for its click only. The description mentions just the
    // method, because no field receives the view.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onButterKnifeBtnClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAll, "method 'onButterKnifeBtnClick'");
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOther, "method 'onButterKnifeBtnClick'");
    rlOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lldate, "method 'onButterKnifeBtnClick'");
    lldateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCoordinator, "method 'onButterKnifeBtnClick'");
    llCoordinatorView = view;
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
    AcountActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, including the views bound only for
    // display. Adding a binding above means adding its clearing line here too.
    target.img_back = null;
    target.tv_desc = null;
    target.rl_desc = null;
    target.tvdata = null;
    target.tvAll = null;
    target.allView = null;
    target.tvOther = null;
    target.otherView = null;
    target.mPtrFrame = null;
    target.recyclerView = null;
    target.bottomSheet = null;
    target.tvYear = null;
    target.btnCoordinator = null;
    target.tv_account_count = null;
    target.tv_install_count = null;
    target.tv_other_count = null;
    target.tv_tax_count = null;
    target.tv_all_count = null;
    target.tvSettle = null;
    target.imgSettle = null;
    target.rl_settle = null;
    target.tv_settle = null;

    // Each stored clickable view has its listener removed and its reference dropped. After this,
    // neither this object nor the views keep a path to the activity through the captured target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSettleView.setOnClickListener(null);
    tvSettleView = null;
    rlSettleView.setOnClickListener(null);
    rlSettleView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlOtherView.setOnClickListener(null);
    rlOtherView = null;
    lldateView.setOnClickListener(null);
    lldateView = null;
    llCoordinatorView.setOnClickListener(null);
    llCoordinatorView = null;
  }
}
