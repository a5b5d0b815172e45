/*
 * Wires NewDetailActivity's views from its layout into the activity's fields and sends clicks on
 * the back image and the rl_dele view to onButterKnifeBtnClick. Construct it only after the
 * content view is set, because each lookup is required. unbind later nulls the fields and detaches
 * both listeners, and it may run only once.
 */
package com.dorvavia.worker.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavia.worker.R;

public class NewDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null here marks the bindings as cleared.
     */
    private NewDetailActivity target;

    private View imgBackView;
    private View rlDeleView;

    @UiThread
    public NewDetailActivity_ViewBinding(NewDetailActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be inflated
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewDetailActivity_ViewBinding(final NewDetailActivity target, View source) {
        this.target = target;

        View view;
        // img_back is stored as a field and also gets a click handler, so the found view is kept
        // in imgBackView for unbind.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeBtnClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.img_message = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'img_message'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        // rl_dele is bound for clicks only, so rlDeleView is its only reference and lets
        // unbind detach the listener.
        view = Utils.findRequiredView(source, R.id.rl_dele, "method 'onButterKnifeBtnClick'");
        rlDeleView = view;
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
        NewDetailActivity target = this.target;
        // A second unbind finds target null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_back = null;
        target.title = null;
        target.img_message = null;
        target.tvContent = null;
        target.tvTime = null;


        // Detaching the listeners drops the anonymous classes' hold on the target that each one
        // captured in the constructor.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rlDeleView.setOnClickListener(null);
        rlDeleView = null;
    }
}
