/*
 * Connects SchedulingActivity's views to its fields and its click handler. The constructor looks
 * up each required view by id under the source view, assigns the six annotated fields, and gives
 * seven views a debouncing listener that forwards to onButterKnifeBtnClick. The clicked views are
 * kept only so unbind can detach their listeners. unbind then nulls both the activity's fields and
 * those references, and a second call throws.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;

public class SchedulingActivity_ViewBinding implements Unbinder
{
    /**
     * This becomes null after unbind, which marks the bindings as already cleared.
     */
    private SchedulingActivity target;

    /**
     * These views are held only so unbind can remove their click listeners.
     */
    private View imgBackView;
    private View tvCancelView;
    private View llEditView;
    private View llShallView;
    private View llBanView;
    private View llAssView;
    private View llAddView;

    @UiThread
    public SchedulingActivity_ViewBinding(SchedulingActivity target) {
        // When binding an activity, the lookup root is the window's decor view, so any view in the
        // content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchedulingActivity_ViewBinding(final SchedulingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        imgBackView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // dispatched, so a double tap cannot send, for example, two scheduling batches.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onButterKnifeBtnClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit, "field 'll_edit' and method 'onButterKnifeBtnClick'");
        target.ll_edit = Utils.castView(view, R.id.ll_edit, "field 'll_edit'", RelativeLayout.class);
        llEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        // These three views take no click, so they are only looked up, cast and assigned.
        target.ll_editing = Utils.findRequiredViewAsType(source, R.id.ll_editing, "field 'll_editing'", LinearLayout.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.service_PtrFrameLayout, "field 'mPtrFrame'", CusCommonPtrFrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_service_list, "field 'recyclerView'", RecyclerView.class);
        // ll_shall, ll_ban, ll_ass and ll_add have no field in the activity; they are looked up
        // only to attach the listener.
        view = Utils.findRequiredView(source, R.id.ll_shall, "method 'onButterKnifeBtnClick'");
        llShallView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ban, "method 'onButterKnifeBtnClick'");
        llBanView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ass, "method 'onButterKnifeBtnClick'");
        llAssView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onButterKnifeBtnClick'");
        llAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SchedulingActivity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_back = null;
        target.tv_cancel = null;
        target.ll_edit = null;
        target.ll_editing = null;
        target.mPtrFrame = null;
        target.recyclerView = null;

        // Clearing the listeners drops the anonymous classes' reference to the activity, so the
        // views no longer keep it reachable after unbind.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        llEditView.setOnClickListener(null);
        llEditView = null;
        llShallView.setOnClickListener(null);
        llShallView = null;
        llBanView.setOnClickListener(null);
        llBanView = null;
        llAssView.setOnClickListener(null);
        llAssView = null;
        llAddView.setOnClickListener(null);
        llAddView = null;
    }
}
