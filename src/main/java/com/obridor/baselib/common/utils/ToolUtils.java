/*
 * Static helpers used across the UI layer: window dimming, BigDecimal arithmetic, Gson parsing, a
 * dialer intent, random digit strings, click throttling, string masking, clipboard copy, pinyin
 * conversion through HanziToPinyin, dp/px conversion and rendering a View into a bitmap. The only
 * shared state is two static timestamps, one for each click-throttle check. SaveBitmapFromView
 * draws the view, scales it up twice, names it from the current time and hands it to saveBitmap,
 * which writes a JPEG under DCIM and registers it with MediaStore.
 */
package com.obridor.baselib.common.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ToastUtils;
import com.obridor.baselib.utils.CToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 工具类
 */
public class ToolUtils {

    /**
     * 改变背景颜色渐变效果
     *
     * @param mActivity
     * @param alpha
     */
    public static void setBackgroundAlpha(AppCompatActivity mActivity, float alpha) {
        // The alpha value is written to the window's attributes; setAttributes must be called for
        // the change to take effect.
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        mActivity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 绝对精确的浮点数除法运算
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示应保留小数点后几位
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        // A negative scale is rejected with a checked exception, so every caller has to handle or
        // declare it.
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // Double.toString gives the shortest decimal form, so 0.1 becomes exactly 0.1 rather than
        // its binary expansion. div(2, 3, 2) gives 0.67 under HALF_UP, and a zero v2 makes
        // BigDecimal.divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /*
     *Json解析
     *json
     *type
     */
    public static <T> T returnObj(Object json, Type type) {
        Gson gson = new Gson();
        // json is cast to String, so any other runtime type throws ClassCastException before
        // parsing starts.
        return gson.fromJson((String) json, type);
    }

    /**
     * 调用打电话
     * @param mParentView
     * @param phone  手机号
     */
    public static void callPhone(Context mParentView, String phone) {
        try{
            // A null or empty number shows a toast and returns before any intent is built.
            if(TextUtils.isEmpty(phone)){
                CToast.showShort(mParentView,"暂无联系电话");
                return;
            }

            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            intent.setData(Uri.parse("tel:" + phone));
            // **跳转**
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The NEW_TASK flag lets a non-Activity context start the dialer; any exception is
            // caught and reported with a toast.
            mParentView.startActivity(intent);
        }catch (Exception e){
            CToast.showShort(mParentView,"糟糕，出了点小状况");
        }
    }

    /**
     * 根据数字生成随机吗
     *
     * @param size
     */
    public static String randomType(int size) {
        StringBuffer random = new StringBuffer();
        for (int i = 0; i < size; i++) {
            // Each digit is Math.random()*10 truncated to 0..9, and leading zeros are kept, so
            // randomType(4) may return "0372"; a size of 0 or less returns "".
            random.append(String.valueOf((int) (Math.random() * 10)));
        }
        return random.toString();
    }

    /**
     * Shared by every caller of isFastClick; it starts at 0, so the first call returns false.
     */
    private static long lastClickTime;
    private final static int MIN_DELAY_TIME = 800;//两次点击间隔不能少于800ms

    /**
     * 防止快速点击
     *
     * @return
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // Example: clicks at 1000 ms and 1500 ms differ by 500, which is not over 800, so the
        // second returns true. The timestamp is updated even on a fast click, so tapping every 500
        // ms keeps returning true.
        if ((currentClickTime - lastClickTime) > MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * A separate timestamp keeps this 1000 ms check from being reset by isFastClick.
     */
    private static long lastClickTime1;
    private final static int MIN_DELAY_TIME1 = 1000;

    /**
     * 防止快速点击
     *
     * @return
     */
    public static boolean isFastLongClick() {
        boolean flag = true;
        long currentClickTime1 = System.currentTimeMillis();
        if ((currentClickTime1 - lastClickTime1) > MIN_DELAY_TIME1) {
            flag = false;
        }
        lastClickTime1 = currentClickTime1;
        return flag;
    }

    //根据字符   隐藏字符
    public static String hideStr(String s, int start, int end) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            Character c = s.charAt(i);
            // Keeps the first start and last end characters: hideStr("13812345678", 3, 4) gives
            // "138****5678". An empty string gives "".
            if (i >= start && i < s.length() - end) {
                sb.append('*');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    //根据姓名  隐藏姓名
    public static String hideStr(String s, int start) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            Character c = s.charAt(i);
            // start bounds both ends, and the upper bound is inclusive: hideStr("abcde", 1) masks
            // indices 1 to 4 and gives "a****".
            if (i >= start && i <= s.length() - start) {
                sb.append('*');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 复制文本到剪贴板
     */
    public static boolean copy(Context context, String text) {
        boolean result = false;
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is empty; any exception, such as a null clipboard service, is
            // swallowed and false is returned.
            ClipData clipData = ClipData.newPlainText("", text);
            cm.setPrimaryClip(clipData);
            result = true;
        } catch (Exception e) {
        }

        return result;
    }


    /**
     * 获取汉字拼音的首字母,英文字符不变
     *
     * @param chines 汉字
     * @return 拼音
     */

    public static String getInitLetter(String chines) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(chines);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // Tokens of type 2 contribute their target text, and every other token contributes
                // its source text.
                if (2 == token.type) {
                    sb.append(token.target);
                } else if (1 == token.type) {
                    sb.append(token.source);
                } else {
                    sb.append(token.source);
                }
            }
        } else {
            sb.append("#");
        }

        // The joined text is uppercased, and only its first character is checked: a letter is
        // returned alone, anything else maps to "#", as does a lookup with no tokens.
        String ret = sb.toString().toUpperCase();
        char head = ret.charAt(0);
        if (Character.isLetter(head)) {
            return String.valueOf(head);
        }
        return "#";
    }

    /**
     * 获取汉字拼音,英文字符不变
     *
     * @param chines 汉字
     * @return 拼音
     */

    public static String getPinYin(String chines) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(chines);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                if (2 == token.type) {
                    sb.append(token.target);
                } else if (1 == token.type) {
                    sb.append(token.source);
                } else {
                    sb.append(token.source);
                }
            }
        } else {
            sb.append("#");
        }

        // The same token join as getInitLetter, but the whole string is lowercased and returned;
        // with no tokens the result is "#".
        String ret = sb.toString().toLowerCase();

        return ret;
    }


    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to nearest: 25 px at density 2.0
        // gives 12.5 + 0.5, which is 13.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 1.5 gives 15 + 0.5, truncated to 15.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public static int sceenWidth(Context mActivity) {
        DisplayMetrics dm;
        dm = mActivity.getResources().getDisplayMetrics();
        float density = dm.density;        // 屏幕密度（0.75 / 1.0 / 1.5）
        // widthPixels comes from the resources' display metrics, so it follows the current
        // orientation.
        int screenWidth = dm.widthPixels;   // 屏幕宽度（像素）
        int screenHeight = dm.heightPixels;  // 屏幕高度（像素）
        return screenWidth;
    }

    /**
     * 获取图片path
     *
     * @param media
     * @return
     */
    public static String getMediaPath(LocalMedia media) {
        String path = media.getAvailablePath();
        if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
            path = String.valueOf(Uri.parse(path));
        }
        return path;
    }


    /**
     * 将contentView转为Bitmap
     * 此方法可以作为原scrollview的截图方式
     *
     * @param view 需要截屏的View
     * @return Bitmap
     */
    public static Bitmap getBitmapFromView(View view) {
        //获取view的宽高
        int h = view.getWidth();
        // h holds the width and w the height; they are passed in that order to createBitmap and
        // layout, so the bitmap matches the view's size. A view that is not yet measured has size
        // 0, and createBitmap rejects 0.
        int w = view.getHeight();

        //构建bitmap
        Bitmap bmp = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // The view is laid out at the origin at its own size so that draw paints into the bitmap's
        // bounds.
        view.layout(0, 0, h, w);
        view.draw(c);

        //放大两倍
        Matrix m = new Matrix();
        m.postScale(2, 2);
        // The filtered copy doubles each side, so a 300×200 view becomes a 600×400 bitmap.
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        return bmp;
    }


    /**
     * 保存二维码Bitmap图片
     */
    @SuppressLint("WrongConstant")
    public static void SaveBitmapFromView(View view, Context context) {
        //获取view的宽高
        int h = view.getWidth();
        int w = view.getHeight();
        //构建bitmap
        Bitmap bmp = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.layout(0, 0, h, w);
        view.draw(c);

        //放大两倍
        Matrix m = new Matrix();
        m.postScale(2, 2);
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);

        // The name is a 14-digit timestamp plus ".JPEG"; two saves in the same second share a
        // name, and saveBitmap deletes the earlier file.
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Log.e("---", "format == " + format.format(new Date()));
        //以当前时间作为文件名
        saveBitmap(bmp, format.format(new Date()) + ".JPEG", context);
    }

    @SuppressLint("WrongConstant")
    public static void saveBitmap(Bitmap bitmap, String name, Context mContext) {
        String path;
        Log.e("----", "========== ");
        // The target directory depends on Build.BRAND: one brand value gets DCIM/Camera and all
        // others get DCIM.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name;
        } else {  // Meizu 、Oppo
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + name;
        }
        File imageFile = new File(path);
        //是否存在
        if (imageFile.exists()) {
            // An existing file at the path is deleted before the new one is written.
            imageFile.delete();
        }

        try {

            //输出流

            FileOutputStream out = new FileOutputStream(imageFile);

            // Only when JPEG compression at quality 90 succeeds is the stream flushed and closed,
            // the image inserted into MediaStore, a media scan broadcast sent and a success toast
            // shown.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                Log.e("---", "path == " + imageFile.getAbsolutePath());
                CToast.showShort(mContext, "保存成功");
            }
            Log.e("----", "000 === ");
        } catch (FileNotFoundException e) {
            // Reached when the file cannot be opened, for example if the directory is missing or
            // is not writable.
            ToastUtils.showToast(mContext, "保存失败");
            Log.e("----", "111 === " + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            CToast.showShort(mContext, "保存失败");
            e.printStackTrace();
            Log.e("----", "2222 === " + e.toString());
        }


        Log.e("---", "filename == " + Uri.parse("file://" + path));

    }


    public static double mul(double v1, double v2) {
        // The product is rounded to two decimals through DecimalFormat, which rounds HALF_EVEN by
        // default: mul(2.5, 1.25) is 3.125 and gives 3.12.
        DecimalFormat df = new DecimalFormat("#.00");
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return Double.parseDouble(df.format(b1.multiply(b2).doubleValue()));
    }


    /**
     * Bitmap转byte[]
     *
     * @param bm
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bm, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG ignores the quality value. The bitmap is recycled only after its bytes are written,
        // and the caller must not use it afterwards.
        bm.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bm.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the array was already copied out.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
