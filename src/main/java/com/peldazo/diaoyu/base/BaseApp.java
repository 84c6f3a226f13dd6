package com.peldazo.diaoyu.base;

import android.content.Context;

import com.obridor.fish.base.MApplication;
import com.peldazo.diaoyu.manager.MapLocationManager;
import com.peldazo.diaoyu.utils.PreferenceUtils;
import com.peldazo.diaoyu.utils.Utils;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The diaoyu side's way to the running Application (MApplication, the app's only one): its
 * context, the "_ZYKJMJ" preference model, and the WeChat API. The SDK set-up the diaoyu screens
 * expect from an Application is done here once, the first time BaseApp is used.
 */
public class BaseApp {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * WeChat API registered with the app id; used for WeChat sign-in and pay requests.
     */
    public static IWXAPI api;
    private static boolean sInited;

    static {
        getContext();
    }

    public static Context getContext() {
        Context context = MApplication.getInstance();
        if (context != null && !sInited) {
            init(context);
        }
        return context;
    }

    public static PreferenceUtils getModel() {
        return PreferenceUtils.init(getContext());
    }

    private static synchronized void init(Context context) {
        if (sInited) {
            return;
        }
        sInited = true;
        Utils.init(context);
        MapLocationManager.getInstance().init(context);
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        TIMManager.getInstance().setUserConfig(new TIMUserConfig().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                EventBus.getDefault().post("offline");
            }
        }));
    }
}
