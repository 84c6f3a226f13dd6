/*
 * with() shows a progress dialog, then downloads on a new thread into a version-named file in the
 * APK cache folder. It tries url first and falls back to urlBackup only if that fails. Progress
 * and the final result are posted back to the UI thread. On success the dialog closes and the
 * system installer opens the file through a FileProvider; otherwise a toast reports the failure.
 * Passing isForce true makes the dialog not cancelable.
 */
package com.peldazo.diaoyu.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseDialog;
import com.peldazo.diaoyu.download.file.FileUtils;
import com.peldazo.diaoyu.utils.ToolsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new APK with a progress dialog, trying the backup address when the first fails,
 * then opens the installer. A forced update cannot be dismissed.
 */
public class DownloadDialog {

    public static void with(final Activity activity, boolean isForce, final String url, final String urlBackup, String versionName) {
        final BaseDialog dialog = new BaseDialog(activity, R.style.BaseDialog, R.layout.custom_download_layout, false);
        dialog.setCancelable(!isForce);
        final ProgressBar pb = dialog.findViewById(R.id.pb);
        final TextView tvPro = dialog.findViewById(R.id.tv_progress);
        pb.setMax(100);
        dialog.show();
        // Both attempts write this same file, and FileOutputStream truncates it, so the backup
        // attempt starts from an empty file.
        final File apk = new File(FileUtils.getDownloadApkCachePath(), "app_" + versionName + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The || short-circuits, so the backup address is tried only when the first
                // download returns false.
                final boolean ok = download(url, apk, activity, pb, tvPro) || download(urlBackup, apk, activity, pb, tvPro);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (ok) {
                            install(activity, apk);
                        } else {
                            ToolsUtils.toast(activity, "下载失败");
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean download(String url, File apk, Activity activity, final ProgressBar pb, final TextView tvPro) {
        // A null or empty address counts as a failure, so a missing backup simply ends in the
        // toast.
        if (url == null || url.isEmpty()) {
            return false;
        }
        // The call runs synchronously, so it must stay off the UI thread; try-with-resources
        // closes the response on every path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            // contentLength is -1 when the server sends no length, and then no progress is shown.
            long total = body.contentLength();
            long done = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // Percent of bytes so far, computed in long before the cast; for example,
                        // 4096 of 8192 gives 50.
                        final int progress = (int) (done * 100 / total);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pb.setProgress(progress);
                                tvPro.setText(progress + "/100");
                            }
                        });
                    }
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    private static void install(Activity activity, File apk) {
        // The authority must match a provider declared as the package name plus ".fileProvider",
        // or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read permission lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
