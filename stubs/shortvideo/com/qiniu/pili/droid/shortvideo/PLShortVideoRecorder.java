// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): the sectioned recorder.
// There is no camera or codec: it records nothing real (prepare makes the record setting's cache
// folder, as the SDK does for its section files), but sections last as long as the wall
// clock says (divided by the record speed when the record setting follows speed), it reports the
// recording state to the listener on the main thread, stops at the maximum duration, and
// concatSections writes a small stand-in file at the record setting's video path.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {
    private static final long TICK_MS = 100;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private PLRecordStateListener stateListener;
    private PLFocusListener focusListener;
    private PLVideoEncodeSetting encodeSetting;
    private PLRecordSetting recordSetting;
    private boolean prepared, resumed, recording, frontCamera;
    private double speed = 1;
    private long sectionStart;
    private String musicFile, builtinFilter;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            long section = sectionMs();
            long max = recordSetting.getMaxRecordDuration();
            if (sum() + section >= max) {
                finishSection(max - sum());
                post(() -> stateListener.onRecordCompleted());
                return;
            }
            final long total = sum() + section;
            final int count = sections.size() + 1;
            post(() -> stateListener.onSectionRecording(section, total, count));
            main.postDelayed(this, TICK_MS);
        }
    };

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        this.encodeSetting = videoEncodeSetting;
        this.recordSetting = recordSetting;
        if (recordSetting.getVideoCacheDir() != null) new File(recordSetting.getVideoCacheDir()).mkdirs();
        frontCamera = cameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        prepared = true;
        ready();
    }

    public void setRecordStateListener(PLRecordStateListener l) {
        stateListener = l;
    }

    public void setFocusListener(PLFocusListener l) {
        focusListener = l;
    }

    /** Opens the (stand-in) camera; onReady follows once prepared. */
    public void resume() {
        resumed = true;
        ready();
    }

    /** Closes the camera; an open section ends. */
    public void pause() {
        endSection();
        resumed = false;
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        recording = prepared = resumed = false;
    }

    public boolean beginSection() {
        if (!prepared || !resumed || recording || sum() >= recordSetting.getMaxRecordDuration()) return false;
        recording = true;
        sectionStart = SystemClock.elapsedRealtime();
        post(() -> stateListener.onRecordStarted());
        main.postDelayed(tick, TICK_MS);
        return true;
    }

    public boolean endSection() {
        if (!recording) return false;
        finishSection(Math.min(sectionMs(), recordSetting.getMaxRecordDuration() - sum()));
        return true;
    }

    public boolean deleteLastSection() {
        if (recording || sections.isEmpty()) return false;
        final long removed = sections.remove(sections.size() - 1);
        final long total = sum();
        final int count = sections.size();
        post(() -> stateListener.onSectionDecreased(removed, total, count));
        return true;
    }

    public void concatSections(PLVideoSaveListener listener) {
        endSection();
        if (sections.isEmpty()) {
            main.post(() -> listener.onSaveVideoFailed(StandInVideo.ERROR_IO));
            return;
        }
        StandInVideo.save(recordSetting.getVideoFilepath(), sum(), listener);
    }

    public void captureFrame(final PLCaptureFrameListener listener) {
        // The frame is a blank grey picture at the encoding size, stamped with the recorded total,
        // not a camera image as the SDK gives.
        final PLVideoFrame frame = new PLVideoFrame(encodeSetting.getVideoEncodingWidth(),
                encodeSetting.getVideoEncodingHeight(), sum());
        main.post(() -> listener.onFrameCaptured(frame));
    }

    public void setRecordSpeed(double speed) {
        this.speed = speed;
    }

    public void setMusicFile(String path) {
        // Only stored; unlike the SDK, no music is mixed into the recording.
        musicFile = path;
    }

    public void switchCamera() {
        // Only flips the flag; no camera is reopened.
        frontCamera = !frontCamera;
    }

    /** The stand-in camera has no flash. */
    public boolean isFlashSupport() {
        return false;
    }

    public boolean setFlashEnabled(boolean enabled) {
        // Always false: there is no flash to switch.
        return false;
    }

    public void manualFocus(int focusBlockWidth, int focusBlockHeight, int x, int y) {
        if (focusListener == null) return;
        // Reports success at once, ignoring the point and block size, where the SDK focuses the
        // camera there and reports the outcome.
        main.post(() -> {
            focusListener.onManualFocusStart(true);
            focusListener.onManualFocusStop(true);
        });
    }

    /** No exposure control: both bounds are 0. */
    public int getMaxExposureCompensation() {
        return 0;
    }

    public int getMinExposureCompensation() {
        return 0;
    }

    /** The stand-in ships no filters. */
    public PLBuiltinFilter[] getBuiltinFilterList() {
        return new PLBuiltinFilter[0];
    }

    public void setBuiltinFilter(String name) {
        // Only stored; no filter is applied to anything.
        builtinFilter = name;
    }

    private void ready() {
        if (prepared && resumed) post(() -> stateListener.onReady());
    }

    private void finishSection(long durationMs) {
        recording = false;
        main.removeCallbacks(tick);
        sections.add(durationMs);
        final long total = sum();
        final int count = sections.size();
        post(() -> stateListener.onRecordStopped());
        post(() -> stateListener.onSectionIncreased(durationMs, total, count));
    }

    private long sectionMs() {
        long wall = SystemClock.elapsedRealtime() - sectionStart;
        boolean followsSpeed = recordSetting.IsRecordSpeedVariable() && encodeSetting.IsConstFrameRateEnabled();
        return followsSpeed ? (long) (wall / speed) : wall;
    }

    private long sum() {
        long s = 0;
        for (long d : sections) s += d;
        return s;
    }

    private void post(Runnable r) {
        main.post(() -> {
            if (stateListener != null) r.run();
        });
    }
}
