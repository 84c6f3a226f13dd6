/*
 * Parses an Alipay authorisation result map into three strings; any field that is not found stays
 * null, and all three stay null when the map is null.
 */
package com.peldazo.diaoyu.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map of an Alipay authorisation: resultStatus, and inside result the "&"-separated fields
 * result_code ("200" = granted) and auth_code.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * removeBrackets strips the quotes around values, e.g. auth_code="abc" gives abc.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each piece is key=value: pieces without '=' are skipped, unknown keys are ignored, and a
        // repeated key keeps its last value.
        for (String field : result.split("&")) {
            int eq = field.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = field.substring(eq + 1);
            // The length check stops a lone quote character from being stripped, since
            // substring(1, 0) would throw.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // The key is the text before the first '=', so a value may itself hold '='; for
            // example, auth_code=a=b gives "a=b".
            String key = field.substring(0, eq);
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
