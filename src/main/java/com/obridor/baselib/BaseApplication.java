package com.obridor.baselib;

import android.app.Application;

/**
 * The running Application as the library classes reach it (HttpManager reads the stored token
 * through it). The app's own Application extends this class.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getIntance() {
        return instance;
    }
}
