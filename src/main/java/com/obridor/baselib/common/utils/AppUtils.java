/*
 * Keeps app-wide static values (version name, device name, device token and a cached current user)
 * and offers helpers for APK downloads, option lists and OkHttp request bodies. loadEnvironment
 * fills each empty value from GlobalUtils and reads the saved user through the UserManager
 * singleton, while UserManager.updateLoginUser calls loadUserData so the cached user follows each
 * login and logout. The download helper hands a request to the system DownloadManager and returns
 * its id. The RequestBody builders serialize their argument with fastjson or pass a string
 * through, and only the media type differs between them.
 */
package com.obridor.baselib.common.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obridor.baselib.bean.BaseSiftTxt;
import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.utils.FileUtil;
import com.obridor.baselib.utils.GlobalUtils;
import com.obridor.baselib.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * app工具类
 */
public class AppUtils {
    //版本
    public static String VERSION_NAME = "";
    //设备型号名称
    public static String DEVICE_NAME = "";
    //设备的device_token
    public static String DEVICE_TOKEN = "";
    //存储当前登录用户信息
    private static UserBean CURR_USER;

    /**
     * 获取非空的消息内容
     *
     * @param err
     * @param msg
     * @return
     */
    public static String getErrMsg(Object err , String msg) {
        // The err argument is ignored; the result depends only on msg, which
        // StringUtil.getNotNullStr turns into a non-null string.
        return StringUtil.getNotNullStr(msg);
    }

    public static void init(Context context) {
        // Calling this more than once is harmless, because loadEnvironment only fills values that
        // are still empty.
        loadEnvironment(context);
    }

    public static void loadEnvironment(Context context) {
        // With a null context nothing is filled, so the statics stay empty until a later call
        // passes a context.
        if (context == null) {
            return;
        }
        // Each of the three values is filled on this call if it is still empty.
        if (StringUtil.isEmpty(VERSION_NAME)) {
            VERSION_NAME = GlobalUtils.getVersionName(context);
        }
        if (StringUtil.isEmpty(DEVICE_NAME)) {
            // Brand and model are joined with no separator between them.
            DEVICE_NAME = GlobalUtils.getPhoneBrand(context) + GlobalUtils.getPhoneModel(context);
        }
        if (StringUtil.isEmpty(DEVICE_TOKEN)) {
            DEVICE_TOKEN = GlobalUtils.getDeviceId(context);
        }
        if (CURR_USER == null) {
            // The user is read only while the cache is null; if nothing is saved, UserManager
            // returns null and the cache stays null.
            loadUserData(UserManager.sharedInstance(context).getCurrentLoginUser());
        }
    }


    public static long startDownApk(Context context, String urlPath, String apkName, String des) {
        // -1 is returned when the context, URL or name is missing; otherwise the DownloadManager
        // id is returned.
        long id = -1;
        if (context == null || StringUtil.isEmpty(urlPath) || StringUtil.isEmpty(apkName)) {
            return id;
        }
        DownloadManager downLoadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(urlPath);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        File destFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (destFile == null || !destFile.exists()) {
            destFile.mkdirs();
        }
        File apkFile = new File(destFile.getAbsolutePath() + "/" + apkName);
        // A file already present under the same name is deleted so that no stale copy is left at
        // the target path.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
        if (!StringUtil.isEmpty(des)) {
            request.setDescription(des);
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        request.setTitle("云商城");
        request.setVisibleInDownloadsUi(true);
        // enqueue returns at once; the id is what callers need to query the download or match its
        // completion broadcast.
        id = downLoadManager.enqueue(request);
        return id;
    }


    public static String getAPKName(String prefix, String des) {
        StringBuilder name = new StringBuilder();
        // Example: prefix "shop" and des "1.2.3" give "shop_1_2_3.apk"; an empty prefix is
        // replaced by a random name from FileUtil.
        name.append(StringUtil.isEmpty(prefix) ? FileUtil.getRandomFileName("APK") : prefix);
        name.append("_").append(StringUtil.getNotNullStr(des).replace(".", "_"));
        name.append(".apk");
        return name.toString();
    }

    public static List<BaseSiftTxt> convertArrOptions(String[] arrs) {
        // A null or empty array yields null rather than an empty list, so callers must check for
        // null.
        if (arrs != null && arrs.length > 0) {
            List<BaseSiftTxt> siftTxts = new ArrayList<>();
            for (int i = 0; i < arrs.length; i++) {
                // The index is copied into an effectively final local so the anonymous class can
                // capture it; each item reads arrs when getSift is called, so later writes to the
                // array show through.
                int finalI = i;
                siftTxts.add(new BaseSiftTxt() {
                    @Override
                    public String getSift() {
                        return arrs[finalI];
                    }
                });
            }
            return siftTxts;
        }
        return null;
    }

    /**
     * 加载用户信息
     *
     * @param userBean
     */
    public static void loadUserData(UserBean userBean) {
        if (userBean != null) {
            // Both branches simply store the argument; passing null clears the cached user.
            CURR_USER = userBean;
        } else {
            CURR_USER = null;
        }
    }

    public static RequestBody convertToRequestBody(String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }

    public static RequestBody convertToRequestJsonBody(String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        return requestBody;
    }

    public static RequestBody convertToRequestMapToJsonBody(Map<String, String> value) {
        // The map is serialized twice, once for the body and once for the log line.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(value));
        Log.v("obridor", "json =======>>>> " + JSON.toJSONString(value));
        return requestBody;
    }
    /**
     * Any argument whose static type is not Map<String, String> resolves to this overload.
     */
    public static RequestBody convertToRequestMapToJsonBody(Object value) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(value));
        Log.v("obridor", "json =======>>>> " + JSON.toJSONString(value));
        return requestBody;
    }

    public static RequestBody convertToRequestMapToDataBody(Object value) {
        // The body holds the JSON text of value, labelled with the multipart/form-data media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), JSON.toJSONString(value));
        Log.v("obridor", "json =======>>>> " + JSON.toJSONString(value));
        return requestBody;
    }

    public static RequestBody convertToRequestMapToStringBody(String value) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), value);
        // The log shows the JSON form of the string, which is quoted and escaped, while the body
        // carries the raw value.
        Log.v("obridor", "json =======>>>> " + JSON.toJSONString(value));
        return requestBody;
    }
}
