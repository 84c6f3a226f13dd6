package com.peldazo.diaoyu.utils;

import android.util.Log;

/**
 * Log shortcuts; messages without a tag go under "diaoyu".
 */
public class LogUtils {

    private static final String TAG = "diaoyu";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
