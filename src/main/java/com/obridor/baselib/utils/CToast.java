/*
 * Shows a short toast through the application context; a null context or null message shows
 * nothing.
 */
package com.obridor.baselib.utils;

import android.content.Context;
import android.widget.Toast;

public class CToast {
    public static void showShort(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
