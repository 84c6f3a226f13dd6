package com.qiniu.video.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages from anywhere, through the Application's context given to init.
 */
public class ToastUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Nothing is shown before init. */
    public static void showShortToast(String msg) {
        if (appContext != null) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
