// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): SDK set-up. The vendor
// licence server cannot be had; the app ignores the check result, so the stand-in answers AUTHORIZED.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoEnv {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void checkAuthentication(Context context, final PLAuthenticationResultCallback callback) {
        StandInVideo.MAIN.post(() -> callback.onAuthorizationResult(PLAuthenticationResultCallback.AUTHORIZED));
    }
}
