/*
 * Password login screen that also offers WeChat sign-in. Both routes end in onSuc, which either
 * stores the returned user and token or sends the user to LoginWeChatActivity to bind a phone
 * number. Both login actions in onClick wait for the agreement checkbox; when it is unticked,
 * PyRemindDialog is shown, and its confirm ticks the box and continues the same request. The
 * WeChat route authorizes through ShareSDK, keeps the returned openid in openId, then calls
 * presenter.login on the UI thread. onSuc and onFail read that field when they redirect.
 */
package com.obridor.fish.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.reflect.TypeToken;
import com.obridor.baselib.common.bean.LoginUserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.baselib.utils.PreferenceUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.Base64Utils;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.home.dialog.PyRemindDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginPwdActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.tv1)
    TextView tvTitle;
    @BindView(R.id.img_other)
    ImageView imgOther;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ckeckbox_login)
    CheckBox ckeckbox_login;

    /**
     * Request tags passed to the presenter and handed back in onSuc and onFail. LOGIN marks the
     * WeChat openid login and PWD_LOGIN the phone-and-password login. They must differ so that
     * onFail redirects only the WeChat case.
     */
    int LOGIN = 0;
    int PWD_LOGIN = 1;
    /**
     * openid from the last completed WeChat authorization. It is written in the ShareSDK callback
     * and read by onSuc and onFail when forwarding to the phone-binding screen; it stays null
     * until such a callback has run.
     */
    String openId;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_login_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        tvTitle.setText("登录后更精彩");
        imgOther.setImageResource(R.mipmap.icon_weixin);

        // Plain lead-in text followed by two clickable spans. Both open AgreementActivity and
        // differ only in the type extra: 0 for the user agreement and 1 for the privacy policy.
        SpannableStringBuilder agreement = new SpannableStringBuilder("登录注册代表同意");
        agreement.append("用户协议", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (ToolUtils.isFastClick()) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setClass(LoginPwdActivity.this, AgreementActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);

                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setUnderlineText(false);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.append("、");
        agreement.append("隐私政策", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (ToolUtils.isFastClick()) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setClass(LoginPwdActivity.this, AgreementActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setUnderlineText(false);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(agreement);
        // Without LinkMovementMethod the spans would draw but their onClick would never receive
        // touches.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * LoginPwdActivity_ViewBinding routes taps on all three views here; the branch is chosen by
     * view id.
     */
    @OnClick({R.id.img_other, R.id.tv_login, R.id.tv_login_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_other:
                // With the box unticked, the WeChat login is deferred to the dialog. onSure ticks
                // the box and runs wechatLogin, onCancel changes nothing, and the return stops the
                // direct call below from also running.
                if (!ckeckbox_login.isChecked()) {// 未选中
                    PyRemindDialog dialog = new PyRemindDialog(this);
                    dialog.setPyActionListener(new PyRemindDialog.OnPyActionListener() {
                        @Override
                        public void onSure() {
                            ckeckbox_login.setChecked(true);
                            wechatLogin();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.show();
                    return;
                }

                wechatLogin();
                break;
            case R.id.tv_login:
                // Checks run in the order phone, password, agreement, so an empty phone is
                // reported first and the dialog appears only once both fields are filled. Nothing
                // beyond emptiness is checked.
                String strPhone = edPhone.getText().toString();
                String strPwd = edPwd.getText().toString();
                if (TextUtils.isEmpty(strPhone)) {
                    toast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(strPwd)) {
                    toast("请输入密码");
                    return;
                }
                if (!ckeckbox_login.isChecked()) {// 未选中
                    PyRemindDialog dialog = new PyRemindDialog(this);
                    dialog.setPyActionListener(new PyRemindDialog.OnPyActionListener() {
                        @Override
                        public void onSure() {
                            ckeckbox_login.setChecked(true);
                            // Same encoding as the direct path below. strPhone and strPwd are the
                            // values read at the tap, not at dialog confirmation.
                            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                            String base64Str = "start-fisher-pwd-" + timestamp + "-end";
                            String test = Base64Utils.encode(strPwd, base64Str);
                            presenter.pwdLogin(PWD_LOGIN, strPhone, test, timestamp);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.show();
                    return;
                }
                // the password is encoded with a key built from the current timestamp, which is sent along
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Integer division gives whole seconds: 12345678 ms becomes "12345", so the key is
                // "start-fisher-pwd-12345-end".
                String base64Str = "start-fisher-pwd-" + timestamp + "-end";
                String test = Base64Utils.encode(strPwd, base64Str);
                presenter.pwdLogin(PWD_LOGIN, strPhone, test, timestamp);
                break;
            case R.id.tv_login_code:
                // Finishing here means back does not return to this screen after switching to the
                // SMS-code login.
                startActivity(new Intent(this, LoginPhoneActivity.class));
                finish();
                break;
        }
    }

    /**
     * The outcome arrives asynchronously in the listener set below, not as a return value.
     */
    private void wechatLogin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // A stored, still-valid authorization is dropped so that a fresh authorization runs
        // instead of reusing it.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform wechat, int i, HashMap<String, Object> hashMap) {
                Log.d("obridor", "onComplete ---->  登录成功");

                // The platform database export is converted into a String map so the openid entry
                // can be read. If that key is absent, openId becomes null and is still sent.
                Map<String, String> map = (Map<String, String>) ToolUtils.returnObj(wechat.getDb().exportData(), new TypeToken<Map<String, String>>() {
                }.getType());
                openId = map.get("openid");
                Log.e("obridor", "openId" + openId);
                // The presenter call is posted to the UI thread because the ShareSDK callback may
                // arrive on another thread.
                LoginPwdActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Phone and code are sent as empty strings, so only the openid identifies
                        // the user in this LOGIN request.
                        presenter.login(LOGIN, "", "", openId);
                    }
                });
            }

            @Override
            public void onError(Platform wechat, int i, Throwable throwable) {
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.toString());
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
                toast("登录失败");
            }

            @Override
            public void onCancel(Platform wechat, int i) {
                Log.d("obridor", "onCancel ---->  登录取消");
                toast("登录取消");
            }
        });
        wechat.SSOSetting(false);
        // showUser(null) asks for the authorizing user's own profile, which starts authorization
        // and ends in one of the three listener callbacks.
        wechat.showUser(null);
    }


    @Override
    public void onSuc(int tag, Object result) {
        super.onSuc(tag, result);
        try {
            if (tag == LOGIN || tag == PWD_LOGIN) {
                LoginUserBean userBean = (LoginUserBean) ToolUtils.returnObj(result, LoginUserBean.class);
                if (TextUtils.isEmpty(userBean.getUser_data().getPhone())) {
                    // 跳转到绑定手机界面
                    startActivity(new Intent(this, LoginWeChatActivity.class).putExtra("openId", openId));
                    finish();
                    return;
                }
                // 登录成功
                UserManager.sharedInstance(this).updateLoginUser(userBean.getUser_data());
                // The token is kept under the "authorization" preference key.
                PreferenceUtil.getIntance(this).putString("authorization", userBean.getToken_data().getToken());
                finish();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void onFail(int tag, String code, String msg) {
        super.onFail(tag, code, msg);
        if (code.equals("400")) {
            if (tag == LOGIN) {
                // 未绑定 跳转到绑定界面
                startActivity(new Intent(this, LoginWeChatActivity.class).putExtra("openId", openId));
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
