package com.peldazo.diaoyu.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.network.AESCrypt;
import com.peldazo.diaoyu.network.Net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shared helpers: the encrypted request parameter, image and share addresses, counts, versions
 * and clipboard / gallery access.
 */
public class GeneralUtil {

    /**
     * The value of a request's "parameter" field: the map as JSON, AES-encrypted by AESCrypt
     * (Base64 text). Returns "" if encryption fails.
     */
    public static String encryptParams(Map<?, ?> map) {
        try {
            return AESCrypt.getInstance().encrypt(JsonUtils.GsonString(map));
        } catch (Exception e) {
            LogUtils.e("encryptParams", String.valueOf(e));
            return "";
        }
    }

    /**
     * Stored paths are relative to the server; full addresses pass unchanged. Null gives "".
     */
    public static String getImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return Net.BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * The id a feed entry acts on: videoIds when set, else videoId.
     */
    public static String getVideoId(String videoId, String videoIds) {
        return TextUtils.isEmpty(videoIds) ? videoId : videoIds;
    }

    public static boolean isQQClientAvailable(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if ("com.tencent.mobileqq".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the share link of the video.
     */
    public static void getCopy(Context context, String videoId) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("Label", Net.BASE_URL + "api.php/Detail/share/videoId/" + videoId));
        ToolsUtils.toast(context, "复制成功");
    }

    /**
     * Counts from 10000 up in units of 万 with one decimal, e.g. 12345 gives "1.2w".
     */
    public static String getNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(Locale.CHINA, "%.1fw", num / 10000.0);
    }

    /**
     * The bitmap saved as a JPEG in the cache; its path, which callers upload as a file part (null
     * if it cannot be written).
     */
    public static String bitmapToString(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Rounded half up to two decimals, e.g. 12.345 gives 12.35.
     */
    public static double doubleFormat(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static int getLocalVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getLocalVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Saves the bitmap as a JPEG under Pictures and tells the media scanner.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return ok;
        } catch (IOException e) {
            return false;
        }
    }
}
