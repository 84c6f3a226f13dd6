/*
 * One small co-host frame: a full-size video view, with a centered loading label and a top-end
 * kick button stacked over it. startLoading and stopLoading switch between the label and the
 * button. The whole frame starts hidden until TCVideoViewMgr shows it.
 */
package com.peldazo.diaoyu.chat.liveroom.common.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 连麦者的小画面：画面、加载提示和主播用的"踢出"按钮。
 */
public class TCVideoView extends FrameLayout {

    public interface OnRoomViewListener {
        void onKickUser(String userId);
    }

    public final TXCloudVideoView videoView;
    private final TextView mLoading;
    private final Button mKickOut;
    /**
     * userID and isUsed are package-private and are set by TCVideoViewMgr when it assigns or frees
     * this frame.
     */
    String userID;
    boolean isUsed;

    public TCVideoView(Context context, final OnRoomViewListener listener) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoading = new TextView(context);
        mLoading.setText("连麦中…");
        mLoading.setTextColor(Color.WHITE);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mKickOut = new Button(context);
        mKickOut.setText("踢出");
        mKickOut.setVisibility(GONE);
        mKickOut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads userID at click time, so the id is whichever user holds the frame at that
                // moment.
                if (listener != null) listener.onKickUser(userID);
            }
        });
        addView(mKickOut, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setVisibility(GONE);
    }

    public void startLoading() {
        // Hides the button so it never shows together with the loading label.
        mKickOut.setVisibility(GONE);
        mLoading.setVisibility(VISIBLE);
    }

    /** @param success 画面已出来时显示踢出按钮 */
    public void stopLoading(boolean success) {
        mLoading.setVisibility(GONE);
        // With false, both the label and the button end up hidden, as on recycle.
        mKickOut.setVisibility(success ? VISIBLE : GONE);
    }
}
