/*
 * Binds TeanDetailActivity's views and clicks in the way ButterKnife.bind does. The constructor
 * finds each required view under the source root and stores nine views in the activity's fields.
 * It also gives four views a debouncing listener that forwards to onButterKnifeBtnClick, where the
 * view id selects the action. unbind clears the fields and detaches the listeners. It works once,
 * and a second call throws.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class TeanDetailActivity_ViewBinding implements Unbinder {
  private TeanDetailActivity target;

  private View viewImgBack;
  private View viewTvAddMember;
  private View viewRlVerify;
  private View viewTvDele;

  @UiThread
  public TeanDetailActivity_ViewBinding(TeanDetailActivity target) {
    // The decor view is the lookup root here, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeanDetailActivity_ViewBinding(final TeanDetailActivity target, View source) {
    this.target = target;

    View view;
    // img_back is needed both as a field and as a click target. One lookup serves both, and the
    // view is kept so its listener can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Each lookup throws if the id is missing from the layout or if the view is not of the given
    // class, so a mismatched layout fails while binding rather than at first use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_captain = Utils.findRequiredViewAsType(source, R.id.tv_captain, "field 'tv_captain'", TextView.class);
    target.tv_member_count = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tv_member_count'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_verify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tv_verify'", TextView.class);
    target.et_contect = Utils.findRequiredViewAsType(source, R.id.et_contect, "field 'et_contect'", EditText.class);
    target.ll_member = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'll_member'", LinearLayout.class);
    // tv_add_member, rl_verify and tv_dele are click targets only. Each is kept in a field solely
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_add_member, "method 'onButterKnifeBtnClick'");
    viewTvAddMember = view;
    // The debouncing listener ignores a click that follows straight after another, so a double tap
    // does not push the same panel twice or send delTeam twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_verify, "method 'onButterKnifeBtnClick'");
    viewRlVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dele, "method 'onButterKnifeBtnClick'");
    viewTvDele = view;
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
    TeanDetailActivity target = this.target;
    // Clearing the target first means any repeated unbind call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.img_back = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_captain = null;
    target.tv_member_count = null;
    target.tv_number = null;
    target.tv_verify = null;
    target.et_contect = null;
    target.ll_member = null;

    // With their listeners removed, the views no longer reach the activity through their click
    // handlers.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvAddMember.setOnClickListener(null);
    viewTvAddMember = null;
    viewRlVerify.setOnClickListener(null);
    viewRlVerify = null;
    viewTvDele.setOnClickListener(null);
    viewTvDele = null;
  }
}
