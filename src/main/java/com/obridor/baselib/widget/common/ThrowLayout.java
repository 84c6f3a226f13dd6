package com.obridor.baselib.widget.common;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The page laid over a screen's content when there is nothing to show: an empty list, a server or
 * network error. It shows an optional icon, a message and, when a retry listener is given, a
 * button that hides the page and calls the listener. Touches elsewhere pass to the content below,
 * so an empty list can still be pulled to refresh.
 */
public class ThrowLayout extends FrameLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    private final ImageView icon;
    private final TextView message;
    private final TextView button;

    public ThrowLayout(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        icon = new ImageView(context);
        message = new TextView(context);
        message.setTextColor(Color.GRAY);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFFC9A063);
        int pad = dp(8);
        button.setPadding(pad * 3, pad, pad * 3, pad);
        box.addView(icon);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.topMargin = pad;
        box.addView(message, lp);
        box.addView(button, new LinearLayout.LayoutParams(lp));
        addView(box, new LayoutParams(-2, -2, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * iconId 0 shows no icon; without a listener no button is shown.
     */
    public void show(String msg, int iconId, OnRetryListener listener, String btnTitle) {
        icon.setVisibility(iconId == 0 ? GONE : VISIBLE);
        if (iconId != 0) {
            icon.setImageResource(iconId);
        }
        message.setText(msg);
        button.setVisibility(listener == null ? GONE : VISIBLE);
        button.setText(btnTitle == null ? "重新加载" : btnTitle);
        button.setOnClickListener(listener == null ? null : (View v) -> {
            setVisibility(GONE);
            listener.onRetry();
        });
        setVisibility(VISIBLE);
        bringToFront();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
