package com.obridor.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obridor.baselib.common.base.BaseConfig;

/**
 * Small values kept across launches (the consent flag, the login token) in the app's
 * SharedPreferences file BaseConfig.SHAREDPREFERENCES_NAME, the file UserManager keeps the user in
 * (so its logout also drops the token).
 */
public class PreferenceUtil {
    private final SharedPreferences sp;

    private PreferenceUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(BaseConfig.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The values of context's application (Android keeps one SharedPreferences per file). */
    public static PreferenceUtil getIntance(Context context) {
        return new PreferenceUtil(context);
    }

    /** "" when the key was never stored, so it can go straight into a request header. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }
}
