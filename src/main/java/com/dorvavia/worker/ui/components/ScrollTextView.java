package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice that shows the strings of setList in turn. After startScroll each string stays
 * for SHOW_TIME ms, then the next one slides in from below; after the last it starts again from
 * the first. A list of one string is shown without scrolling.
 */
public class ScrollTextView extends TextView {
    private static final long SHOW_TIME = 3000;
    private static final long ANIM_TIME = 500;

    private List<String> mList = new ArrayList<>();
    private int mIndex = 0;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mList.size() < 2) {
                return;
            }
            mIndex = (mIndex + 1) % mList.size();
            setText(mList.get(mIndex));
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(ANIM_TIME);
            startAnimation(animation);
            postDelayed(this, SHOW_TIME);
        }
    };

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the strings to show. A null list counts as empty.
     */
    public void setList(List<String> list) {
        mList = list == null ? new ArrayList<String>() : list;
    }

    /**
     * Starts again from the first string, dropping any scroll still pending.
     */
    public void startScroll() {
        removeCallbacks(mScrollRunnable);
        mIndex = 0;
        if (mList.isEmpty()) {
            setText("");
            return;
        }
        setText(mList.get(0));
        if (mList.size() > 1) {
            postDelayed(mScrollRunnable, SHOW_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }
}
