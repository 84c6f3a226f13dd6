// Stand-in for ShareSDK (cn.sharesdk.framework.Platform). Sharing and signing in go through the
// platform's own app (QQ, WeChat), which is not installed here: share() and showUser() answer the
// listener's onError on the main thread with an error saying the client is not installed. Only
// WeChat's showUser answers onComplete, with the user the system properties sharesdk.wechat.openid
// (and .nickname, .icon) name, kept in getDb().
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    static final int ACTION_USER_INFOR = 8;
    static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private String text, title, url;
        private Bitmap imageData;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        String openid = "Wechat".equals(name) ? System.getProperty("sharesdk.wechat.openid") : null;
        if (openid == null) {
            fail(ACTION_USER_INFOR);
            return;
        }
        db.user.put("openid", openid);
        db.user.put("nickname", System.getProperty("sharesdk.wechat.nickname", ""));
        db.user.put("icon", System.getProperty("sharesdk.wechat.icon", ""));
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>(db.user));
            }
        });
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    public PlatformDb getDb() {
        return db;
    }

    void fail(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, notInstalled(name));
            }
        });
    }

    static Throwable notInstalled(String platform) {
        return new IllegalStateException(platform + " client is not installed (客户端未安装)");
    }
}
