// Stand-in for com.allenliu.versionchecklib.callback.APKDownloadListener (versionchecklib, not
// served): progress (0-100), failure and the finished file of the APK download.
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadFail();

    void onDownloadSuccess(File file);
}
