/*
 * Draws a square outline that marks where the camera is focusing. focus() shows it white and
 * shrinks it from 1.4x to normal size over 200 ms. focusSuccess or focusFail recolours it green or
 * red and hides it 800 ms later, and focusCancel hides it at once. Each of these first removes a
 * pending hide, so an earlier result cannot hide a newer focus.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 点按对焦时的对焦框：对焦中白色并缩小，成功变绿，失败变红，取消后隐藏。
 */
public class FocusIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    public FocusIndicator(Context context) {
        this(context, null);
    }

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.WHITE);
        setVisibility(INVISIBLE);
    }

    public void focus() {
        // Drops a hide still pending from the last result, which would otherwise close this new
        // focus early.
        removeCallbacks(mHide);
        mPaint.setColor(Color.WHITE);
        setVisibility(VISIBLE);
        setScaleX(1.4f);
        setScaleY(1.4f);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        invalidate();
    }

    public void focusSuccess() {
        finish(Color.GREEN);
    }

    public void focusFail() {
        finish(Color.RED);
    }

    public void focusCancel() {
        removeCallbacks(mHide);
        // Stops a shrink that is still running before hiding.
        animate().cancel();
        setVisibility(INVISIBLE);
    }

    private void finish(int color) {
        mPaint.setColor(color);
        invalidate();
        removeCallbacks(mHide);
        // Any earlier pending hide is removed first, so the 800 ms always counts from the latest
        // result.
        postDelayed(mHide, 800);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its line, so the rectangle is inset by half the stroke width.
        // With width 4 it runs from 2 to width−2 and stays fully inside the view.
        float half = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
    }
}
