/*
 * Lazily created singleton that reads the application context's display metrics on every call, so
 * the values follow changes such as rotation instead of being cached.
 */
package com.peldazo.diaoyu.utils;

import android.util.DisplayMetrics;

import com.peldazo.diaoyu.base.BaseApp;

/**
 * The screen size in pixels.
 */
public class DisplayInfoUtils {

    private static DisplayInfoUtils instance;

    /**
     * Synchronized, so two threads racing on first use cannot create two instances.
     */
    public static synchronized DisplayInfoUtils getInstance() {
        if (instance == null) {
            instance = new DisplayInfoUtils();
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return BaseApp.getContext().getResources().getDisplayMetrics();
    }

    public int getWidthPixels() {
        return metrics().widthPixels;
    }

    public int getHeightPixels() {
        return metrics().heightPixels;
    }
}
