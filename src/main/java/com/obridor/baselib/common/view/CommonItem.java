/*
 * Builds a settings row in code: a horizontal LinearLayout with 15dp padding and a minimum height
 * of three times that. It holds a black title, a grey value aligned to the end that fills the free
 * width, and a switch at the end. The three children are public fields so screens set text, colour
 * and switch state directly; the layout attributes only give starting values.
 */
package com.obridor.baselib.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.obridor.fish.R;

/**
 * One row of a settings or form list: a title on the left, a value (rightText) on the right and
 * optionally a switch. Layout attributes: app:ci_title, app:ci_right_text, app:ci_switch.
 */
public class CommonItem extends LinearLayout {
    public TextView titleTv;
    public TextView rightText;
    public Switch switchBtn;

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // For example, density 2 gives pad 30px, so all sides get 30px and the minimum height is
        // 90px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setMinimumHeight(pad * 3);
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText = new TextView(context);
        rightText.setTextColor(Color.GRAY);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        switchBtn = new Switch(context);
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the value all the width left by the title and switch, which
        // pushes the switch to the end.
        addView(rightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(switchBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Attributes are read after the children exist so they can be applied. A missing ci_title
        // or ci_right_text gives null, which shows as empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        titleTv.setText(a.getString(R.styleable.CommonItem_ci_title));
        rightText.setText(a.getString(R.styleable.CommonItem_ci_right_text));
        // The switch is GONE, taking no space, unless ci_switch is true.
        switchBtn.setVisibility(a.getBoolean(R.styleable.CommonItem_ci_switch, false) ? VISIBLE : GONE);
        // recycle hands the TypedArray back, so it must not be read after this.
        a.recycle();
    }
}
