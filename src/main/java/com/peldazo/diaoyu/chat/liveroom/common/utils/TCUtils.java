/*
 * Static helpers for the live module, none keeping any state besides the constant tint table. They
 * format durations, count characters with wide ones doubled, check connectivity, show the
 * forced-logout dialog, build filter lookup bitmaps, load round avatars and request camera and
 * microphone permission.
 */
package com.peldazo.diaoyu.chat.liveroom.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 直播模块的小工具：时长格式、字数、网络、被踢下线、滤镜图、头像、录制权限。
 */
public class TCUtils {

    /** 每种滤镜的色调（第 0 个为原图，没有滤镜） */
    private static final int[] FILTER_TINTS = {0, 0xFFFFC0CB, 0xFFB4F0C8, 0xFFFFE4B5, 0xFFFFB6D9,
            0xFFC8A878, 0xFF8CB4FF, 0xFFA0E6FF, 0xFFF0E6D2};

    /** 秒数格式化为 时:分:秒 */
    public static String formattedTime(long second) {
        // Example: 3725 seconds gives h = 1, m = 125 / 60 = 2, s = 5, so "01:02:05"; 100 hours or
        // more print with more than two hour digits.
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
    }

    /** 字符数：汉字等非 ASCII 字符算 2 个，其余算 1 个 */
    public static int getCharacterNum(String content) {
        if (TextUtils.isEmpty(content)) return 0;
        int num = 0;
        for (int i = 0; i < content.length(); i++) {
            // Counts UTF-16 units, so "你好a" is 2 + 2 + 1 = 5, and a character stored as a
            // surrogate pair counts 4.
            num += content.charAt(i) > 0x7F ? 2 : 1;
        }
        return num;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service is treated the same as no network.
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 帐号在别处登录：提示后关闭当前页面 */
    public static void showKickOut(final Activity activity) {
        // Not cancelable, so back or tapping outside cannot close it; the only way out is the
        // button, which also closes the activity.
        new AlertDialog.Builder(activity)
                .setTitle("下线通知")
                .setMessage("您的帐号已在其他地方登录，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    /** 按序号生成滤镜的颜色查找图，序号 0 或越界时为 null（原图） */
    public static Bitmap getFilterBitmap(Resources resources, int index) {
        // Index 0 is excluded here, so the table's first entry is never read.
        if (index <= 0 || index >= FILTER_TINTS.length) return null;
        int tint = FILTER_TINTS[index];
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                // x + y runs from 0 to 126, so v runs from 0 at the top-left corner to 255 at the
                // bottom-right; each pixel is the tint scaled by v / 255, giving a gradient from
                // black to the full tint.
                int v = (x + y) * 255 / 126;
                bitmap.setPixel(x, y, Color.rgb(v * Color.red(tint) / 255,
                        v * Color.green(tint) / 255, v * Color.blue(tint) / 255));
            }
        }
        return bitmap;
    }

    public static void showPicWithUrl(Context context, ImageView view, String url, int defResId) {
        // An empty or null url skips Glide and sets the default image directly.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defResId);
            return;
        }
        // The default image serves as both placeholder and error image, and the result is cropped
        // to a circle.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(defResId).error(defResId).circleCrop())
                .into(view);
    }

    /** 检查摄像头和麦克风权限，没有时去申请（请求码 100） */
    public static boolean checkRecordPermission(Activity activity) {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        // True only when both permissions are already granted; otherwise the missing ones are
        // requested and the answer arrives in the activity's onRequestPermissionsResult with
        // request code 100.
        if (permissions.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 100);
        return false;
    }
}
