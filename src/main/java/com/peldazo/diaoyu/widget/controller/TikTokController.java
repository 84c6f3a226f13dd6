/*
 * Video controller whose only behaviour is a click on itself that toggles the parent VideoView
 * between pause and resume.
 */
package com.peldazo.diaoyu.widget.controller;

import android.content.Context;
import android.view.View;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 整屏短视频的控制层：没有进度条等控件，点一下画面暂停或继续播放。
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the controller sits directly inside a VideoView, since that
                // parent is the player it drives.
                if (!(getParent() instanceof VideoView)) return;
                VideoView player = (VideoView) getParent();
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.resume();
                }
            }
        });
    }
}
