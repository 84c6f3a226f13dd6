package com.obridor.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin rounded bar filled to progress out of 100.
 */
public class RopeProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public RopeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2;
        paint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(0, 0, getWidth(), h, r, r, paint);
        paint.setColor(0xFFC9A063);
        canvas.drawRoundRect(0, 0, getWidth() * progress / (float) MAX, h, r, r, paint);
    }
}
