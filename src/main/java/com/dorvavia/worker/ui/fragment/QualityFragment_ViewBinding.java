/*
 * Binds the views of a QualityFragment layout to the fragment's fields and sends clicks on five
 * views to its onButterKnifeBtnClick method, then undoes both in unbind. The constructor looks up
 * every id in the given source view and throws if any is missing or has the wrong type. It keeps
 * the five clickable views in its own fields so that unbind can detach their listeners. unbind
 * works only once: the first call clears target, so a second call throws.
 */
package com.dorvavia.worker.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;

public class QualityFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value means the bindings are
   * already released.
   */
  private QualityFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; the fragment has
   * no fields for them.
   */
  private View imgCloseView;

  private View lldateView;

  private View llAllView;

  private View llReportView;

  private View llReportReView;

  @UiThread
  public QualityFragment_ViewBinding(final QualityFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field text when the id is absent from source or
    // the view is not of the given class, so the layout and the fragment's fields must stay in
    // step.
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.rl_desc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rl_desc'", RelativeLayout.class);
    target.tvdata = Utils.findRequiredViewAsType(source, R.id.tvdata, "field 'tvdata'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tvAllCount, "field 'tvAllCount'", TextView.class);
    // allView, reportView and reportReView are bound as plain View, so no type check is done for
    // them.
    target.allView = Utils.findRequiredView(source, R.id.allView, "field 'allView'");
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    target.tvReportCount = Utils.findRequiredViewAsType(source, R.id.tvReportCount, "field 'tvReportCount'", TextView.class);
    target.reportView = Utils.findRequiredView(source, R.id.reportView, "field 'reportView'");
    target.tvReportRe = Utils.findRequiredViewAsType(source, R.id.tvReportRe, "field 'tvReportRe'", TextView.class);
    target.tvReportReCount = Utils.findRequiredViewAsType(source, R.id.tvReportReCount, "field 'tvReportReCount'", TextView.class);
    target.reportReView = Utils.findRequiredView(source, R.id.reportReView, "field 'reportReView'");
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.quality_PtrFrameLayout, "field 'mPtrFrame'", CusCommonPtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_quality_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onButterKnifeBtnClick'");
    imgCloseView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click is re-enabled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share one handler and pass themselves as p0, so the fragment must tell
        // them apart by id.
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
    view = Utils.findRequiredView(source, R.id.ll_All, "method 'onButterKnifeBtnClick'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Report, "method 'onButterKnifeBtnClick'");
    llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ReportRe, "method 'onButterKnifeBtnClick'");
    llReportReView = view;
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
    QualityFragment target = this.target;
    // Guards against a second unbind, which would otherwise run into the listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these releases the fragment's references to views of a layout that may already be
    // discarded.
    target.tv_desc = null;
    target.rl_desc = null;
    target.tvdata = null;
    target.tvAll = null;
    target.tvAllCount = null;
    target.allView = null;
    target.tvReport = null;
    target.tvReportCount = null;
    target.reportView = null;
    target.tvReportRe = null;
    target.tvReportReCount = null;
    target.reportReView = null;
    target.mPtrFrame = null;
    target.recyclerView = null;

    // The anonymous listeners capture target, so each view keeps the fragment reachable until its
    // listener is set to null.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    lldateView.setOnClickListener(null);
    lldateView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
    llReportReView.setOnClickListener(null);
    llReportReView = null;
  }
}
