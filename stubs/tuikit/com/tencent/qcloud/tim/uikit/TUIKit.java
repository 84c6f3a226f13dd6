// Stand-in for the modified TUIKit's TUIKit (com.tencent.qcloud.tim.uikit): logs in to the
// in-memory IM stand-in (com.tencent.imsdk), since the IM server cannot be had.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {
    private static Context sAppContext;

    public static void init(Context context, int sdkAppID) {
        sAppContext = context.getApplicationContext();
    }

    /** The context given to init, else the running Application. */
    public static Context getAppContext() {
        if (sAppContext == null) {
            try {
                sAppContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("TUIKit.init was not called", e);
            }
        }
        return sAppContext;
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }
}
