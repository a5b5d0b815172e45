/*
 * Binds the AccountInfoActivity views through ButterKnife. The constructor looks up each required
 * view in the source view, assigns it to the activity's field and attaches debounced click
 * listeners that forward to onButterKnifeBtnClick. unbind later clears those fields and listeners.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  private AccountInfoActivity target;

  /**
   * The three clickable views are kept here as well, so unbind can detach their listeners after
   * the activity's fields are nulled.
   */
  private View imgBackView;

  private View imgSetView;

  private View llAddAccountView;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after one already
    // handled, so a double tap does not push or pop a panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_set, "field 'img_set' and method 'onButterKnifeBtnClick'");
    target.img_set = Utils.castView(view, R.id.img_set, "field 'img_set'", ImageView.class);
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_account, "field 'll_add_account' and method 'onButterKnifeBtnClick'");
    target.ll_add_account = Utils.castView(view, R.id.ll_add_account, "field 'll_add_account'", TextView.class);
    llAddAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_account_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_title = null;
    target.img_set = null;
    target.ll_add_account = null;
    target.recyclerView = null;

    // Removing the listeners means the views no longer hold a reference back to the activity
    // through these anonymous classes.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSetView.setOnClickListener(null);
    imgSetView = null;
    llAddAccountView.setOnClickListener(null);
    llAddAccountView = null;
  }
}
