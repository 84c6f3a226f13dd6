/*
 * Forwards danmaku text and lifecycle calls to an attached view, and does nothing before
 * setDanmakuView is called or after destroy.
 */
package com.peldazo.diaoyu.chat.liveroom.common.widget.danmaku;

import android.app.Activity;
import android.graphics.Color;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * 弹幕：把观众发的弹幕以 "昵称：内容" 飘过弹幕层。
 */
public class TCDanmuMgr {
    private IDanmakuView mDanmakuView;

    public TCDanmuMgr(Activity activity) {
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        mDanmakuView = danmakuView;
    }

    public void addDanmu(String avatar, String name, String text) {
        if (mDanmakuView == null) return;
        // A null name drops the prefix so only the text shows; for example, name "A" and text "hi"
        // give "A：hi".
        mDanmakuView.addDanmaku((name == null ? "" : name + "：") + text, Color.WHITE);
    }

    public void resume() {
        if (mDanmakuView != null) mDanmakuView.resume();
    }

    public void pause() {
        if (mDanmakuView != null) mDanmakuView.pause();
    }

    public void destroy() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
            // Cleared so that later calls become no-ops.
            mDanmakuView = null;
        }
    }
}
