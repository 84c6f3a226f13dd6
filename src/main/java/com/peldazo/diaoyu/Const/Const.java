package com.peldazo.diaoyu.Const;

import android.os.Environment;

import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

/**
 * App-wide state and settings: the last location fix, the visible home and follow tabs, the list
 * page size, and the short-video recording settings and files.
 */
public class Const {

    /**
     * Last location fix; 0 / "" until the first one arrives.
     */
    public static double LATITUDE = 0;
    public static double LONGITUDE = 0;
    public static String CITY = "";
    /**
     * Visible tab of the home page and of the follow page; -1 while that page is hidden.
     */
    public static int CURRENT = 0;
    public static int GUANZHU = 0;
    /**
     * Videos asked for per page.
     */
    public static int VIDEO_COUNT = 10;

    /**
     * Recording speeds: super slow, slow, normal, fast, super fast.
     */
    public static final double[] RECORD_SPEED_ARRAY = {0.5, 0.75, 1, 1.5, 2};
    public static final int[] AUDIO_CHANNEL_NUM_ARRAY = {1, 2};

    public static final String VIDEO_STORAGE_DIR = QNYun.DEFAULT_CACHE_DIR_PATH + "/";
    public static final String RECORD_VIDEO_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
    public static final String CAPTURED_FRAME_FILE_PATH = VIDEO_STORAGE_DIR + "captured_frame.jpg";
    public static final String EDITED_FILE_PATH = VIDEO_STORAGE_DIR + "edited.mp4";

    public enum PLShortVideoEditorStatus {
        Idle, Playing, Paused
    }

    /**
     * Qiniu short-video settings and files.
     */
    public static class QNYun {
        /**
         * Folder for recorded, composed and downloaded videos.
         */
        public static final String DEFAULT_CACHE_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeLink";
        public static final String COMPOSE_FILE_PATH = DEFAULT_CACHE_DIR_PATH + "/composed.mp4";
        public static final String IMAGE_COMPOSE_FILE_PATH = DEFAULT_CACHE_DIR_PATH + "/composed_image.mp4";
        /**
         * Indexed as the encoder's size levels are declared.
         */
        public static final PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL[] ENCODING_SIZE_LEVEL_ARRAY =
                PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.values();
        public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {
                500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000,
                2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};
    }
}
