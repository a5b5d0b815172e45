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

import com.amap.api.maps2d.MapView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;

public class GradFragment_ViewBinding implements Unbinder {
  private GradFragment target;

  private View viewChangeBtn;

  @UiThread
  public GradFragment_ViewBinding(GradFragment target, View source) {
    this.target = target;

    View view;
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.grad_PtrFrameLayout, "field 'mPtrFrame'", CusCommonPtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_grad_list, "field 'recyclerView'", RecyclerView.class);
    target.img_change_btn = Utils.findRequiredViewAsType(source, R.id.img_change_btn, "field 'img_change_btn'", ImageView.class);
    target.tv_change_btn = Utils.findRequiredViewAsType(source, R.id.tv_change_btn, "field 'tv_change_btn'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rl_no_open = Utils.findRequiredViewAsType(source, R.id.rl_no_open, "field 'rl_no_open'", RelativeLayout.class);
    target.rl_open = Utils.findRequiredViewAsType(source, R.id.rl_open, "field 'rl_open'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_change_btn, "method 'onButterKnifeBtnClick'");
    viewChangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GradFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.recyclerView = null;
    target.img_change_btn = null;
    target.tv_change_btn = null;
    target.mMapView = null;
    target.rl_no_open = null;
    target.rl_open = null;

    viewChangeBtn.setOnClickListener(null);
    viewChangeBtn = null;
  }
}
