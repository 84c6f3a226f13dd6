// Stand-in for LiteAV's TXCloudVideoView (com.tencent.rtmp.ui): there is no camera or decoder
// here, so the view renders no video; showLog shows a small status line inside the log margins.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TXCloudVideoView extends FrameLayout {
    private final TextView log;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        log = new TextView(context);
        log.setText("TXCloudVideoView: no video");
        log.setVisibility(GONE);
        addView(log, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Margins of the log line, in dp. */
    public void setLogMargin(float left, float right, float top, float bottom) {
        float d = getResources().getDisplayMetrics().density;
        log.setPadding((int) (left * d), (int) (top * d), (int) (right * d), (int) (bottom * d));
    }

    public void showLog(boolean show) {
        log.setVisibility(show ? VISIBLE : GONE);
    }
}
