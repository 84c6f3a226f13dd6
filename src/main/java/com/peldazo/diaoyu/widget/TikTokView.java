/*
 * Control component that receives player states through onPlayStateChanged. It shows the
 * cover_image child until playback starts, and shows a centred play glyph while paused. The glyph
 * TextView is built in code and added after inflation, so it draws above the inflated children.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 整屏视频页上跟着播放器状态走的一层：封面图（cover_image）在开始播放后隐藏，
 * 暂停时显示播放图标；点一下暂停/继续由控制器处理。
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    private ImageView mThumb;
    private final TextView mPlayBtn;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayBtn = new TextView(context);
        mPlayBtn.setText("\u25B6");
        mPlayBtn.setTextSize(48);
        mPlayBtn.setTextColor(Color.argb(0xAA, 0xFF, 0xFF, 0xFF));
        mPlayBtn.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // mThumb stays null if the layout has no cover_image view, which is why onPlayStateChanged
        // checks it for null.
        mThumb = (ImageView) findViewById(com.peldazo.diaoyu.R.id.cover_image);
        addView(mPlayBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
                if (mThumb != null) mThumb.setVisibility(VISIBLE);
                mPlayBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                if (mThumb != null) mThumb.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                // The cover is not shown again on pause. The paused frame stays visible under the
                // play glyph.
                if (mThumb != null) mThumb.setVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
                break;
            // Any other state leaves both views as they were.
            default:
                break;
        }
    }
}
