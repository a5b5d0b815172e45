/*
 * Connects UserInfoActivity's view fields to the views of its layout and routes clicks on three of
 * them to its onButterKnifeBtnClick handler. The constructor looks up each view by id, casts it to
 * the field's type and stores it on the activity. Views that get a click handler are also kept in
 * this class so unbind can detach them. unbind reverses the work, clearing every field it set and
 * every listener it added, and can succeed only once per binding.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private UserInfoActivity target;

  /**
   * This and the two fields below are kept only so unbind can remove the listeners set on the back
   * image, the edit image and the customer row.
   */
  private View imgBackView;

  private View imgEditView;

  private View layoutCustomerView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field and method when the
    // id is absent from source, so a layout missing any of these ids fails here rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
    // castView throws if the found view is not an ImageView, rather than storing a wrong-typed
    // view.
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks until the main thread gets back to it after
    // the previous one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // The edit image shares the same handler, so onButterKnifeBtnClick must tell the three
    // clickable views apart by id.
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'img_edit' and method 'onButterKnifeBtnClick'");
    target.img_edit = Utils.castView(view, R.id.img_edit, "field 'img_edit'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. These views take no
    // listener, so this class keeps no reference to them.
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.tv_native_place = Utils.findRequiredViewAsType(source, R.id.tv_native_place, "field 'tv_native_place'", TextView.class);
    target.tv_present_place = Utils.findRequiredViewAsType(source, R.id.tv_present_place, "field 'tv_present_place'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_main_product = Utils.findRequiredViewAsType(source, R.id.tv_main_product, "field 'tv_main_product'", TextView.class);
    target.tv_second_product1 = Utils.findRequiredViewAsType(source, R.id.tv_second_product1, "field 'tv_second_product1'", TextView.class);
    target.tv_second_product2 = Utils.findRequiredViewAsType(source, R.id.tv_second_product2, "field 'tv_second_product2'", TextView.class);
    target.tv_second_product3 = Utils.findRequiredViewAsType(source, R.id.tv_second_product3, "field 'tv_second_product3'", TextView.class);
    target.tv_second_product4 = Utils.findRequiredViewAsType(source, R.id.tv_second_product4, "field 'tv_second_product4'", TextView.class);
    target.tv_second_product5 = Utils.findRequiredViewAsType(source, R.id.tv_second_product5, "field 'tv_second_product5'", TextView.class);
    target.tv_network_node_desc = Utils.findRequiredViewAsType(source, R.id.tv_network_node_desc, "field 'tv_network_node_desc'", TextView.class);
    target.tv_customer_num = Utils.findRequiredViewAsType(source, R.id.tv_customer_num, "field 'tv_customer_num'", TextView.class);
    // layout_customer is cast to RelativeLayout, unlike the two image buttons, but gets the same
    // debounced handler.
    view = Utils.findRequiredView(source, R.id.layout_customer, "field 'layout_customer' and method 'onButterKnifeBtnClick'");
    target.layout_customer = Utils.castView(view, R.id.layout_customer, "field 'layout_customer'", RelativeLayout.class);
    layoutCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    target.img_customer = Utils.findRequiredViewAsType(source, R.id.img_customer, "field 'img_customer'", ImageView.class);
    target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the check and the clearing use one value. Nulling
    // this.target then marks the binding as cleared.
    UserInfoActivity target = this.target;
    // A second unbind call fails here instead of reaching the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.img_back = null;
    target.img_edit = null;
    target.head_img = null;
    target.tv_name = null;
    target.et_name = null;
    target.tv_native_place = null;
    target.tv_present_place = null;
    target.tv_address = null;
    target.tv_main_product = null;
    target.tv_second_product1 = null;
    target.tv_second_product2 = null;
    target.tv_second_product3 = null;
    target.tv_second_product4 = null;
    target.tv_second_product5 = null;
    target.tv_network_node_desc = null;
    target.tv_customer_num = null;
    target.layout_customer = null;
    target.img_customer = null;
    target.recycler_list = null;

    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners hold through the captured target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    layoutCustomerView.setOnClickListener(null);
    layoutCustomerView = null;
  }
}
