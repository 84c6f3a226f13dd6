// Stand-in for Tencent's ad SDK (com.qq.e.comm.managers.GDTAdSdk). Starting the SDK is local and
// succeeds; ads themselves never load (see RewardVideoAD).
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static String appId;

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        if (listener != null) listener.onStartSuccess();
    }
}
