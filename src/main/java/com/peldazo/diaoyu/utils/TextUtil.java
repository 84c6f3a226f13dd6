package com.peldazo.diaoyu.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input rules for the forms: phone numbers, passwords and required fields.
 */
public class TextUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String tel) {
        return tel != null && MOBILE.matcher(tel).matches();
    }

    /**
     * 6 to 20 letters or digits.
     */
    public static boolean isPasswordLengthLegal(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * Toasts msg when text is empty.
     */
    public static void checkNull(Context context, String text, String msg) {
        if (TextUtils.isEmpty(text)) {
            ToolsUtils.toast(context, msg);
        }
    }
}
