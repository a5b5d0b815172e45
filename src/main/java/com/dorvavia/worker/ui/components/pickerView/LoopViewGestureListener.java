/*
 * Gesture listener forwarding a fling's vertical velocity to MyWheelView.scrollBy, ignoring
 * horizontal velocity; returning true marks the fling handled.
 */
package com.dorvavia.worker.ui.components.pickerView;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MyWheelView loopView;

    LoopViewGestureListener(MyWheelView loopview) {


        loopView = loopview;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {
        loopView.scrollBy(velocityY);
        return true;
    }
}
