// Stand-in for the modified TUIKit's TitleBarLayout (com.tencent.qcloud.tim.uikit.component): a
// plain bar built in code with a back button, the title and a settings button.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView left, title, right;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        left = text("返回", pad);
        title = text("", pad);
        title.setGravity(Gravity.CENTER);
        right = text("设置", pad);
        addView(left);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    private TextView text(String s, int pad) {
        TextView v = new TextView(getContext());
        v.setText(s);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }

    public void setTitle(String s) {
        title.setText(s);
    }

    public void setOnLeftClickListener(OnClickListener l) {
        left.setOnClickListener(l);
    }

    public void setOnRightClickListener(OnClickListener l) {
        right.setOnClickListener(l);
    }
}
