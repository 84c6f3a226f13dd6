// Stand-in for Aria's download target (Aria core, not served in a fitting version): one URL and
// the file it is saved to.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.Aria;

public class DownloadTarget {
    private final String mUrl;
    private String mFilePath;

    DownloadTarget(Object obj, String url) {
        mUrl = url;
    }

    public DownloadTarget setFilePath(String filePath) {
        mFilePath = filePath;
        return this;
    }

    public void start() {
        new DownloadTask(mUrl, mFilePath).start(Aria.proxies());
    }
}
