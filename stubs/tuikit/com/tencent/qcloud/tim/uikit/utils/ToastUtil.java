// Stand-in for the modified TUIKit's ToastUtil (com.tencent.qcloud.tim.uikit.utils): an Android
// Toast shown on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        MAIN.post(() -> Toast.makeText(TUIKit.getAppContext(), message, duration).show());
    }
}
