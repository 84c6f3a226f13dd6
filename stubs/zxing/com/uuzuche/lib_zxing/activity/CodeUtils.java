// Stand-in for com.uuzuche.lib_zxing.activity.CodeUtils (lib_zxing, not served): draws a QR code
// with the served com.google.zxing:core (through the zxing-lite stand-in's encoder).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {
    public static Bitmap createImage(String text, int width, int height, Bitmap logo) {
        return com.king.zxing.util.CodeUtils.encode(text, width, height, logo);
    }
}
