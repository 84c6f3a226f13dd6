/*
 * Full-screen splash ad shown before MainActivity. On setup it requests the ad from the server,
 * starts a once-per-second countdown on the label, and posts a 5 s runnable that opens
 * MainActivity. The screen can also close early in three ways: a non-200 reply, a tap on the
 * countdown to skip, or a tap on an ad that points at a store. Each of those updates the chat
 * avatar and name, starts the next screen, and removes the pending runnable. An ad with only a URL
 * opens it in a browser and leaves the splash running.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.AdsBean;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.chat.TIMManager;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Timer;
import java.util.TimerTask;

public class AdsActivity extends ToolBarColorActivity {


    @Bind(R.id.iv_ads)
    ImageView mIvAds;
    @Bind(R.id.time)
    TextView mTime;
    private HttpParams mParams;
    private Handler handler;
    private Runnable runnable;
    /**
     * Seconds left on the countdown. It is decremented before display, so the first tick shows 4s.
     */
    private int recLen = 5;
    /**
     * Timer thread for the countdown; it is cancelled once recLen drops below zero.
     */
    Timer timer = new Timer();
    private AdsBean mAdsBean;

    /**
     * Runs on the timer thread and switches to the UI thread before touching recLen or views.
     * mTime is null-checked because the binder's unbind sets it to null.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    if (mTime != null) {
                        mTime.setText(recLen + "s | 跳过");
                    }
                    // Trace from 5: the ticks at 1 s to 5 s show 4s down to 0s. The tick at 6 s
                    // makes recLen -1, shows it, then cancels the timer and hides the label.
                    if (recLen < 0) {
                        timer.cancel();
                        if (mTime != null) {
                            mTime.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    };

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ads;
    }

    @Override
    protected void initAllMembersView() {
        // Hides the status bar while the ad shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.initAllMembersView();
        // Order: request the ad, start the countdown with a 1 s delay and 1 s period, then post
        // the 5 s move to MainActivity.
        getAds();
        timer.schedule(task, 1000, 1000);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AdsActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        // When this fires after 5 s it opens MainActivity without the avatar and name update the
        // other exits perform.
        handler.postDelayed(runnable, 5000);

    }

    private void getAds() {
        OkGo.<String>post("http://www.app-host.example/api.php/Regist/guanggao")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: first as BaseBean to read the code, then as
                        // AdsBean. Any code other than 200 leaves at once and cancels the pending
                        // runnable so MainActivity is not started a second time. A reply after a skip
                        // or the 5 s move has closed the screen is dropped for the same reason.
                        if (isFinishing()) return;
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (baseBean.code == 200) {
                            mAdsBean = JsonUtils.GsonToBean(response.body(), AdsBean.class);

                            // On a 200 reply the image built from guang_image loads into mIvAds,
                            // and the 5 s runnable is left to move on.
                            GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(mAdsBean.data.guang_image), mIvAds,3);
                        } else {
                            changeAvatarAndName();
                            startActivityForAnim(MainActivity.class);
                            finish();
                            if (runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request is only logged; the 5 s runnable still opens
                        // MainActivity.
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    @OnClick({R.id.iv_ads, R.id.time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ads:
                // Taps before the ad has loaded do nothing.
                if (mAdsBean != null) {
                    // A store id of 0 with a URL opens the URL with a VIEW intent, and the splash
                    // and its timers keep running. A non-zero store id opens that store through
                    // GoodShopActivity and ends the splash. A store id of 0 with an empty URL does
                    // nothing.
                    if (mAdsBean.data.guang_storeId ==0&&!TextUtils.isEmpty(mAdsBean.data.guang_url)) {
                        Intent intent1 = new Intent();
                        intent1.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(mAdsBean.data.guang_url);
                        intent1.setData(content_url);
                        startActivity(intent1);
                    } else if (mAdsBean.data.guang_storeId !=0) {
                        changeAvatarAndName();
                        GoodShopActivity.startFromAds(this, mAdsBean.data.guang_storeId);
                        finish();
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                    }
                }
                break;
            case R.id.time:
                changeAvatarAndName();
                startActivityForAnim(MainActivity.class);
                finish();
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                break;
        }
    }

    /**
     * Opens the given screen with a slide-in-from-right transition and also finishes this one, so
     * the caller's following finish() is a repeat.
     */
    private void startActivityForAnim(Class activity) {
        startActivity(new Intent(AdsActivity.this, activity));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    /**
     * Pushes the stored user's image path and username to the chat profile before the splash is
     * left.
     */
    private void changeAvatarAndName() {
        TIMManager.changeAvatar(BaseApp.getModel().getImagePath());
        TIMManager.changeName(BaseApp.getModel().getUsername());
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {

    }
}
