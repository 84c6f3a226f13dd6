// Stand-in for PLDroidPlayer's PLVideoTextureView (com.pili.pldroid.player.widget): a player
// with no decoder. It renders nothing (an empty TextureView) but goes through the player states:
// setVideoPath prepares on the main thread and reports onPrepared; start() once prepared plays
// and reports MEDIA_INFO_VIDEO_RENDERING_START (once per prepare); pause/stop end playing. An
// empty path reports onError. The buffering indicator shows while preparing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoTextureView extends FrameLayout {
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextureView textureView;
    private String path;
    private boolean preparing, prepared, playing, paused, wantPlay, rendered, looping, mirror;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;
    private AVOptions options;
    private View bufferingIndicator;
    private PLOnInfoListener onInfo;
    private PLOnErrorListener onError;
    private PLOnPreparedListener onPrepared;
    /**
     * This listener is kept but never called, whereas the library reports each new video size.
     */
    private PLOnVideoSizeChangedListener onVideoSizeChanged;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    /**
     * Stored only; the view is not rescaled, unlike the library's player.
     */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        textureView.setScaleX(mirror ? -1 : 1);
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
        showBuffering(preparing);
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        onInfo = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        onError = l;
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
    }

    public void setVideoPath(String path) {
        reset();
        this.path = path;
        prepare();
    }

    public void start() {
        wantPlay = true;
        if (prepared) play();
        else if (!preparing) prepare();
    }

    public void pause() {
        wantPlay = false;
        playing = false;
        paused = true;
    }

    public void stopPlayback() {
        reset();
    }

    public boolean isPlaying() {
        return playing;
    }

    public PlayerState getPlayerState() {
        if (playing) return PlayerState.PLAYING;
        if (preparing) return PlayerState.PREPARING;
        if (prepared) return paused ? PlayerState.PAUSED : PlayerState.PREPARED;
        return PlayerState.IDLE;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    private void prepare() {
        if (TextUtils.isEmpty(path)) {
            main.post(() -> {
                if (onError != null) onError.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED, null);
            });
            return;
        }
        preparing = true;
        showBuffering(true);
        main.post(() -> {
            preparing = false;
            prepared = true;
            showBuffering(false);
            // Always reports 0, whereas the library passes the time that preparing took.
            if (onPrepared != null) onPrepared.onPrepared(0);
            if (wantPlay) play();
        });
    }

    private void play() {
        if (playing) return;
        playing = true;
        paused = false;
        showBuffering(false);
        if (!rendered) {
            rendered = true;
            main.post(() -> {
                if (playing && onInfo != null) onInfo.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0, null);
            });
        }
    }

    private void reset() {
        main.removeCallbacksAndMessages(null);
        preparing = prepared = playing = paused = wantPlay = rendered = false;
        showBuffering(false);
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
    }
}
