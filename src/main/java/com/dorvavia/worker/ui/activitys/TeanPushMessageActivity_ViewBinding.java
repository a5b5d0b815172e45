/*
 * Connects TeanPushMessageActivity's three view fields, and its back-button click, to views found
 * under a root view, and releases them in unbind. The one-argument constructor uses the window's
 * decor view as that root. unbind can run only once; a second call throws because target is
 * already null.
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

public class TeanPushMessageActivity_ViewBinding implements Unbinder {
    private TeanPushMessageActivity target;

    private View imgBackView;

    @UiThread
    public TeanPushMessageActivity_ViewBinding(TeanPushMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeanPushMessageActivity_ViewBinding(final TeanPushMessageActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no R.id.img_back. The message names both the field and the
        // click method that need the view.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
        target.img_back = Utils.castView(view, R.id.img_back,"field 'img_back'",ImageView.class);
        imgBackView =view;
        // Clicks pass through DebouncingOnClickListener, which drops clicks that come in quick
        // succession, before reaching onButterKnifeBtnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onButterKnifeBtnClick(clickedView);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeanPushMessageActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.img_back = null;
        target.tv_title = null;
        target.recyclerView = null;

        // The listener is removed before the reference is dropped, so the view no longer leads
        // back to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
