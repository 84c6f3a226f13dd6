package com.peldazo.diaoyu.manager;

import android.content.Context;

import com.peldazo.diaoyu.download.file.FileUtils;

/**
 * Clears the app's caches, internal and (when the card is mounted) external.
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) {
        return DataCleanManager.getTotalCacheSize(context);
    }

    public static void clearAllCache(Context context) {
        FileUtils.delete(context.getCacheDir());
        if (FileUtils.isSDCardAlive()) {
            FileUtils.delete(context.getExternalCacheDir());
        }
    }
}
