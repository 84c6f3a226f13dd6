/*
 * Builds a clickable vertical bar entry: a 16 sp label over a 20 by 2 dp accent underline, 4 dp
 * below it. startActive makes the label accent-coloured and bold and shows the line. cancelActive
 * greys the label, resets the typeface and hides the line. The constructor ends inactive. Each
 * item changes only itself, so the bar's owner must deactivate the others.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * One entry of the main bottom bar: its label (android:text) over an underline. The active entry
 * shows the label bold in the accent colour with the underline; the others are grey.
 */
public class NaviItem extends LinearLayout {

    private static final int COLOR_ACTIVE = Color.parseColor("#FF2C55");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private final TextView mTvLabel;
    private final View mLine;

    public NaviItem(Context context) {
        this(context, null);
    }

    public NaviItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A LinearLayout is not clickable by default, so this lets the entry take taps.
        setClickable(true);
        // Density converts dp to pixels. At density 3 the underline is 60 by 6 px with a 12 px top
        // margin.
        float density = getResources().getDisplayMetrics().density;
        mTvLabel = new TextView(context);
        mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvLabel.setGravity(Gravity.CENTER);
        if (attrs != null) {
            android.content.res.TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            mTvLabel.setText(ta.getText(0));
            ta.recycle();
        }
        addView(mTvLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLine = new View(context);
        // The line's colour is fixed; only its visibility changes between states.
        mLine.setBackgroundColor(COLOR_ACTIVE);
        LayoutParams lp = new LayoutParams((int) (20 * density), (int) (2 * density));
        lp.topMargin = (int) (4 * density);
        addView(mLine, lp);
        // Every entry starts in the inactive look until its owner activates one.
        cancelActive();
    }

    public void startActive() {
        mTvLabel.setTextColor(COLOR_ACTIVE);
        mTvLabel.setTypeface(Typeface.DEFAULT_BOLD);
        mLine.setVisibility(VISIBLE);
    }

    public void cancelActive() {
        mTvLabel.setTextColor(COLOR_NORMAL);
        mTvLabel.setTypeface(Typeface.DEFAULT);
        // INVISIBLE keeps the line's space, so the label does not shift between states.
        mLine.setVisibility(INVISIBLE);
    }
}
