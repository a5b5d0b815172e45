/*
 * Connects ThirdBingActivity's five view fields and three clickable views to views under a root
 * view, and undoes this in unbind. img_back and tv_code are both fields and click targets. btn_ok
 * has no field and is kept only as btnOkView for its listener. Every click goes through a
 * DebouncingOnClickListener to the activity's single onButterKnifeBtnClick, which branches on the
 * view id.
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

public class ThirdBingActivity_ViewBinding implements Unbinder {
    private ThirdBingActivity target;

    /**
     * These three views are held only so unbind can remove their click listeners.
     */
    private View imgBackView;
    private View btnOkView;
    private View tvCodeView;

    @UiThread
    public ThirdBingActivity_ViewBinding(ThirdBingActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdBingActivity_ViewBinding(final ThirdBingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.img_back is missing. The message names the field and the method that need
        // it.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onButterKnifeBtnClick'");
        target.img_back = Utils.castView(view, R.id.img_back,"field 'img_back'",ImageView.class);
        imgBackView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onButterKnifeBtnClick(clickedView);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
        // tv_code is cast to TextView for the field and also gets the same debounced click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onButterKnifeBtnClick'");
        target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
        tvCodeView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onButterKnifeBtnClick(clickedView);
            }
        });
        // btn_ok is required only for its click; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onButterKnifeBtnClick'");
        btnOkView =view;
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
        ThirdBingActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are nulled, so a repeated call fails at the guard.
        this.target = null;

        target.img_back = null;
        target.tv_title = null;
        target.et_phone = null;
        target.et_pass = null;
        target.tv_code = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // lead back to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
