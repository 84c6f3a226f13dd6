// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask; payment cannot be made here). payV2
// answers at once as a payment the user cancelled: resultStatus 6001, empty result, memo 用户取消.
// Only resultStatus 9000 means paid, so nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
