// Stand-in for the XJG AR beauty SDK (com.xiaojigou.luo.xjgarsdk.XJGArSdkApi; a native camera
// renderer not usable here). It accepts and keeps the beauty parameters; there is no camera
// picture to apply them to, so it renders nothing.
package com.xiaojigou.luo.xjgarsdk;

public final class XJGArSdkApi {
    private static int thinChin, bigEye, skinSmooth;

    public static void XJGARSDKSetThinChinParam(int value) {
        thinChin = value;
    }

    public static void XJGARSDKSetBigEyeParam(int value) {
        bigEye = value;
    }

    public static void XJGARSDKSetSkinSmoothParam(int value) {
        skinSmooth = value;
    }
}
