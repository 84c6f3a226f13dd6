/*
 * Sizes every compound drawable to a square as large as the text size before handing it to
 * TextView. The constructor passes the drawables read from XML through the same sizing again.
 */
package com.obridor.baselib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text whose side pictures (android:drawableLeft/Right/Top/Bottom) are drawn at the height of its
 * text, whatever their own size.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // getTextSize is in pixels, so 14sp on a density-3 screen gives 42×42 bounds.
        int size = (int) getTextSize();
        for (Drawable drawable : new Drawable[]{left, top, right, bottom}) {
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
            }
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
