/*
 * Keeps one process-wide Context set by init and runs the callbacks registered through onInit at
 * that moment; getAppContext throws until init has run. Also reads the video player's factory out
 * of VideoViewManager's config by reflection and detaches a view from a FrameLayout parent.
 */
package com.peldazo.diaoyu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static List<OnInit> sOnInits;

    /**
     * 初始化工具类
     *
     * @param context 上下文，最好是Application上下文
     */
    public static void init(final Context context) {
        // Callbacks registered after init are not run for that call; every registered one runs
        // again on each later init call.
        Utils.context = context;
        if (sOnInits != null) {
            for (OnInit onInit : sOnInits) {
                onInit.onInit(context);
            }
        }
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getAppContext() {
        if (context != null) return context;
        // Fails fast if init has not been called yet.
        throw new RuntimeException("Utils未在Application中初始化");
    }

    public static void onInit(OnInit onInit) {
        if (sOnInits == null) {
            // The list is created lazily and keeps duplicates, so a callback added twice runs
            // twice.
            sOnInits = new ArrayList<>();
        }
        sOnInits.add(onInit);
    }

    public interface OnInit {
        void onInit(Context context);
    }

    public static Object getCurrentPlayerFactory() {
        VideoViewConfig config = VideoViewManager.getConfig();
        Object object = null;
        try {
            // Reads the private field mPlayerFactory; if the field is absent or inaccessible, the
            // stack trace is printed and null is returned.
            Field field = config.getClass().getDeclaredField("mPlayerFactory");
            field.setAccessible(true);
            object = field.get(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        // Only FrameLayout parents are handled; with any other parent type the view stays
        // attached.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

}
