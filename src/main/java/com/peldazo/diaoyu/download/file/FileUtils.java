package com.peldazo.diaoyu.download.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * File and storage helpers for the caches and the update download.
 */
public class FileUtils {

    public static boolean isSDCardAlive() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Total size in bytes of a file or of everything under a folder; 0 for null.
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes a file, or a folder with everything in it; null is ignored.
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * e.g. 1536 gives "1.50KB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", mb / 1024);
    }

    /**
     * Folder dirName on the SD card when it is mounted, else the app's cache folder.
     */
    public static File getOwnCacheDirectory(Context context, String dirName) {
        File dir = null;
        if (isSDCardAlive()) {
            dir = new File(Environment.getExternalStorageDirectory(), dirName);
            if (!dir.exists() && !dir.mkdirs()) {
                dir = null;
            }
        }
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * Folder the update APK is downloaded to, ending with a separator.
     */
    public static String getDownloadApkCachePath() {
        File dir = new File(CacheUtils.getCacheDir(), "apk");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
