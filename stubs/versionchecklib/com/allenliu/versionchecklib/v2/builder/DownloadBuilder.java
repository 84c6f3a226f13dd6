// Stand-in for com.allenliu.versionchecklib.v2.builder.DownloadBuilder (versionchecklib, not
// served): executeMission shows the version dialog; its confirm view (id
// versionchecklib_version_dialog_commit, looked up by name) starts the download, its cancel view
// (versionchecklib_version_dialog_cancel) closes it. The APK is fetched with okhttp on a worker
// thread into the download path; the downloading dialog and the APKDownloadListener hear progress,
// success and failure on the main thread.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final UIData mUiData;
    private String mApkPath;
    private boolean mForceRedownload;
    private CustomVersionDialogListener mVersionDialogListener;
    private CustomDownloadingDialogListener mDownloadingDialogListener;
    private APKDownloadListener mApkDownloadListener;

    public DownloadBuilder(UIData uiData) {
        mUiData = uiData;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        mApkPath = path;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        mForceRedownload = force;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        mVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        mDownloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        mApkDownloadListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        if (mVersionDialogListener == null) {
            new AlertDialog.Builder(context).setTitle(mUiData.getTitle()).setMessage(mUiData.getContent())
                    .setNegativeButton("取消", null)
                    .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            download(context);
                        }
                    }).show();
            return;
        }
        final Dialog dialog = mVersionDialogListener.getCustomVersionDialog(context, mUiData);
        View commit = find(context, dialog, "versionchecklib_version_dialog_commit");
        View cancel = find(context, dialog, "versionchecklib_version_dialog_cancel");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    download(context);
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private static View find(Context context, Dialog dialog, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    /**
     * This stub fetches the APK on a plain thread and posts no system notification.
     * Versionchecklib itself runs the download in its own service and by default shows a progress
     * notification.
     */
    private void download(Context context) {
        final Dialog dialog = mDownloadingDialogListener == null ? null
                : mDownloadingDialogListener.getCustomDownloadingDialog(context, 0, mUiData);
        if (dialog != null) dialog.show();
        File dir = mApkPath != null ? new File(mApkPath) : context.getCacheDir();
        String name = Uri.parse(String.valueOf(mUiData.getDownloadUrl())).getLastPathSegment();
        final File file = new File(dir, name != null && name.endsWith(".apk") ? name : context.getPackageName() + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    if (mForceRedownload || !file.exists()) fetch(file, dialog);
                    ok = true;
                } catch (IOException | RuntimeException e) {
                    file.delete();
                    ok = false;
                }
                final boolean success = ok;
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        if (mApkDownloadListener == null) return;
                        if (success) {
                            mApkDownloadListener.onDownloadSuccess(file);
                        } else {
                            mApkDownloadListener.onDownloadFail();
                        }
                    }
                });
            }
        }, "version-download").start();
    }

    private void fetch(File file, final Dialog dialog) throws IOException {
        Request request = new Request.Builder().url(mUiData.getDownloadUrl()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
            long total = response.body().contentLength();
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long done = 0;
            int shown = -1;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[16 * 1024];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != shown) {
                        shown = progress;
                        mMain.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) mDownloadingDialogListener.updateUI(dialog, progress, mUiData);
                                if (mApkDownloadListener != null) mApkDownloadListener.onDownloading(progress);
                            }
                        });
                    }
                }
            }
        }
    }
}
