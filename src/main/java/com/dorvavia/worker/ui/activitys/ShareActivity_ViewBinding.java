/*
 * Connects the share screen's layout to its activity: it finds five required views under a root
 * view, assigns each of them to a field on the activity, and sends clicks on four of them to
 * onButterKnifeBtnClick. The activity needs this constructor to run before it reads the fields.
 * unbind clears the fields and listeners exactly once.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * These view references let unbind remove the four click listeners after the activity's fields
   * are cleared.
   */
  private View imgBackView;

  private View imgSetView;

  private View llWeixinView;

  private View llPengyouquanView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // The root for lookups is the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Each view is found, assigned to its field and given a click listener; a missing id or a view
    // of the wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // Repeated taps that arrive before the first tap is handled are dropped, so
    // onButterKnifeBtnClick runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set, "field 'img_set' and method 'onButterKnifeBtnClick'");
    target.img_set = Utils.castView(view, R.id.img_set, "field 'img_set'", TextView.class);
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // textview_code only shows text, so it gets no click listener.
    target.textview_code = Utils.findRequiredViewAsType(source, R.id.textview_code, "field 'textview_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'll_weixin' and method 'onButterKnifeBtnClick'");
    target.ll_weixin = Utils.castView(view, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pengyouquan, "field 'll_pengyouquan' and method 'onButterKnifeBtnClick'");
    target.ll_pengyouquan = Utils.castView(view, R.id.ll_pengyouquan, "field 'll_pengyouquan'", LinearLayout.class);
    llPengyouquanView = view;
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
    ShareActivity target = this.target;
    // Nulling the target first marks the binding as used, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.img_set = null;
    target.textview_code = null;
    target.ll_weixin = null;
    target.ll_pengyouquan = null;

    // Detached listeners no longer hold the activity after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSetView.setOnClickListener(null);
    imgSetView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    llPengyouquanView.setOnClickListener(null);
    llPengyouquanView = null;
  }
}
