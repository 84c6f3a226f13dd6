/*
 * Writes error-level logs under one tag; String.valueOf turns a null message into the text "null".
 */
package com.obridor.baselib.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "obridor";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Exception e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
