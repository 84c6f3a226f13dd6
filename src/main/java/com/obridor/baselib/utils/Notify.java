package com.obridor.baselib.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notifications in the status bar.
 */
public class Notify {
    /** Removes every notification the app shows (used when the user logs out). */
    public void cancelNotify(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
