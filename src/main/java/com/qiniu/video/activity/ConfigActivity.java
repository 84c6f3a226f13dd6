/*
 * Settings screen built entirely in code, with one labelled Spinner per setting. Each setting
 * pairs a value array with a static *_POS index into it. The spinner starts at the stored index
 * and writes any new selection straight back to that field. VideoRecordActivity indexes the same
 * arrays, so each label list here must keep the order of its array.
 */
package com.qiniu.video.activity;

import android.media.AudioFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

/**
 * The recorder's settings. Each setting is a choice among the values below; the *_POS fields hold
 * the chosen position (the defaults are those the main screen passes to VideoRecordActivity), and
 * this screen lets them be changed.
 */
public class ConfigActivity extends AppCompatActivity {

    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO[] PREVIEW_SIZE_RATIO_ARRAY = {
            PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3, PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9};
    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL[] PREVIEW_SIZE_LEVEL_ARRAY = {
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P, PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P,
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1080P};
    /** true: hardware encoding. */
    public static final boolean[] ENCODING_MODE_LEVEL_ARRAY = {true, false};
    public static final PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL[] ENCODING_SIZE_LEVEL_ARRAY = {
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_3,
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_544P_3,
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3};
    /**
     * The 2Mbps entry is 2000 * 1024, which is 2,048,000.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {1000 * 1024, 2000 * 1024, 4000 * 1024};
    /**
     * These are AudioFormat channel masks, not counts. VideoRecordActivity maps the mono mask to 1
     * channel and any other mask to 2.
     */
    public static final int[] AUDIO_CHANNEL_NUM_ARRAY = {AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO};

    /**
     * Static and mutable: a choice is held in memory for the process, not saved, and becomes the
     * default that VideoRecordActivity uses when no extra is passed.
     */
    public static int PREVIEW_SIZE_RATIO_POS = 1;
    public static int PREVIEW_SIZE_LEVEL_POS = 1;
    /**
     * Index 0 in ENCODING_MODE_LEVEL_ARRAY is true, so hardware encoding is the default.
     */
    public static int ENCODING_MODE_LEVEL_POS = 0;
    public static int ENCODING_SIZE_LEVEL_POS = 1;
    public static int ENCODING_BITRATE_LEVEL_POS = 1;
    public static int AUDIO_CHANNEL_NUM_POS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("录制设置");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Each lambda stores the chosen index in its static field. The option labels follow the
        // order of the matching value array.
        addChoice(root, "预览比例", new String[]{"4:3", "16:9"}, PREVIEW_SIZE_RATIO_POS, p -> PREVIEW_SIZE_RATIO_POS = p);
        addChoice(root, "预览清晰度", new String[]{"480P", "720P", "1080P"}, PREVIEW_SIZE_LEVEL_POS, p -> PREVIEW_SIZE_LEVEL_POS = p);
        addChoice(root, "编码方式", new String[]{"硬编", "软编"}, ENCODING_MODE_LEVEL_POS, p -> ENCODING_MODE_LEVEL_POS = p);
        addChoice(root, "视频尺寸", new String[]{"480P", "544P", "720P"}, ENCODING_SIZE_LEVEL_POS, p -> ENCODING_SIZE_LEVEL_POS = p);
        addChoice(root, "码率", new String[]{"1Mbps", "2Mbps", "4Mbps"}, ENCODING_BITRATE_LEVEL_POS, p -> ENCODING_BITRATE_LEVEL_POS = p);
        addChoice(root, "声道", new String[]{"单声道", "立体声"}, AUDIO_CHANNEL_NUM_POS, p -> AUDIO_CHANNEL_NUM_POS = p);
        setContentView(root);
    }

    private interface OnChoice {
        void onChoice(int position);
    }

    private void addChoice(LinearLayout root, String label, String[] options, int position, OnChoice onChoice) {
        TextView title = new TextView(this);
        title.setText(label);
        root.addView(title);
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, options));
        // The selection is set before the listener is attached. Spinner may still call
        // onItemSelected on first layout with this same position, which just rewrites the current
        // value.
        spinner.setSelection(position);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // pos is the index in options, which doubles as the index into the matching value
                // array.
                onChoice.onChoice(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        root.addView(spinner);
    }
}
