package com.obridor.baselib.common.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Timer that keeps ticking after the stop time. onTick receives the remaining milliseconds, which
 * turn negative once the stop time has passed. It counts down and then up until cancel() is
 * called.
 */
public abstract class CountTwowayTimer {
    /** 计时停止时间戳  **/
    private long mStopTimeInFuture;
    /** 总计时毫秒数 **/
    private long mMillisInFuture;
    /** 计时的间隔时间 **/
    private final long mCountTwowayInterval;
    /** 计时器已取消 **/
    private boolean mCancelled = false;


    /**
     * @param mCountTwowayInterval The interval along the way to
     * receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountTwowayTimer( long mCountTwowayInterval) {
        // mMillisInFuture stays 0 here, so start() sets the stop time to now and the ticks count
        // up from about 0 into negative values.
        this.mCountTwowayInterval = mCountTwowayInterval;
    }

    public CountTwowayTimer(long mMillisInFuture, long mCountTwowayInterval) {
        this.mMillisInFuture = mMillisInFuture;
        this.mCountTwowayInterval = mCountTwowayInterval;
    }

    public void setmStopTimeInFuture(long mStopTimeInFuture) {
        // Removing the pending tick first keeps only one tick chain running.
        cancel();
        synchronized (this) {
            this.mStopTimeInFuture =  mStopTimeInFuture;
            mCancelled = false;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * 启动计时器
     */
    public final synchronized CountTwowayTimer start() {
        // The flag must be cleared before the first message is sent, or handleMessage would return
        // at once.
        mCancelled = false;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    private static final int MSG = 1;

    // handles counting down
    private Handler mHandler = new Handler() {

        // The handler is bound to the Looper of the thread that builds the timer, and onTick runs
        // on that thread. The timer must be created on a thread that has a Looper.
        @Override
        public void handleMessage(Message msg) {

            // Locks the same monitor as start() and cancel(), so a cancel cannot fall between the
            // flag check and rescheduling.
            synchronized (CountTwowayTimer.this) {
                //终止计时
                if (mCancelled) return;

                //剩余时间，到点后变为负数继续计时
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                    final long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                        // take into account user's onTick taking time to execute
                        long delay = lastTickStart + mCountTwowayInterval - SystemClock.elapsedRealtime();
                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) delay += mCountTwowayInterval;

                        // Example: interval 1000 with onTick taking 2300 ms gives -1300, then
                        // -300, then 700 ms until the next tick.
                        sendMessageDelayed(obtainMessage(MSG), delay);

            }
        }
    };
}
