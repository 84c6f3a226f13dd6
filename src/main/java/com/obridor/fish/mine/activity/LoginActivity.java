/*
 * Offers three actions: close, phone login (opens LoginPhoneActivity and closes this screen) and
 * WeChat login through ShareSDK. For WeChat, any existing authorization is dropped first, then
 * showUser authorizes and onComplete sends the returned openid to presenter.login. On success the
 * user data and token are saved and the screen closes. A "400" failure opens LoginWeChatActivity
 * with the same openid, which is why openId is kept in a field.
 */
package com.obridor.fish.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.obridor.baselib.common.bean.LoginUserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.baselib.utils.PreferenceUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    /**
     * Request code for the login call, matched in onSuc.
     */
    int LOGIN = 0;
    /**
     * Set in onComplete and read again by onFail.
     */
    String openId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports the privacy-policy grant to MobSDK before any ShareSDK call on this screen.
        MobSDK.submitPolicyGrantResult(true);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_login;
    }

    @Override
    protected void createPresenter() {
        this.presenter = new AppImpl(this);
    }

    @OnClick({R.id.img_close, R.id.ll_phone, R.id.ll_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.ll_phone:
                startActivity(new Intent(this, LoginPhoneActivity.class));
                finish();
                break;
            case R.id.ll_wechat: {
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                // Dropping a still-valid authorization makes each tap go through WeChat
                // authorization again.
                if (plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
                plat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Log.d("ShareSDK", "onComplete ---->  登录成功");
                        //通过下面这一行代码，把返回的数据转成Map
                        Map<String, String> platformDB = (Map<String, String>) ToolUtils.returnObj(platform.getDb().exportData(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        openId = platformDB.get("openid");
                        // Posts the request to the UI thread rather than calling the presenter
                        // from the SDK callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                presenter.login(LOGIN, "", "", openId);
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.d("ShareSDK", "onError ---->  登录失败" + throwable.toString());
                        Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getStackTrace().toString());
                        Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
                        toast("登录失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.d("ShareSDK", "onCancel ---->  登录取消");
                        toast("登录取消");
                    }
                });
                plat.SSOSetting(false);  //设置false表示使用SSO授权方式
                plat.showUser(null);//授权并获取用户信息
            }
            break;
        }
    }

    @Override
    public void onSuc(int what, Object bean) {
        super.onSuc(what, bean);
        try {
            if (what == LOGIN) {
                // The user data and token must both be present; a missing one throws, is logged,
                // and leaves the screen open.
                LoginUserBean loginUserBean = (LoginUserBean) ToolUtils.returnObj(bean, LoginUserBean.class);
                UserManager.sharedInstance(this).updateLoginUser(loginUserBean.getUser_data());
                // The token is stored under the "authorization" key.
                PreferenceUtil.getIntance(this).putString("authorization", loginUserBean.getToken_data().getToken());
                finish();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void onFail(String what, String s) {
        super.onFail(what, s);
        // Only code "400" leads to LoginWeChatActivity with the openid; other failures rely on the
        // base class handling and leave the screen open.
        if (what.equals("400")) {
            startActivity(new Intent(this, LoginWeChatActivity.class).putExtra("openId", openId));
            finish();
        }
    }

}
