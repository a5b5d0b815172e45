/*
 * Measures and lays out children in rows by the same walk: each visible child takes its measured
 * width plus margins, and a new row starts when it would pass the right padding edge. onLayout
 * repeats the wrapping test of onMeasure so rows match the measured height, and GONE children are
 * skipped by both.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays its children left to right and wraps to a new row when the next one does not fit. A row is
 * as tall as its tallest child. Children added without layout params wrap their content.
 */
public class WaroLinearLayout extends LinearLayout {

    public WaroLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // maxRight is the last x a child may reach. Example: width 300 with 10px padding on each
        // side gives 290; children 120, 120 and 120 wide end at 130 and 250, the third would reach
        // 370, so it starts row two.
        int maxRight = widthSize - getPaddingRight();

        int left = getPaddingLeft();
        int rowTop = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child is moved down only if the row already holds one, so a child wider than the
            // row gets a row of its own instead of leaving an empty row; with UNSPECIFIED width
            // nothing wraps.
            if (widthMode != MeasureSpec.UNSPECIFIED && left + childWidth > maxRight
                    && left > getPaddingLeft()) {
                rowTop += rowHeight;
                left = getPaddingLeft();
                rowHeight = 0;
            }
            left += childWidth;
            usedWidth = Math.max(usedWidth, left);
            rowHeight = Math.max(rowHeight, childHeight);
        }
        int height = rowTop + rowHeight + getPaddingBottom();
        // usedWidth already includes the left padding, so adding the right padding gives the full
        // width; in the example, 250 + 10 = 260.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Here the width comes from the assigned bounds, and the UNSPECIFIED exception of
        // onMeasure does not apply.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int rowTop = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (left + childWidth > maxRight && left > getPaddingLeft()) {
                rowTop += rowHeight;
                left = getPaddingLeft();
                rowHeight = 0;
            }
            // Children are top-aligned within their row; a shorter child is not centred against
            // the row's tallest.
            int childLeft = left + lp.leftMargin;
            int childTop = rowTop + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
            left += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
