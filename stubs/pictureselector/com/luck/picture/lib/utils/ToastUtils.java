// Stand-in for PictureSelector v3 (com.luck.picture.lib.utils.ToastUtils): a short toast, shown on
// the main thread.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.widget.Toast;

import com.luck.picture.lib.thread.PictureThreadUtils;

public final class ToastUtils {
    public static void showToast(final Context context, final String text) {
        PictureThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
