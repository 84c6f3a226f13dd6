/*
 * Builds a form input row in code: a horizontal LinearLayout holding a black 15sp title and a
 * borderless 14sp EditText. The EditText is aligned to the end and takes the remaining width. Both
 * children are public fields for direct use; ci_title and ci_hint only set the starting title and
 * hint.
 */
package com.obridor.baselib.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obridor.fish.R;

/**
 * A form row with a title on the left and a text field (editText) on the right. Layout
 * attributes: app:ci_title, app:ci_hint.
 */
public class CommonEditTextItem extends LinearLayout {
    public TextView titleTv;
    public EditText editText;

    public CommonEditTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 15dp at the sides and half that top and bottom, e.g. density 2 gives 30px
        // left and right and 15px top and bottom.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad / 2);
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText = new EditText(context);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // A null background removes the EditText's default underline.
        editText.setBackground(null);
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the field all the width the title leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // Attributes are read after both children exist. A missing attribute gives null, which
        // leaves the title or hint empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEditTextItem);
        titleTv.setText(a.getString(R.styleable.CommonEditTextItem_ci_title));
        editText.setHint(a.getString(R.styleable.CommonEditTextItem_ci_hint));
        // recycle hands the TypedArray back, so it must not be read after this.
        a.recycle();
    }
}
