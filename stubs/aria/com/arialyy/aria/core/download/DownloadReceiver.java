// Stand-in for com.arialyy.aria.core.download.DownloadReceiver (Aria core, not served in a
// fitting version): what Aria.download(obj) returns.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.Aria;

public class DownloadReceiver {
    private final Object mObj;

    public DownloadReceiver(Object obj) {
        mObj = obj;
    }

    public void register() {
        Aria.register(mObj);
    }

    public void unRegister() {
        Aria.unRegister(mObj);
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(mObj, url);
    }
}
