/*
 * Binds OrderDetailActivity's layout by looking up twenty-nine views by id into the activity's
 * fields. It also sends clicks from twelve views to the single handler onButterKnifeBtnClick. The
 * constructor must run once the layout is inflated, since every lookup is required and fails on a
 * missing id. unbind is the matching teardown: it clears every field and listener in one pass and
 * cannot be called twice.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.MyGridView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind checks for null here to refuse a repeat
     * call.
     */
    private OrderDetailActivity target;

    /**
     * Each of these twelve references points at a view that carries a click listener, so unbind
     * can remove the listener later. The ten from tvAddressCopyView on have no field on the
     * activity, so this class is the only place they are held.
     */
    private View imgBackView;
    private View tvPhotoView;
    private View tvAddressCopyView;
    private View llMapView;
    private View tvAbandonView;
    private View tvMarkView;
    private View tvMarkAbandonView;
    private View tvMarkModifyView;
    private View tvMarkCallView;
    private View tvCallAbandonView;
    private View tvCallModifyView;
    private View tvMarkCompleteView;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's setContentView must
        // have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        // Each anonymous listener below captures the parameter target, not this.target. Clicks
        // therefore still reach the activity after this.target is cleared, until unbind detaches
        // the listeners.
        this.target = target;

        View view;
        // The description string only feeds the error raised when the id is absent. It names both
        // the field and the method because this view serves both.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
        // castView checks that the found view is an ImageView and reports a wrong type using the
        // id and description, rather than failing later with a bare ClassCastException.
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        imgBackView = view;
        // All twelve listeners forward the clicked view to the same onButterKnifeBtnClick, so the
        // handler has only that view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        // Plain field bindings: each lookup finds the view and checks its type. A missing id stops
        // the binding at that point and leaves every later field unset.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
        target.ll_complete_time = Utils.findRequiredViewAsType(source, R.id.ll_complete_time, "field 'll_complete_time'", LinearLayout.class);
        target.tv_complete_time = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tv_complete_time'", TextView.class);
        target.tv_mark_time = Utils.findRequiredViewAsType(source, R.id.tv_mark_time, "field 'tv_mark_time'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // tv_photo, like img_back, is both a field and a click source, so it goes through find,
        // cast, remember and listen instead of findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tv_photo' and method 'onButterKnifeBtnClick'");
        target.tv_photo = Utils.castView(view, R.id.tv_photo, "field 'tv_photo'", TextView.class);
        tvPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.ll_product_parameter = Utils.findRequiredViewAsType(source, R.id.ll_product_parameter, "field 'll_product_parameter'", LinearLayout.class);
        target.ll_price_plan = Utils.findRequiredViewAsType(source, R.id.ll_price_plan, "field 'll_price_plan'", LinearLayout.class);
        target.ll_product_pic = Utils.findRequiredViewAsType(source, R.id.ll_product_pic, "field 'll_product_pic'", LinearLayout.class);
        target.hsv_pic = Utils.findRequiredViewAsType(source, R.id.hsv_pic, "field 'hsv_pic'", LinearLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.ll_complete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'll_complete'", LinearLayout.class);
        // gv_complete is checked against the app's own MyGridView type, so a plain GridView under
        // this id in the layout would fail here.
        target.gv_complete = Utils.findRequiredViewAsType(source, R.id.gv_complete, "field 'gv_complete'", MyGridView.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.ll_comment_empty = Utils.findRequiredViewAsType(source, R.id.ll_comment_empty, "field 'll_comment_empty'", LinearLayout.class);
        target.ll_wancheng_bottom = Utils.findRequiredViewAsType(source, R.id.ll_wancheng_bottom, "field 'll_wancheng_bottom'", LinearLayout.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.ll_jiedan = Utils.findRequiredViewAsType(source, R.id.ll_jiedan, "field 'll_jiedan'", LinearLayout.class);
        target.ll_mark = Utils.findRequiredViewAsType(source, R.id.ll_mark, "field 'll_mark'", LinearLayout.class);
        target.ll_call = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'll_call'", LinearLayout.class);
        // From here on the views are bound for clicks only. The description mentions just the
        // method, and afterwards the view is reachable only through its field in this class.
        view = Utils.findRequiredView(source, R.id.tv_address_copy, "method 'onButterKnifeBtnClick'");
        tvAddressCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        // ll_map, tv_abandon and the mark and call action views below repeat the same pattern,
        // each with its own listener instance.
        view = Utils.findRequiredView(source, R.id.ll_map, "method 'onButterKnifeBtnClick'");
        llMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_abandon, "method 'onButterKnifeBtnClick'");
        tvAbandonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mark, "method 'onButterKnifeBtnClick'");
        tvMarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mark_abandon, "method 'onButterKnifeBtnClick'");
        tvMarkAbandonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mark_modify, "method 'onButterKnifeBtnClick'");
        tvMarkModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mark_call, "method 'onButterKnifeBtnClick'");
        tvMarkCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_abandon, "method 'onButterKnifeBtnClick'");
        tvCallAbandonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_modify, "method 'onButterKnifeBtnClick'");
        tvCallModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        // tv_mark_complete is the last lookup, so a layout lacking it still leaves every earlier
        // field and listener assigned when the constructor throws.
        view = Utils.findRequiredView(source, R.id.tv_mark_complete, "method 'onButterKnifeBtnClick'");
        tvMarkCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
    }

    /**
     * Tears down in two phases: first the activity's view fields, then the listeners on the twelve
     * click views.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Reading the field into a local first lets the method clear this.target at once while
        // still holding the activity whose fields it must null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the views be collected even if the activity object outlives
        // its layout. Any activity code that touches them after unbind will see null.
        target.img_back = null;
        target.tv_title = null;
        target.tv_number = null;
        target.tv_source = null;
        target.tv_class = null;
        target.img_state = null;
        target.tv_state = null;
        target.ll_time = null;
        target.ll_complete_time = null;
        target.tv_complete_time = null;
        target.tv_mark_time = null;
        target.tv_name = null;
        target.tv_photo = null;
        target.tv_address = null;
        target.tv_price = null;
        target.ll_product_parameter = null;
        target.ll_price_plan = null;
        target.ll_product_pic = null;
        target.hsv_pic = null;
        target.tv_remark = null;
        target.ll_complete = null;
        target.gv_complete = null;
        target.ll_comment = null;
        target.ll_comment_empty = null;
        target.ll_wancheng_bottom = null;
        target.rl_bottom = null;
        target.ll_jiedan = null;
        target.ll_mark = null;
        target.ll_call = null;

        // Each anonymous listener holds the activity, so the listener itself must be removed;
        // clearing only the field here would leave the view still pointing at it.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvPhotoView.setOnClickListener(null);
        tvPhotoView = null;
        tvAddressCopyView.setOnClickListener(null);
        tvAddressCopyView = null;
        llMapView.setOnClickListener(null);
        llMapView = null;
        tvAbandonView.setOnClickListener(null);
        tvAbandonView = null;
        tvMarkView.setOnClickListener(null);
        tvMarkView = null;
        tvMarkAbandonView.setOnClickListener(null);
        tvMarkAbandonView = null;
        tvMarkModifyView.setOnClickListener(null);
        tvMarkModifyView = null;
        tvMarkCallView.setOnClickListener(null);
        tvMarkCallView = null;
        tvCallAbandonView.setOnClickListener(null);
        tvCallAbandonView = null;
        tvCallModifyView.setOnClickListener(null);
        tvCallModifyView = null;
        tvMarkCompleteView.setOnClickListener(null);
        tvMarkCompleteView = null;
    }
}
