/*
 * A ConvenientBanner that, once setParentView has been given a parent, asks that parent not to
 * intercept touches at the dispatch, intercept and touch steps. This keeps the gesture with the
 * banner instead of the enclosing container. With no parent set, it behaves as the base banner.
 */
package com.dorvavia.worker.ui.components.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Banner that stops its parent view from intercepting touch events.
 */
public class CusConvenientBanner<T> extends ConvenientBanner {

    private ViewGroup mView;

    public void setParentView(ViewGroup view) {
        mView = view;
    }

    public CusConvenientBanner(Context context) {
        super(context);
    }

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Android clears this request on each ACTION_DOWN, so it is renewed at every event.
        if (mView != null) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mView != null) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mView != null) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }
}
