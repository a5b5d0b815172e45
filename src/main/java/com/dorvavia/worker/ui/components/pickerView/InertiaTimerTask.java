/*
 * Timer task that drives a fling on MyWheelView. Each run moves totalScrollY by a step derived
 * from the current speed, asks the view's handler to redraw with MSG_INVALIDATE, and slows the
 * speed by 20. When the speed is 20 or less, it cancels the view's pending task and posts
 * MSG_SETTLE instead. When the wheel does not loop, it pins the position at the first or last item
 * and ends the fling shortly after.
 */
package com.dorvavia.worker.ui.components.pickerView;

import java.util.TimerTask;

public class InertiaTimerTask extends TimerTask {
    float currentVelocity;//当前滑速
    final float velocityY;//初次滑速
    final MyWheelView loopView;

    InertiaTimerTask(MyWheelView loopView, float velocityY) {
        super();
        this.loopView = loopView;
        this.velocityY = velocityY;
        // Integer.MAX_VALUE marks the first run, on which the fling velocity is capped and copied
        // in.
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
       if (currentVelocity == Integer.MAX_VALUE) {
            // Starting speed is capped at ±2000; for example, a fling of -3500 starts at -2000 and
            // one of 800 stays 800.
            if (Math.abs(velocityY) > 2000F){
                if (velocityY > 0.0F){
                    currentVelocity = 2000F;
                } else{
                    currentVelocity = -2000F;
                }
            } else{
                currentVelocity = velocityY;
            }
        }
        // Once the speed is 20 or below, the timer is cancelled and MSG_SETTLE is sent instead
        // of moving.
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            loopView.cancelFuture();//取消当前的任务
            loopView.handler.sendEmptyMessage(MyWheelView.MSG_SETTLE);
            return;
        }
        // Step in pixels is velocity × 10 / 1000, truncated: 2000 gives 20, 500 gives 5 and 40
        // gives 0.
        int dy = (int) ((currentVelocity * 10F) / 1000F); //dy 移动距离

        loopView.totalScrollY = loopView.totalScrollY - dy;
        if (!loopView.isLoop) {
            float itemHeight = loopView.itemHeight;
            float top = (-loopView.initPosition) * itemHeight;
            float bottom = (loopView.getItemsCount() - 1 - loopView.initPosition) * itemHeight;
            // Within a quarter item of either end, that limit is moved to the position before this
            // step, so the step that crossed it is undone below.
            if (loopView.totalScrollY - itemHeight * 0.25 < top) {
                top = loopView.totalScrollY + dy;
            } else if (loopView.totalScrollY + itemHeight * 0.25 > bottom) {
                bottom = loopView.totalScrollY + dy;
            }

            // At a limit the position is pinned and the speed set to ±40; the decay below leaves
            // ±20, so the next run settles.
            if (loopView.totalScrollY <= top) {
                currentVelocity = 40F;
                loopView.totalScrollY = (int) top;
            } else if (loopView.totalScrollY >= bottom) {
                loopView.totalScrollY = (int) bottom;
                currentVelocity = -40F;
            }
        }
        // Speed decays toward zero by 20 per run; a fling starting at 2000 takes about 99 runs to
        // settle.
        if (currentVelocity < 0.0F) {
            currentVelocity = currentVelocity + 20F;
        } else {
            currentVelocity = currentVelocity - 20F;
        }
        loopView.handler.sendEmptyMessage(MyWheelView.MSG_INVALIDATE);

    }
}
