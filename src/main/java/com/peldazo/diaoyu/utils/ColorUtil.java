/*
 * Linearly interpolates each ARGB channel between two colors for a progress ratio clamped to 0..1.
 */
package com.peldazo.diaoyu.utils;

import android.graphics.Color;

public class ColorUtil {

    /**
     * 计算颜色渐变
     *
     * @param startColor    开始颜色
     * @param endColor      结束颜色
     * @param ratio         进度[0.0-1.0]
     * @return              渐变后的颜色
     */
    public static int computeGradientColor(int startColor, int endColor, float ratio) {

        if (ratio < 0) {
            ratio = 0f;
        }

        if (ratio > 1.0f) {
            ratio = 1.0f;
        }

        int a = Color.alpha(endColor) - Color.alpha(startColor);
        int r = Color.red(endColor) - Color.red(startColor);
        int g = Color.green(endColor) - Color.green(startColor);
        int b = Color.blue(endColor) - Color.blue(startColor);


        // Each channel is its start plus ratio times the difference, rounded. Red going from 0 to
        // 255 at ratio 0.5 gives 127.5, which rounds to 128.
        int a1 = Math.round(a * ratio + Color.alpha(startColor));
        int r1 = Math.round(r * ratio + Color.red(startColor));
        int g1 = Math.round(g * ratio + Color.green(startColor));
        int b1 = Math.round(b * ratio + Color.blue(startColor));

        return Color.argb(a1, r1, g1, b1);
    }
}
