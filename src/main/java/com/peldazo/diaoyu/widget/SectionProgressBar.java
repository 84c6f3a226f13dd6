/*
 * Recording progress bar scaled so that its full width is mTotalTime milliseconds. While the state
 * is START, onDraw advances mCurrentTime by elapsed real time times mProceedingSpeed and asks for
 * the next animation frame. addBreakPointTime and removeLastBreakPoint snap the progress to the
 * end of the latest section. Nothing is drawn until setTotalTime gives a positive length.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 分段录制进度条：已录的各段、段间断点、最短时长标记，录制中按录制速度向前走。
 */
public class SectionProgressBar extends View {

    public enum State {
        START, PAUSE
    }

    private final Paint mProgressPaint = new Paint();
    private final Paint mBreakPaint = new Paint();
    private final Paint mFirstPointPaint = new Paint();
    private final LinkedList<Long> mBreakPointTimes = new LinkedList<>();
    private long mTotalTime;
    private long mFirstPointTime;
    private double mProceedingSpeed = 1;
    private State mState = State.PAUSE;
    private long mLastUpdateTime;
    private double mCurrentTime;

    public SectionProgressBar(Context context) {
        this(context, null);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressPaint.setColor(Color.parseColor("#FFC107"));
        mBreakPaint.setColor(Color.WHITE);
        mFirstPointPaint.setColor(Color.parseColor("#FF5252"));
    }

    /** 最长录制时长（毫秒）；重设后清空已录进度 */
    public void setTotalTime(Context context, long totalTime) {
        mTotalTime = totalTime;
        mBreakPointTimes.clear();
        mCurrentTime = 0;
        invalidate();
    }

    /** 最短录制时长的标记位置（毫秒） */
    public void setFirstPointTime(long time) {
        mFirstPointTime = time;
        invalidate();
    }

    public void setProceedingSpeed(double speed) {
        // A multiplier on real time while recording. At 2.0, one real second advances the bar by
        // 2000 ms.
        mProceedingSpeed = speed;
    }

    public void setCurrentState(State state) {
        mState = state;
        // Restarting the clock here keeps the first START frame from counting the time spent
        // paused.
        mLastUpdateTime = SystemClock.elapsedRealtime();
        invalidate();
    }

    /** 一段录完：进度停在这一段的结束时刻 */
    public void addBreakPointTime(long time) {
        mBreakPointTimes.add(time);
        // The given end time replaces the progress that onDraw accumulated, so any drift in that
        // estimate is discarded.
        mCurrentTime = time;
        invalidate();
    }

    /** 删除最后一段 */
    public void removeLastBreakPoint() {
        if (!mBreakPointTimes.isEmpty()) mBreakPointTimes.removeLast();
        // With no sections left the bar returns to zero. Otherwise it ends at the last remaining
        // break point.
        mCurrentTime = mBreakPointTimes.isEmpty() ? 0 : mBreakPointTimes.getLast();
        invalidate();
    }

    public boolean isRecorded() {
        return !mBreakPointTimes.isEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTotalTime <= 0) return;
        long now = SystemClock.elapsedRealtime();
        if (mState == State.START) {
            // For example, 40 ms since the last frame at speed 1.5 adds 60 ms. The result is
            // capped at mTotalTime so the bar cannot overrun.
            mCurrentTime = Math.min(mTotalTime, mCurrentTime + (now - mLastUpdateTime) * mProceedingSpeed);
            mLastUpdateTime = now;
        }
        float perMs = getWidth() / (float) mTotalTime;
        canvas.drawRect(0, 0, (float) (mCurrentTime * perMs), getHeight(), mProgressPaint);
        for (long t : mBreakPointTimes) {
            float x = t * perMs;
            canvas.drawRect(x - 2, 0, x, getHeight(), mBreakPaint);
        }
        // The minimum-length marker is skipped when it is unset (0) or lies at or past the end.
        if (mFirstPointTime > 0 && mFirstPointTime < mTotalTime) {
            float x = mFirstPointTime * perMs;
            canvas.drawRect(x, 0, x + 3, getHeight(), mFirstPointPaint);
        }
        // Requesting a frame only while recording is what keeps the bar moving. PAUSE leaves it
        // still.
        if (mState == State.START) postInvalidateOnAnimation();
    }
}
