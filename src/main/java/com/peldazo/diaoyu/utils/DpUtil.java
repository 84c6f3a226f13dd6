/*
 * Converts dp to pixels with the screen density, read once at class load from the application
 * context.
 */
package com.peldazo.diaoyu.utils;

import com.peldazo.diaoyu.base.BaseApp;

public class DpUtil {

    private static float scale = BaseApp.getContext().getResources()
            .getDisplayMetrics().density;

    public static int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 is 4.5, giving 5.
        return (int) (dp * scale + 0.5f);
    }

}
