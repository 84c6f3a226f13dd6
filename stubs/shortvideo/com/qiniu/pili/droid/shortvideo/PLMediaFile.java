// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): reads a video file's
// duration (one made by the stand-in recorder/composer, or any other by its metadata; 25 frames a
// second). A file of unknown duration has no frames, but a frame asked for by time is still given,
// as the app draws it unchecked.
package com.qiniu.pili.droid.shortvideo;

public class PLMediaFile {
    private static final int FPS = 25;
    private final long durationMs;

    public PLMediaFile(String path) {
        durationMs = StandInVideo.durationMs(path);
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getVideoFrameCount(boolean keyFrame) {
        return (int) (durationMs * FPS / 1000);
    }

    public PLVideoFrame getVideoFrameByIndex(int index, boolean keyFrame) {
        return getVideoFrameByTime(index * 1000L / FPS, keyFrame);
    }

    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame) {
        return new PLVideoFrame(360, 640, Math.max(0, Math.min(timeMs, durationMs)));
    }

    /** Frees the file's extractor and decoder; the duration was read when made, so none is held. */
    public void release() {
    }
}
