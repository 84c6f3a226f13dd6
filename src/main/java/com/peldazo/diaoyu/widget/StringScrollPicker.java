/*
 * Text version of ScrollPickerView. drawItem reuses one Paint and resets its colour and size for
 * every item.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 文字的横向滚动选择器：选中项白色加大，其余灰色。
 */
public class StringScrollPicker extends ScrollPickerView<String> {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void drawItem(Canvas canvas, String item, boolean selected, float x, float y) {
        float density = getResources().getDisplayMetrics().density;
        mPaint.setColor(selected ? Color.WHITE : Color.GRAY);
        // Sizes are in dp, converted with screen density, so 15 dp is 45 px at density 3.
        mPaint.setTextSize((selected ? 15 : 13) * density);
        // Shifts the baseline by half of ascent plus descent, so the text's vertical middle, not
        // its baseline, lands on y.
        float baseline = y - (mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(item, x, baseline, mPaint);
    }
}
