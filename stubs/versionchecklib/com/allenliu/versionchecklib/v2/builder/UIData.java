// Stand-in for com.allenliu.versionchecklib.v2.builder.UIData (versionchecklib, not served): what
// the version dialog shows and where the APK is.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String mDownloadUrl;
    private String mTitle;
    private String mContent;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String url) {
        mDownloadUrl = url;
        return this;
    }

    public UIData setTitle(String title) {
        mTitle = title;
        return this;
    }

    public UIData setContent(String content) {
        mContent = content;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }
}
