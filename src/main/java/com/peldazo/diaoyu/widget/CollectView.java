package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The like heart of a comment: red when checked, grey otherwise. The owner sets the state from
 * its data; a tap only reports to the listener.
 */
public class CollectView extends AppCompatTextView {

    public CollectView(Context context) {
        this(context, null);
    }

    public CollectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setText("\u2665");
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setTextColor(checked ? Color.parseColor("#FF2C55") : Color.parseColor("#999999"));
    }

    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CollectView.this);
            }
        });
    }

    public interface OnClickListener {
        void onClick(CollectView cv);
    }
}
