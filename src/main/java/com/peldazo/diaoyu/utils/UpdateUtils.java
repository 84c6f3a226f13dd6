/*
 * Decides whether a newer Android build is offered by comparing the server's banben_android with
 * the installed version code, and presents the upgrade in one of two ways. update1 hands the
 * download and its dialogs to the AllenVersionChecker library. update2 shows UpdateDialog; on
 * confirm it either opens a link in the browser or asks for storage permissions and then starts
 * DownloadDialog. Both paths return early unless the server number is strictly greater than the
 * local code. shouldUpdate reads the shared static sUpdateTokenBean, which must be assigned
 * elsewhere first.
 */
package com.peldazo.diaoyu.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseDialog;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.download.DownloadDialog;
import com.peldazo.diaoyu.download.UpdateDialog;
import com.peldazo.diaoyu.download.file.FileUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.io.File;

public class UpdateUtils {
    /**
     * Latest update info read by shouldUpdate; while it is null, shouldUpdate reports no update.
     */
    public static TokenBean sUpdateTokenBean;
    /**
     * 是否需要更新
     */
    public static boolean shouldUpdate(Context context){
        if (sUpdateTokenBean != null) {
            int localVersionCode = GeneralUtil.getLocalVersionCode(context);
            // Strict comparison: server 13 against local 12 gives true, while 12 against 12 gives
            // false.
            return sUpdateTokenBean.banben_android > localVersionCode;
        }
        return false;
    }

    /**
     * 以库形式更新
     */
    public static void update1(Context context, TokenBean bean) {
        int localAppVersionCode = GeneralUtil.getLocalVersionCode(context);
        // Same strict check as shouldUpdate, but against the passed bean instead of
        // sUpdateTokenBean.
        if (bean.banben_android <= localAppVersionCode) {
            return;
        }
        DownloadBuilder builder = AllenVersionChecker.getInstance().
                downloadOnly(
                        UIData.create()
                                .setDownloadUrl(bean.url_android)
                                .setTitle("是否升级到最新版本")
                                .setContent(bean.android_content));
        builder.setDownloadAPKPath(FileUtils.getDownloadApkCachePath());
        builder.setCustomVersionDialogListener((con, versionBundle) -> {
            // Passes is_qiang != 1 as the BaseDialog flag, so a forced update (is_qiang 1) builds
            // the version dialog with false and any other value gives true.
            BaseDialog baseDialog = new BaseDialog(con, R.style.BaseDialog, R.layout.custom_dialog_one_layout, bean.is_qiang != 1);
            ((TextView) baseDialog.findViewById(R.id.tv_msg)).setText(versionBundle.getContent());
            return baseDialog;
        });

        builder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                // The downloading dialog always gets false for that flag, whatever is_qiang is.
                return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout, false);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tvPro = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                // Progress is shown as a fraction of 100, e.g. 42 renders as "42/100" while the
                // bar is set to 42.
                tvPro.setText(progress + "/100");
            }
        });
        // Starts the library's update flow with the URL, path and dialogs configured above.
        builder.setForceRedownload(true).executeMission(context);
        builder.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFail() {

            }

            @Override
            public void onDownloadSuccess(File file) {

            }
        });
    }

    /**
     * 以dialog形式更新
     */
    public static void update2(Context context, TokenBean data){
        int localAppVersionCode = GeneralUtil.getLocalVersionCode(context);
        if (data.banben_android <= localAppVersionCode) {
            return;
        }
        // UpdateDialog only collects the user's choice; the actual download or browser launch
        // happens in onDownload below.
        UpdateDialog.with(context)
                .setUrl(data.url_android)
                .setUrlBackup(data.url_android)
                .setVersionCode(data.banben_android)
                //是否强制更新
                .setForce(data.is_qiang == 1)
                .setDescription(data.android_content)
                .setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
                    @Override
                    public void onDownload(String url, String urlBackup, boolean isForce) {
                        // download_type 1 opens data.url in the browser; any other value takes the
                        // in-app download path with the dialog's URLs.
                        if (data.download_type == 1) {
                            //以浏览器打开下载
                            Intent action = new Intent();
                            action.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(data.url);
                            action.setData(content_url);
                            context.startActivity(action);
                        }else {
                            // The version code becomes the version name string, e.g. 13 becomes
                            // "13".
                            download(context, data.banben_android + "", url, urlBackup, isForce);
                        }

                    }

                    @Override
                    public void onIgnore(int ignoreVerCode) {

                    }
                })
                .show();
    }

    private static void download(Context context, final String versionName, final String url, final String urlBackup, final boolean isForce) {
        // DownloadDialog starts only once both storage permissions are granted; a refusal shows a
        // toast and the update stops.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {

                // The context is cast to Activity, so update2 must be given an Activity context
                // for this path.
                DownloadDialog.with((Activity) context, isForce, url, urlBackup, versionName);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                ToolsUtils.toast(context, "拒绝此权限将不能升级app");
            }
        });
    }


}
