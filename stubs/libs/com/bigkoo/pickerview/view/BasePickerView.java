// Stand-in for Android-PickerView 3.x view.BasePickerView (non-dialog mode), written from this app's calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A sheet shown at the bottom of decorView over a dimmed full-screen layer. Subclasses call
 * initViews, init and initEvents, then inflate their layout into contentContainer. Without a
 * decorView the context must be an Activity, whose content view is used. No animations.
 */
public class BasePickerView {

    private final Context context;
    protected ViewGroup contentContainer;
    public ViewGroup decorView;
    /** Stays null: nothing here records a clicked view. */
    protected View clickView;

    private ViewGroup rootView;
    private boolean dismissing;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Builds the full-screen layer and the bottom content container. A bgColor of 0 keeps the dim
     * default.
     */
    protected void initViews(int bgColor) {
        if (decorView == null) {
            decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(bgColor != 0 ? bgColor : 0x60000000);
        contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Touches on the sheet itself must not reach the layer behind it.
        contentContainer.setClickable(true);
        rootView.addView(contentContainer);
    }

    /**
     * The library loads its show/dismiss animations here; this stand-in has none.
     */
    protected void init() {
    }

    /**
     * The back key dismisses the picker while it is shown.
     */
    protected void initEvents() {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /**
     * When cancelable, a touch on the layer outside the sheet dismisses the picker.
     */
    protected BasePickerView setOutSideCancelable(boolean isCancelable) {
        if (rootView != null) {
            rootView.setOnTouchListener(isCancelable ? new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dismiss();
                    }
                    return false;
                }
            } : null);
        }
        return this;
    }

    /**
     * Applies to dialog mode only, which this stand-in does not have (every caller's isDialog() is
     * false), so there is nothing to set.
     */
    public void setDialogOutSideCancelable(boolean cancelable) {
    }

    public boolean isDialog() {
        return false;
    }

    private boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView);
        rootView.requestFocus();
    }

    /**
     * Removes the picker on the next loop pass, so it can be called from its own touch and click
     * handlers.
     */
    public void dismiss() {
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        decorView.post(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootView);
                dismissing = false;
            }
        });
    }
}
