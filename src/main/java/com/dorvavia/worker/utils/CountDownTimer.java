package com.dorvavia.worker.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts down to a time in the future, calling onTick every countDownInterval and onFinish at
 * the end. Same API as android.os.CountDownTimer; the callbacks run on the main Looper.
 */
public abstract class CountDownTimer {

    private static final int MSG_TICK = 1;

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled = false;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Stops the countdown; no further onTick or onFinish is called.
     */
    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG_TICK);
    }

    /**
     * Starts (or restarts) the countdown from the full duration.
     */
    public synchronized final CountDownTimer start() {
        mCancelled = false;
        mHandler.removeMessages(MSG_TICK);
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_TICK));
        return this;
    }

    /**
     * @param millisUntilFinished time left until the countdown ends
     */
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (mCancelled) {
                    return;
                }
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                    return;
                }
                long tickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                // The time spent in onTick is taken off the wait, so ticks keep their interval.
                long spent = SystemClock.elapsedRealtime() - tickStart;
                long delay;
                if (millisLeft < mCountdownInterval) {
                    delay = millisLeft - spent;
                } else {
                    delay = mCountdownInterval - spent;
                    while (delay < 0) {
                        delay += mCountdownInterval;
                    }
                }
                if (delay < 0) {
                    delay = 0;
                }
                if (!mCancelled) {
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };
}
