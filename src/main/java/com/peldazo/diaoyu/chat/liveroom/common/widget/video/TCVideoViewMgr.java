/*
 * Creates a fixed pool of MAX_VIEWS frames in the activity's content view at construction and
 * hands them out by user id. applyVideoView reuses a frame already held by that id or claims the
 * first free one. The recycle methods reset frames to hidden and unassigned.
 */
package com.peldazo.diaoyu.chat.liveroom.common.widget.video;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理最多 3 个连麦小画面，竖排在屏幕右侧。
 */
public class TCVideoViewMgr {
    private static final int MAX_VIEWS = 3;
    private final List<TCVideoView> mVideoViews = new ArrayList<>();

    public TCVideoViewMgr(Activity activity, TCVideoView.OnRoomViewListener listener) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are in dp: with density 2, each frame is 200 by 300 px.
        int width = (int) (100 * density);
        int height = (int) (150 * density);
        for (int i = 0; i < MAX_VIEWS; i++) {
            TCVideoView view = new TCVideoView(activity, listener);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.END | Gravity.BOTTOM);
            // Frames stack upward from 60 dp, one every 160 dp, leaving 10 dp between 150 dp
            // frames; with density 2 the margins are 120, 440 and 760 px.
            lp.bottomMargin = (int) ((60 + i * 160) * density);
            root.addView(view, lp);
            mVideoViews.add(view);
        }
    }

    /** 给这个用户分配一个小画面；已分配的直接返回，满了返回 null */
    public TCVideoView applyVideoView(String userID) {
        if (userID == null) return null;
        // Checked first, so a repeated request for the same user returns the same frame instead of
        // taking a second one.
        for (TCVideoView view : mVideoViews) {
            if (view.isUsed && userID.equals(view.userID)) return view;
        }
        for (TCVideoView view : mVideoViews) {
            if (!view.isUsed) {
                view.isUsed = true;
                view.userID = userID;
                view.setVisibility(View.VISIBLE);
                return view;
            }
        }
        return null;
    }

    public void recycleVideoView(String userID) {
        for (TCVideoView view : mVideoViews) {
            // A null id frees nothing.
            if (view.isUsed && userID != null && userID.equals(view.userID)) {
                recycle(view);
            }
        }
    }

    public void recycleVideoView() {
        for (TCVideoView view : mVideoViews) {
            recycle(view);
        }
    }

    public void showLog(boolean show) {
        for (TCVideoView view : mVideoViews) {
            if (view.isUsed) view.videoView.showLog(show);
        }
    }

    private void recycle(TCVideoView view) {
        view.isUsed = false;
        view.userID = null;
        // stopLoading(false) hides both the label and the kick button before the frame itself is
        // hidden.
        view.stopLoading(false);
        view.setVisibility(View.GONE);
    }
}
