// Stand-in for SmartRefreshLayout 1.x's SmartUtil (com.scwang.smartrefresh), not served: dp to px.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class SmartUtil {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
