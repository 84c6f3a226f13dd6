/*
 * The Application subclass keeps a static reference to itself and starts the third-party SDKs.
 * They start on launch only when the IS_NOT_SHOW_FIRST preference is true. Otherwise onCreate does
 * not initialise them, and they run only once something calls initSDK.
 */
package com.obridor.fish.base;

import android.util.Log;

import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.LogUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv;
import com.qiniu.video.utils.Config;
import com.qiniu.video.utils.ToastUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.obridor.baselib.BaseApplication;
import com.obridor.baselib.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class MApplication extends BaseApplication {
    private static MApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (PreferenceUtil.getIntance(this).getBoolean(Constant.IS_NOT_SHOW_FIRST)) {
            //已经看过引导页
            initSDK();
        }
    }

    public static MApplication getInstance() {
        return instance;
    }

    /**
     * Privacy choices are set before the ad SDK is initialised, so they apply from its first
     * start. The map turns off collection of MAC address, Android id and device id. The ad SDK is
     * initialised without starting and then started with a listener that only logs failures. The
     * short-video, config, toast and map privacy settings follow.
     */
    public void initSDK() {
        Map<String, Boolean> extraData = new HashMap<>();
        extraData.put("mac_address", false);
        extraData.put("android_id", false);
        extraData.put("device_id", false);
        GlobalSetting.setAgreeReadPrivacyInfo(extraData);
        GDTAdSdk.initWithoutStart(this, "");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {

            }

            @Override
            public void onStartFailed(Exception e) {
                LogUtils.e("gdt onStartFailed:", e.toString());
            }
        });
        PLShortVideoEnv.init(this);
        Log.e("xxxx", "init ");
        Config.init(this);
        ToastUtils.init(this);
        ServiceSettings.updatePrivacyAgree(this, true);
    }
}
