// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): the editor/previewer. There
// is no decoder or renderer: playback only keeps a position that advances by the wall clock and
// loops over the source duration; the filter hook is told its surface was created and destroyed.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.View;

public class PLShortVideoEditor {
    private final GLSurfaceView preview;
    private long durationMs;
    private String destFilepath;
    private boolean playing;
    private long startWall;
    private long basePosition;
    private PLVideoFilterListener filterListener;

    public PLShortVideoEditor(GLSurfaceView preview) {
        this.preview = preview;
    }

    public void setVideoEditSetting(PLVideoEditSetting setting) {
        durationMs = new PLMediaFile(setting.getSourceFilepath()).getDurationMs();
        destFilepath = setting.getDestFilepath();
    }

    /** Writes the destination file (the stand-in video of the source's duration); overlays are not composited. */
    public void save(PLVideoSaveListener listener) {
        StandInVideo.save(destFilepath, durationMs, listener);
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getCurrentPosition() {
        long p = basePosition + (playing ? SystemClock.elapsedRealtime() - startWall : 0);
        return (int) (durationMs > 0 ? p % durationMs : 0);
    }

    public void seekTo(int timeMs) {
        basePosition = Math.max(0, timeMs);
        startWall = SystemClock.elapsedRealtime();
    }

    public void startPlayback() {
        startPlayback(null);
    }

    public void startPlayback(PLVideoFilterListener listener) {
        filterListener = listener;
        if (listener != null) {
            listener.onSurfaceCreated();
            listener.onSurfaceChanged(preview.getWidth(), preview.getHeight());
        }
        basePosition = 0;
        startWall = SystemClock.elapsedRealtime();
        playing = true;
    }

    public void resumePlayback() {
        if (playing) return;
        startWall = SystemClock.elapsedRealtime();
        playing = true;
    }

    public void pausePlayback() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        basePosition = 0;
        if (filterListener != null) {
            filterListener.onSurfaceDestroy();
            filterListener = null;
        }
    }

    /** Nothing is rendered, so the overlay view is not composited into any frame. */
    public void setViewTimeline(View view, long startTimeMs, long durationMs) {
    }
}
