/*
 * Binds TeamCreateActivity's views and click handling in the way ButterKnife.bind does. The
 * constructor looks up each required view under the source root and assigns the five view fields.
 * It also attaches a debouncing click listener to four views, each of which forwards to
 * onButterKnifeBtnClick. unbind reverses all of this and may be called only once.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class TeamCreateActivity_ViewBinding implements Unbinder {
  private TeamCreateActivity target;

  private View viewImgBack;
  private View viewTvCreate;
  private View viewRlServiceType;
  private View viewRlGoodsType;

  @UiThread
  public TeamCreateActivity_ViewBinding(TeamCreateActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamCreateActivity_ViewBinding(final TeamCreateActivity target, View source) {
    this.target = target;

    View view;
    // img_back is both a field and a click target, so it is looked up once, cast to ImageView, and
    // also kept for removing its listener later. A missing id makes ButterKnife throw with this
    // description.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on tv_create cannot send createTeam twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    target.et_captain = Utils.findRequiredViewAsType(source, R.id.et_captain, "field 'et_captain'", EditText.class);
    target.et_contect = Utils.findRequiredViewAsType(source, R.id.et_contect, "field 'et_contect'", EditText.class);
    // tv_create, rl_service_type and rl_goods_type are click targets only. They are stored in
    // fields just so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onButterKnifeBtnClick'");
    viewTvCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_type, "method 'onButterKnifeBtnClick'");
    viewRlServiceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_type, "method 'onButterKnifeBtnClick'");
    viewRlGoodsType = view;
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
    TeamCreateActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_service_type = null;
    target.tv_goods_type = null;
    target.et_captain = null;
    target.et_contect = null;

    // Detaching the listeners stops these views from keeping a reference to the activity through
    // the listeners.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
    viewRlServiceType.setOnClickListener(null);
    viewRlServiceType = null;
    viewRlGoodsType.setOnClickListener(null);
    viewRlGoodsType = null;
  }
}
