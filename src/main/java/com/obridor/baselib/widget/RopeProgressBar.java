/*
 * Draws a full-width track, then over it a fill whose width is the view width times progress over
 * max. setProgress clamps the value and redraws.
 */
package com.obridor.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin rounded bar filled to progress out of its android:max (100 unless the layout says).
 */
public class RopeProgressBar extends View {
    private final int max;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public RopeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads max straight from the android namespace of the layout attributes. Math.max(1, …)
        // keeps it at least 1, so onDraw never divides by zero.
        max = Math.max(1, attrs == null ? 100 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2;
        paint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(0, 0, getWidth(), h, r, r, paint);
        paint.setColor(0xFFC9A063);
        // For example, width 300, progress 25 and max 100 give a fill 75px wide. The float divisor
        // avoids integer rounding.
        canvas.drawRoundRect(0, 0, getWidth() * progress / (float) max, h, r, r, paint);
    }
}
