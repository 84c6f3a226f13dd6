/*
 * A TextView that keeps its marquee scrolling: it always reports itself focused and passes on only
 * focus gains, from both view focus and window focus. By default it scrolls once.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets the default repeat limit of 1; callers can change it with setRepeatCount.
     */
    private void init() {
        int mRepeatCount = 1;
        setRepeatCount(mRepeatCount);
    }

    //只在获得焦点时交给父类处理，失去焦点时跑马灯不会停止
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused){
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    /**
     * Window focus loss is not passed to super either, so the marquee keeps running when the
     * window loses focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus){
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    //传入需要的滚动次数
    public void setRepeatCount(int repeatCount) {
        // A marquee needs single-line text with MARQUEE ellipsizing and a focusable view, so each
        // call sets all of them along with the limit.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setMarqueeRepeatLimit(repeatCount);
        setFocusableInTouchMode(true);

    }

    //始终视为已获得焦点，使跑马灯一直滚动
    @Override
    public boolean isFocused() {
        return true;
    }

}
