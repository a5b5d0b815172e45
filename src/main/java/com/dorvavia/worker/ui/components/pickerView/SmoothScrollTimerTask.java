/*
 * Eases a wheel's scroll position toward its target in small timer steps. Each run moves
 * totalScrollY by a tenth of the remaining offset, at least one pixel in its direction, and posts
 * MSG_INVALIDATE so the wheel redraws. When one pixel or less remains, or a non-looping wheel
 * would pass its first or last item, it cancels the scheduled task and posts MSG_SELECTED.
 */
package com.dorvavia.worker.ui.components.pickerView;

import java.util.TimerTask;

public class SmoothScrollTimerTask extends TimerTask {
    int realTotalOffset;
    int offset;
    int realOffset;
    final MyWheelView loopView;

    SmoothScrollTimerTask(MyWheelView loopView, int offset) {
        this.loopView = loopView;
        this.offset = offset;
        this.realTotalOffset = Integer.MAX_VALUE;
        this.realOffset = 0;
    }

    @Override
    public final void run() {
        // Integer.MAX_VALUE marks the first run; the remaining offset is loaded from offset only
        // then.
        if (this.realTotalOffset == Integer.MAX_VALUE) {
            this.realTotalOffset = this.offset;
        }

        // Truncation toward zero gives the step size. For offset 25 the first step is 2 (2.5
        // truncated), leaving 23. For offset 5 it is 0, so the check below forces a step of 1.
        this.realOffset = (int) (this.realTotalOffset * 0.1F);
        if (this.realOffset == 0) {
            if (this.realTotalOffset < 0) {
                this.realOffset = -1;
            } else {
                this.realOffset = 1;
            }
        }

        if (Math.abs(this.realTotalOffset) <= 1) {
            this.loopView.cancelFuture();
            this.loopView.handler.sendEmptyMessage(MyWheelView.MSG_SELECTED);
        } else {
            this.loopView.totalScrollY = this.loopView.totalScrollY + this.realOffset;
            // 这里如果不是循环模式，则点击空白位置需要回滚，不然会停留在空白位置
            if (!this.loopView.isLoop) {
                float itemHeight = this.loopView.itemHeight;
                float top = (-this.loopView.initPosition) * itemHeight;
                float bottom = (this.loopView.getItemsCount() - 1 - this.loopView.initPosition) * itemHeight;
                // Reaching or passing the first or last item undoes this step and stops there
                // instead of scrolling into empty space.
                if (this.loopView.totalScrollY <= top || this.loopView.totalScrollY >= bottom) {
                    this.loopView.totalScrollY = this.loopView.totalScrollY - this.realOffset;
                    this.loopView.cancelFuture();
                    this.loopView.handler.sendEmptyMessage(MyWheelView.MSG_SELECTED);
                    return;
                }
            }

            this.loopView.handler.sendEmptyMessage(MyWheelView.MSG_INVALIDATE);
            // The remaining offset shrinks by the step actually applied, so the loop ends once at
            // most one pixel is left.
            this.realTotalOffset = this.realTotalOffset - this.realOffset;
        }

    }
}
