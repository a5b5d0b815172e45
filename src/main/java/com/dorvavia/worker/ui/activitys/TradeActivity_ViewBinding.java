/*
 * Connects TradeActivity's six view fields and three click targets to views under a root view, and
 * releases them in unbind. img_back is both a field and a click target. ll_enter and ll_cash have
 * no fields and are kept only so unbind can remove their listeners. All three clicks go through
 * DebouncingOnClickListener into onButterKnifeBtnClick, which branches on the view id.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class TradeActivity_ViewBinding implements Unbinder {
    private TradeActivity target;

    /**
     * Held only so unbind can detach their click listeners.
     */
    private View imgBackView;
    private View llEnterView;
    private View llCashView;

    @UiThread
    public TradeActivity_ViewBinding(TradeActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeActivity_ViewBinding(final TradeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.img_back is missing. The message names both the field and the click
        // method.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
        target.img_back = Utils.castView(view, R.id.img_back,"field 'img_back'",ImageView.class);
        imgBackView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onButterKnifeBtnClick(clickedView);
            }
        });
        target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
        target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
        // view_enter and view_cash are plain View fields, so no cast is needed.
        target.view_enter = Utils.findRequiredView(source, R.id.view_enter, "field 'view_enter'");
        target.view_cash = Utils.findRequiredView(source, R.id.view_cash, "field 'view_cash'");
        // The pager must be a ViewPager, or the typed lookup fails.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // ll_enter is required only for its click; TradeActivity has no field for it.
        view = Utils.findRequiredView(source, R.id.ll_enter, "method 'onButterKnifeBtnClick'");
        llEnterView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onButterKnifeBtnClick(clickedView);
            }
        });
        // ll_cash works the same way as ll_enter, as a click target only.
        view = Utils.findRequiredView(source, R.id.ll_cash, "method 'onButterKnifeBtnClick'");
        llCashView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onButterKnifeBtnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated call fails at the guard above.
        this.target = null;

        target.img_back = null;
        target.tv_enter = null;
        target.tv_cash = null;
        target.view_enter = null;
        target.view_cash = null;
        target.viewPager = null;

        // Listeners are removed before the references are dropped, so the views stop leading back
        // to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        llEnterView.setOnClickListener(null);
        llEnterView = null;
        llCashView.setOnClickListener(null);
        llCashView = null;
    }
}
