// Stand-in for AMap's search SDK (com.amap.api.services.core.ServiceSettings): records the privacy
// notice and consent the app reports before using AMap.
package com.amap.api.services.core;

import android.content.Context;

public final class ServiceSettings {
    private static boolean privacyShown, privacyContained, privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
