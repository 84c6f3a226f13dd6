/*
 * Builds a vertical LinearLayout with an icon above a small white centred label, both added in
 * code. From XML it reads the standard android:src and android:text attributes. setImgShow changes
 * the icon later.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 上图下字的竖排按钮（拍摄页的闪光灯等），图标取 android:src，文字取 android:text。
 */
public class MyVerticalView extends LinearLayout {
    private final ImageView mImg;
    private final TextView mText;

    public MyVerticalView(Context context) {
        this(context, null);
    }

    public MyVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mImg = new ImageView(context);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        // The single-argument setTextSize takes sp, so the label is 12 sp.
        mText.setTextSize(12);
        mText.setGravity(Gravity.CENTER);
        if (attrs != null) {
            // Indices 0 and 1 follow the order in the attribute array: src, then text.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
            // A missing attribute gives a null drawable or null text, leaving that part empty.
            mImg.setImageDrawable(a.getDrawable(0));
            mText.setText(a.getText(1));
            a.recycle();
        }
        // The image is added first, so it sits above the label.
        addView(mImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImgShow(int resId) {
        mImg.setImageResource(resId);
    }
}
