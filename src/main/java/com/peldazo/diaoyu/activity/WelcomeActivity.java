/*
 * Splash screen that shows a consent dialog on first launch and, once startup is allowed, runs
 * init(): it requests permissions, registers a location listener, tries an automatic login when a
 * member id is stored, and fetches about text and version data. A 500 ms timer polls two flags
 * that the async callbacks set, mAfterPermissions and mAfterAutoLogin, and opens the next screen
 * when they allow it. init() must run once per activity: onResume guards it with mHasInited, and
 * on first launch only the dialog's OK button calls it. The stored first_login flag decides
 * between IntroActivity and AdsActivity, and it is only written when leaving.
 */
package com.peldazo.diaoyu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.AboutBaseBean;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.TokBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.chat.liveroom.user.TCUserMgr;
import com.peldazo.diaoyu.manager.MapLocationManager;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.utils.SPUtils;
import com.peldazo.diaoyu.utils.UpdateUtils;
import com.peldazo.diaoyu.web.WebUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.rey.material.widget.Button;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 *欢迎页
 */
public class WelcomeActivity extends Activity {

    private Context context;
    /**
     * Used both as the delay before the first timer tick and as the period between ticks.
     */
    private final static int TIME = 500;// 0.5秒
    private Timer mTimer;
    private HttpParams mParams;
    /**
     * Set by both permission callbacks, granted or denied, so startup is never blocked by the
     * user's choice; until then the timer task does nothing at all.
     */
    private boolean mAfterPermissions = false;
    /**
     * Set on every outcome of the login path: no stored id, a non-200 sign response, a network
     * error, and IM login success or failure.
     */
    private boolean mAfterAutoLogin = false;
    /**
     * The counter only advances on ticks after permissions are done; it goes 0..20 and the tick
     * that sees 21 leaves, so the longest extra wait is 22 ticks × 500 ms.
     */
    private int mDelayTaskCount = 0;// 约10秒仍未登陆成功，仍进入下一页：10秒 = mDelayTaskCount(20) * TIME

    /**
     * Read once in onCreate; it stays true for the whole life of this activity even after the
     * dialog is accepted, so onResume never runs init in that case.
     */
    private boolean mIsFirstLaunch = false;
    private boolean mHasInited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs before
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //设置全屏
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        context = WelcomeActivity.this;
        // The default of true makes a fresh install, with no stored key, count as a first launch.
        Boolean firstLogin = (Boolean) SPUtils.get(this, "first_login", true);
        mIsFirstLaunch = firstLogin != null ? firstLogin : true;
        if (mIsFirstLaunch) {
            showPrivacyDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch, startup waits for the consent dialog, whose OK button calls init
        // directly.
        if (mIsFirstLaunch) {
            return;
        }
        if (!mHasInited) {
            mHasInited = true;
            init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from calling enterNextPage after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }

        // Undoes the addLocationListener in init, so the singleton stops calling back into this
        // activity.
        MapLocationManager.getInstance().removeLocationListener(mLocationListener);
    }

    private void init() {
        // 无条件申请全部权限
        initPermission();
        // Registered whatever the permission outcome; locations only arrive once startLoc has run
        // after a grant.
        MapLocationManager.getInstance().addLocationListener(mLocationListener);
        // 有token做自动登陆
        if (!TextUtils.isEmpty(BaseApp.getModel().getIds())) {
            autoLogin();
        } else {
            mAfterAutoLogin = true;
        }

        // Neither request touches the flags, so the next page can open before they return.
        requestAbout();
        requestVersion();

        mTimer = new Timer();
        // Ticks run on the Timer's own background thread, first after 500 ms and then every 500
        // ms.
        mTimer.schedule(mNextPageTask, TIME, TIME);
    }

    /**
     * 申请定位、电话状态和存储权限
     */
    private void initPermission() {
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        MapLocationManager.getInstance().startLoc(1000);
                        mAfterPermissions = true;
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        // The flag is still set so the splash moves on with location unavailable.
                        Toast.makeText(getApplicationContext(), "拒绝此权限将不正常定位", Toast.LENGTH_SHORT).show();
                        mAfterPermissions = true;
                    }
                });
    }

    /**
     * first_login is still true on the first run, so this writes false and shows IntroActivity
     * once; later launches go to AdsActivity.
     */
    private void enterNextPage() {
        Boolean has = (Boolean) SPUtils.get(WelcomeActivity.this, "first_login", true);
        if (has != null && !has) {
            startActivityForAnim(AdsActivity.class);
        } else {
            SPUtils.put(WelcomeActivity.this, "first_login", false);
            startActivityForAnim(IntroActivity.class);
        }
    }

    /**
     * finish() removes the splash from the back stack, so Back from the next screen does not
     * return here.
     */
    private void startActivityForAnim(Class clazz) {
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Fixes with a non-zero error code are dropped, so the shared coordinates keep their
            // last good values.
            if (aMapLocation.getErrorCode() != 0) {
                return;
            }
            // Static fields, so every screen reads this latest fix.
            Const.LATITUDE = aMapLocation.getLatitude();
            Const.LONGITUDE = aMapLocation.getLongitude();
            Const.CITY = aMapLocation.getCity();
        }
    };

    private void requestAbout() {
        OkGo.post("https://www.app.example/api.php/User/about")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        // The body is parsed twice: first only for the code, then into the typed
                        // bean when it is 200.
                        if (baseBean.code == 200) {
                            AboutBaseBean aboutBaseBean = JsonUtils.GsonToBean(response.body(), AboutBaseBean.class);
                            AboutBean aboutBean = aboutBaseBean.data;
                            BaseApp.getModel().setWeizhi(aboutBean.index_message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body()+"请求失败");
                    }
                });
    }

    /**
     * The version check is sent with an empty map; its result is kept in a static field for later
     * use and errors are ignored.
     */
    private void requestVersion() {
        Map<String, Object> map = new HashMap<>();
        HttpUtils.checkNew(new SubscriberRes<TokenBean>(null) {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(TokenBean updateTokenBean) {
                UpdateUtils.sUpdateTokenBean = updateTokenBean;
            }

            @Override
            public void completeDialog() {
            }
        }, map);
    }

    private void autoLogin() {
        mParams = new HttpParams();
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("memberId", BaseApp.getModel().getIds());
        // The member id is packed by GeneralUtil.encryptParams into the single parameter field
        // that getsign reads.
        String parameter = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("https://www.app.example/api.php/Regist/getsign")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (baseBean.code == 200) {
                            TokBean tokBean = JsonUtils.GsonToBean(response.body(), TokBean.class);
                            // The sign response carries a TokenBean whose talk_sign is used as the
                            // IM login signature in autoLoginIM.
                            autoLoginIM(BaseApp.getModel().getIds(), tokBean.data);

                        } else {
                            mAfterAutoLogin = true;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body()+"请求失败");
                        mAfterAutoLogin = true;
                    }
                });
    }

    private void autoLoginIM(String ids, final TokenBean bean) {
        TUIKit.login(ids, bean.talk_sign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Only after a successful IM login is the user profile configured from the same
                // bean.
                TCUserMgr.getInstance().configUserInfoWithoutLoginBean(bean);
                mAfterAutoLogin = true;
            }
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On IM failure the stored model is cleared, and startup still proceeds.
                BaseApp.getModel().clear();
                mAfterAutoLogin = true;
            }
        });
    }

    /**
     * Runs on the timer thread, so the screen change is posted to the UI thread; the flags are
     * written from other callbacks.
     */
    private TimerTask mNextPageTask = new TimerTask() {
        @Override
        public void run() {
            if (mAfterPermissions) {
                // 权限处理完成的基础上，如果自动登录未完成且未到10秒的限制时间，则等待
                // 否则取消计时器直接执行下一页
                if (!mAfterAutoLogin && mDelayTaskCount <= 20) {
                    mDelayTaskCount++;
                } else {
                    // Cancelling from inside the task makes this the last run, so enterNextPage is
                    // posted only once.
                    mTimer.cancel();
                    runOnUiThread(() -> enterNextPage());
                }
            }
        }
    };

    private void showPrivacyDialog() {
        // Touch outside and Back are both disabled, so only the exit text or the OK button closes
        // the dialog.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_privacy)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        Button button = anyLayer.getView(R.id.bt_dialog_privacy_ok);
                        TextView mTvExit = anyLayer.getView(R.id.tv_dialog_privacy_exit);
                        TextView mTVDialogPrivacyContent = anyLayer.getView(R.id.tv_dialog_privacy_content);
                        SpannableStringBuilder style = new SpannableStringBuilder(mTVDialogPrivacyContent.getText());
                        // The spans use fixed character offsets (21–27 agreement, 29–35 privacy)
                        // into the layout's text; if that text is edited the offsets must move
                        // with it, and text shorter than 35 characters makes setSpan throw.
                        style.setSpan(new TextClick(0), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的单击事件
                        style.setSpan(new TextClick(1), 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的单击事件
                        //重要，让点击事件起效果
                        mTVDialogPrivacyContent.setText(style);
                        mTVDialogPrivacyContent.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
                        mTVDialogPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件

                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_dialog_privacy_exit, (layer, v) -> {
                    layer.dismiss();
                    // Leaving here skips init and keeps first_login true, so the dialog appears
                    // again on the next launch.
                    finish();
                })
                .onClick(R.id.bt_dialog_privacy_ok, (layer, v) -> {
                    layer.dismiss();
                    // onResume has already skipped init because of mIsFirstLaunch, so it is
                    // started here instead.
                    init();
                })
                .show();
    }

    /**
     * Clickable span whose type picks the page it opens: 0 opens the agreement, 1 the privacy
     * page, and any other value does nothing.
     */
    private class TextClick extends ClickableSpan {
        private int mType;

        TextClick(int type) {
            mType = type;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (mType == 0) {
                WebUtils.toAgreementPage(WelcomeActivity.this);
            } else if (mType == 1) {
                WebUtils.toPrivacyPage(WelcomeActivity.this);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so the default link styling is replaced and only this colour is
            // applied.
            ds.setColor(Color.parseColor("#8423E6")); //设置文字颜色
        }
    }

    /**
     * Left empty so Back cannot leave the splash while startup runs.
     */
    @Override
    public void onBackPressed() {
    }
}
