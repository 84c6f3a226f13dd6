// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): uploads a file through
// the served qiniu-android-sdk (UploadManager) with the given upload token; the server picks the
// key. Progress and the server's JSON answer go to the listeners (the SDK calls back on the main
// thread).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

public class PLShortVideoUploader {
    private final UploadManager uploadManager;
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
        uploadManager = new UploadManager(setting.getConfiguration());
    }

    public void setUploadProgressListener(PLUploadProgressListener l) {
        progressListener = l;
    }

    public void setUploadResultListener(PLUploadResultListener l) {
        resultListener = l;
    }

    public void startUpload(String filePath, String token) {
        UploadOptions options = new UploadOptions(null, null, false, (key, percent) -> {
            if (progressListener != null) progressListener.onUploadProgress(key, percent);
        }, null);
        uploadManager.put(filePath, null, token, (key, info, response) -> {
            if (resultListener == null) return;
            if (info.isOK() && response != null) resultListener.onUploadVideoSuccess(response);
            else resultListener.onUploadVideoFailed(info.statusCode, info.error);
        }, options);
    }
}
