// Stand-in for Tencent's ad SDK (com.qq.e, GDT; the ad service cannot be reached here): records
// which device data the user lets the ad SDK read.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    private static final Map<String, Boolean> privacyInfo = new HashMap<>();

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        privacyInfo.clear();
        if (info != null) privacyInfo.putAll(info);
    }
}
