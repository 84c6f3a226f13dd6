/*
 * Screen that handles phone/password login and WeChat login. Pressing login sends the trimmed
 * inputs to the presenter. The presenter answers through model(), which stores the member and
 * requests a token. The token then arrives in success(), which signs into TUIKit and routes to
 * BindActivity or MainActivity. For WeChat, an auth request goes to the WeChat app, and the reply
 * comes back as a WechatEvent on EventBus. Its fields are passed to presenter.wechatLogin. The
 * EventBus registration made at init is dropped in onDestroy.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.chat.LoginHelper;
import com.peldazo.diaoyu.chat.TIMManager;
import com.peldazo.diaoyu.chat.liveroom.common.net.TCHTTPMgr;
import com.peldazo.diaoyu.chat.liveroom.user.TCUserMgr;
import com.peldazo.diaoyu.events.WechatEvent;
import com.peldazo.diaoyu.presenter.LoginPresenter;
import com.peldazo.diaoyu.view.LoginView;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends ToolBarColorActivity<LoginPresenter>
        implements LoginView<LoginBean> {

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    /**
     * Set by model() and read later by success(), loginIM and loginSuccess. The token step must
     * therefore follow a model() callback.
     */
    private LoginBean mLoginBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        // Registration is what lets Event() receive the WechatEvent that the WeChat auth flow
        // posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(getContext());
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.ll_login, R.id.iv_wechat, R.id.tv_forget, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_login:// 登录按钮, 请求登录
                String phone = mEtPhone.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                // Inputs are only trimmed here; checking for empty or invalid values is left to
                // the presenter.
                presenter.login(rootView, phone, pwd);
                break;
            case R.id.iv_wechat:// 微信登录
                wechatLogin();
                break;
            case R.id.tv_forget:// 忘记密码
                startActivity(ForgetFirstActivity.class);
                break;
            case R.id.tv_register:// 注册
                startActivity(RegFirstActivity.class);
                break;
        }
    }

    @Override
    public void success(TokenBean reason) {
        mEtPwd.getText().toString().trim();
        // This dereferences mLoginBean, so it relies on model() having stored the member before
        // the token response arrives.
        loginIM("weilian" + mLoginBean.memberId, reason);
    }

    @Override
    public void model(LoginBean reason) {
        mLoginBean = reason;
        // Chains the second request: the token is fetched for the member id the login just
        // returned.
        presenter.token(rootView, reason.memberId);
    }

    @Deprecated
    private void login(String phone, String pwd, TokenBean tokenBean) {
        TCUserMgr.getInstance().login(phone, pwd, tokenBean, new TCHTTPMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d("-------------->", "登录成功");
                hideLoading();
                if (TextUtils.isEmpty(mLoginBean.tel)) {
                    BaseApp.getModel().setIds(mLoginBean.memberId);
                    startActivity(BindActivity.class);
                } else {
                    BaseApp.getModel().setLogin(true);
                    BaseApp.getModel().setIds(mLoginBean.memberId);
                    BaseApp.getModel().setUserPhone(mLoginBean.tel);
                    BaseApp.getModel().setUsername(mLoginBean.nickName);
                    BaseApp.getModel().setImagePath(mLoginBean.image_head);
                    BaseApp.getModel().setType(mLoginBean.member_type);
                    TIMManager.changeAvatar(mLoginBean.image_head);
                    TIMManager.changeName(mLoginBean.nickName);
                    startActivity(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                hideLoading();
                showToast(getString(R.string.login_fail, code, msg));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        // The check covers a destroy that happens before initAllMembersView registered this
        // subscriber.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void loginIM(String id, final TokenBean bean) {
        // Signs into the IM SDK with the member id as user id and the token's talk_sign as its
        // signature. Both outcomes hide the loading indicator.
        TUIKit.login(mLoginBean.memberId, bean.talk_sign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();
                // User info is configured before loginSuccess(), so it is in place when the next
                // screen opens.
                TCUserMgr.getInstance().configUserInfo(mLoginBean, bean);
                loginSuccess();
            }

            @Override
            public void onError(String module, int errCode, final String errMsg) {
                hideLoading();
                showToast(getString(R.string.login_fail, errCode, errMsg));
            }
        });
    }


    private void loginSuccess() {
        LoginHelper.saveLoginBean(mLoginBean);
        // TextUtils.isEmpty is true for both null and "". A member with no phone number is sent to
        // bind one instead of reaching MainActivity.
        if (TextUtils.isEmpty(mLoginBean.tel)) {
            startActivity(BindActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
        finish();
    }

    /**
     * EventBus's default posting mode runs this on the thread that posted the event.
     */
    @Subscribe
    public void Event(WechatEvent bean) {
        Response<String> data = bean.getMessage();
        String openId = null;
        String nickname = null;
        String imageUrl = null;
        // A JSONException stops the parsing midway, and the fields not yet read stay null. For
        // example, if "openid" is absent, nickname and imageUrl are set but openId is null, and
        // thirdCheck is still called with it.
        try {
            JSONObject json = new JSONObject(data.body().toString());
            nickname = json.getString("nickname");
            imageUrl = json.getString("headimgurl");
            openId = json.getString("openid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        thirdCheck(openId, imageUrl, nickname);
    }

    private void thirdCheck(String openId, String headImgUrl, String nickName) {
        presenter.wechatLogin(rootView, openId, headImgUrl, nickName);
    }

    /**
     * 微信登录
     */
    private void wechatLogin() {
        // send oauth request
        if (BaseApp.api != null && BaseApp.api.isWXAppInstalled()) {
            // The snsapi_userinfo scope asks WeChat for profile access. The state value is
            // returned with the auth response.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            BaseApp.api.sendReq(req);
        } else {
            // Shown both when the WeChat API object is null and when the app is not installed.
            Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }


}
