/*
 * Builds a PLShortVideoRecorder from ConfigActivity's value arrays, prepares it on the preview
 * GLSurfaceView, and then reacts to its callbacks. The record button toggles sections according to
 * the recording flag, which only onRecordStarted and onRecordStopped change. The section callbacks
 * keep sectionCount and the time label current. The recorder follows the activity lifecycle: it is
 * resumed in onResume, paused in onPause and destroyed in onDestroy.
 */
package com.qiniu.video.activity;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obridor.fish.R;
import com.obridor.fish.video.activity.PlaybackActivity;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.video.utils.Config;
import com.qiniu.video.utils.ToastUtils;

import java.util.Locale;

/**
 * Records a short video in sections (录制 starts and pauses, 回删 drops the last section) up to
 * MAX_DURATION, with the settings whose ConfigActivity positions come as extras. 完成 (or reaching the
 * maximum) joins the sections into Config.RECORD_FILE_PATH and opens PlaybackActivity to publish
 * it.
 */
public class VideoRecordActivity extends AppCompatActivity implements PLRecordStateListener, PLVideoSaveListener {
    /**
     * 15 s, passed to PLRecordSetting as the cap on the total recorded length.
     */
    private static final long MAX_DURATION = 15 * 1000;

    private PLShortVideoRecorder recorder;
    private TextView tvRecord, tvTime;
    private boolean recording;
    private int sectionCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_record);
        tvRecord = findViewById(R.id.tv_record);
        tvTime = findViewById(R.id.tv_time);

        // Each setting is read as an index, taken from an extra or else ConfigActivity's current
        // position, into the matching ConfigActivity array. Extras must therefore be valid indexes
        // into those arrays.
        PLCameraSetting camera = new PLCameraSetting()
                .setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK)
                .setCameraPreviewSizeRatio(ConfigActivity.PREVIEW_SIZE_RATIO_ARRAY[pos("PreviewSizeRatio", ConfigActivity.PREVIEW_SIZE_RATIO_POS)])
                .setCameraPreviewSizeLevel(ConfigActivity.PREVIEW_SIZE_LEVEL_ARRAY[pos("PreviewSizeLevel", ConfigActivity.PREVIEW_SIZE_LEVEL_POS)]);
        int channel = ConfigActivity.AUDIO_CHANNEL_NUM_ARRAY[pos("AudioChannelNum", ConfigActivity.AUDIO_CHANNEL_NUM_POS)];
        PLMicrophoneSetting microphone = new PLMicrophoneSetting().setChannelConfig(channel);
        // One choice drives both encoders, so true enables hardware codecs for video and audio
        // alike.
        boolean hw = ConfigActivity.ENCODING_MODE_LEVEL_ARRAY[pos("EncodingMode", ConfigActivity.ENCODING_MODE_LEVEL_POS)];
        PLVideoEncodeSetting video = new PLVideoEncodeSetting(this)
                .setEncodingSizeLevel(ConfigActivity.ENCODING_SIZE_LEVEL_ARRAY[pos("EncodingSizeLevel", ConfigActivity.ENCODING_SIZE_LEVEL_POS)])
                .setEncodingBitrate(ConfigActivity.ENCODING_BITRATE_LEVEL_ARRAY[pos("EncodingBitrateLevel", ConfigActivity.ENCODING_BITRATE_LEVEL_POS)])
                .setHWCodecEnabled(hw);
        // Converts the channel mask to a count: the mono mask (array index 0) gives 1 channel, and
        // stereo gives 2.
        PLAudioEncodeSetting audio = new PLAudioEncodeSetting().setHWCodecEnabled(hw)
                .setChannels(channel == ConfigActivity.AUDIO_CHANNEL_NUM_ARRAY[0] ? 1 : 2);
        // Initialises the storage paths only when nothing has set them yet, so the cache dir and
        // output path below are not null.
        if (Config.VIDEO_STORAGE_DIR == null) {
            Config.init(this);
        }
        PLRecordSetting record = new PLRecordSetting()
                .setMaxRecordDuration(MAX_DURATION)
                .setVideoCacheDir(Config.VIDEO_STORAGE_DIR)
                .setVideoFilepath(Config.RECORD_FILE_PATH);

        recorder = new PLShortVideoRecorder();
        recorder.setRecordStateListener(this);
        // The face-beauty values passed here are fixed and are not taken from the settings.
        recorder.prepare((GLSurfaceView) findViewById(R.id.preview), camera, microphone, video, audio,
                new PLFaceBeautySetting(1.0f, 0.5f, 0.5f), record);

        tvRecord.setOnClickListener(v -> {
            // recording reflects the last start or stop callback, not the tap itself. A false
            // result from beginSection means no section began, and a toast says so.
            if (recording) {
                recorder.endSection();
            } else if (!recorder.beginSection()) {
                ToastUtils.showShortToast("无法开始录制");
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(v -> recorder.deleteLastSection());
        findViewById(R.id.tv_switch).setOnClickListener(v -> recorder.switchCamera());
        findViewById(R.id.tv_finish).setOnClickListener(v -> finishRecord());
    }

    /** The position of a setting passed in the extra, else the current one. */
    private int pos(String extra, int def) {
        // getIntExtra returns def when the extra is absent, so a caller that passes nothing gets
        // ConfigActivity's current positions.
        return getIntent().getIntExtra(extra, def);
    }

    private void finishRecord() {
        // sectionCount changes only in the section callbacks, so this check blocks concatenation
        // until at least one section has been recorded and kept.
        if (sectionCount == 0) {
            ToastUtils.showShortToast("请先录制视频");
            return;
        }
        // This activity is the PLVideoSaveListener, so the result arrives in onProgressUpdate and
        // the onSaveVideo methods below.
        recorder.concatSections(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recorder.resume();
    }

    @Override
    protected void onPause() {
        recorder.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        recorder.destroy();
        super.onDestroy();
    }

    @Override
    public void onReady() {
        tvRecord.setEnabled(true);
    }

    @Override
    public void onError(int code) {
        ToastUtils.showShortToast("录制出错：" + code);
    }

    @Override
    public void onDurationTooShort() {
        ToastUtils.showShortToast("录制时间太短");
    }

    @Override
    public void onRecordStarted() {
        recording = true;
        tvRecord.setText("暂停");
    }

    @Override
    public void onSectionRecording(long sectionDurationMs, long videoDurationMs, int count) {
        // Shows videoDurationMs rather than the section's own length, so the label counts the
        // whole video.
        showTime(videoDurationMs);
    }

    @Override
    public void onRecordStopped() {
        recording = false;
        tvRecord.setText("录制");
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int count) {
        // The count is stored as reported, so the finish check tracks the recorder's sections
        // after deletions too.
        sectionCount = count;
        showTime(totalDuration);
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int count) {
        sectionCount = count;
        showTime(totalDuration);
    }

    @Override
    public void onRecordCompleted() {
        // Reaching the maximum takes the same path as the finish button, including the
        // empty-section check.
        finishRecord();
    }

    private void showTime(long ms) {
        // Shows tenths of a second, so 12400 ms appears as 12.4秒.
        tvTime.setText(String.format(Locale.CHINA, "%.1f秒", ms / 1000f));
    }

    @Override
    public void onSaveVideoSuccess(String filePath) {
        PlaybackActivity.start(this, filePath);
        // Calling finish() after starting playback takes the recorder screen off the back stack,
        // so pressing back does not return here.
        finish();
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        ToastUtils.showShortToast("视频保存失败");
    }

    @Override
    public void onSaveVideoCanceled() {
        ToastUtils.showShortToast("已取消");
    }

    @Override
    public void onProgressUpdate(float percentage) {
        // Treats percentage as a 0-1 fraction and truncates it: 0.456 shows as "合成中 45%".
        tvTime.setText(String.format(Locale.CHINA, "合成中 %d%%", (int) (percentage * 100)));
    }
}
