/*
 * Debounces clicks across all callers. canClick returns true and stores the time only when at
 * least 500 ms have passed since the last accepted click, and a rejected call does not move the
 * window.
 */
package com.peldazo.diaoyu.utils;

/**
 * 快速点击
 */

public class ClickUtil {
    private static long sLastClickTime;
    public static boolean canClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis-sLastClickTime<500)
        {
            return false;
        }else {
            sLastClickTime = currentTimeMillis ;
            return true;
        }
    }
}
