package com.peldazo.diaoyu.manager;

import android.content.Context;

import com.peldazo.diaoyu.download.file.FileUtils;

/**
 * Size of the app's caches, internal and (when the card is mounted) external, as shown in the
 * settings.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = FileUtils.getSize(context.getCacheDir());
        if (FileUtils.isSDCardAlive()) {
            size += FileUtils.getSize(context.getExternalCacheDir());
        }
        return FileUtils.formatSize(size);
    }
}
