/*
 * Reads app and device facts (version name, brand, model, ANDROID_ID) and measures or empties the
 * app's two cache folders. folderSize walks a folder tree recursively and adds up file lengths.
 * deleteContents walks the tree the same way and empties each subfolder before deleting it.
 * formatSize turns the byte total into text with a binary unit.
 */
package com.obridor.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.math.BigDecimal;

/**
 * Facts about the device and the app, and the app's cache.
 */
public class GlobalUtils {

    /** Size of the app's internal and external cache folders, e.g. "0K", "12.5KB", "3.2MB". */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null, for example when there is no external storage;
        // folderSize counts null as 0 bytes.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /** Deletes what the cache folders hold (the folders themselves stay). */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives "" instead of an exception; VersionUtils then reads every
            // part of the local version as 0.
            return "";
        }
    }

    public static String getPhoneBrand(Context context) {
        return Build.BRAND;
    }

    public static String getPhoneModel(Context context) {
        return Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static long folderSize(File file) {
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
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null folder, or one that cannot be listed, is left alone.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder is emptied before its own delete, because File.delete fails on a folder
                // that is not empty.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * Worked values: 1000 bytes gives kb 0.98, so "0K"; 1536 bytes gives 1.5, so "1.5KB"; 3145728
     * bytes gives kb 3072, divided once to 3, so "3MB". The loop stops at TB, so larger sizes stay
     * in TB.
     */
    static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The value is rounded half-up to 2 places, and stripTrailingZeros turns 1.50 into 1.5.
        // toPlainString prints "10" where 10.00 stripped would otherwise print as 1E+1.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
