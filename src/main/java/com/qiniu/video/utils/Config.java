package com.qiniu.video.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the recorder keeps its files: a "ShortVideo" folder in the app's external files (its
 * internal files when there is no external storage). Set up once by the Application.
 */
public class Config {
    public static String VIDEO_STORAGE_DIR;
    public static String RECORD_FILE_PATH;

    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "ShortVideo");
        dir.mkdirs();
        VIDEO_STORAGE_DIR = dir.getAbsolutePath() + File.separator;
        RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
    }
}
