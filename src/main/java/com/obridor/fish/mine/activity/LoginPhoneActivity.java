/*
 * Runs the phone-number login screen, with a WeChat login path, a link to password login, and a
 * consent checkbox that gates every login or code request. A tap on a gated control checks the
 * checkbox first, and if it is unticked, a PyRemindDialog offers to tick it and carry on with the
 * same action. Code requests go through SMSSDK, and their results come back through the registered
 * EventHandler, which starts a 60-second resend countdown. Both login paths call presenter.login
 * with request code LOGIN, and the reply comes back in onSuc or onFail. Those two methods either
 * save the session or forward the shared openId to LoginWeChatActivity. onDestroy undoes the SMS
 * handler registration and the timer.
 */
package com.obridor.fish.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.wrapper.TokenVerifyResult;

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
import com.obridor.fish.home.dialog.PyRemindDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginPhoneActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.tv1)
    TextView tvTitle;
    @BindView(R.id.img_other)
    ImageView imgOther;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ckeckbox_login)
    CheckBox ckeckbox_login;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_login_phone;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    /**
     * LOGIN is the request code passed to presenter.login and compared again in onSuc to recognise
     * the login reply.
     */
    int LOGIN = 0;
    int GET_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        tvTitle.setText("登录后更精彩");
        imgOther.setImageResource(R.mipmap.icon_weixin);

        // Consent is reported to MobSDK before any SMSSDK use, and the handler registered here
        // stays active until onDestroy unregisters it.
        MobSDK.submitPolicyGrantResult(true);
        SMSSDK.registerEventHandler(eh);

        // Builds the consent text as plain prefix, a user-agreement link, a separator, and then a
        // privacy-policy link, each link being its own ClickableSpan.
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意");
        ClickableSpan clickableSpanUser = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Drops a tap that follows another too quickly, so a double tap does not open two
                // agreement screens.
                if (ToolUtils.isFastClick()) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setClass(LoginPhoneActivity.this, AgreementActivity.class);
                    // AgreementActivity receives type 0 for the user agreement and type 1, in the
                    // span below, for the privacy policy.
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
        };
        // EXCLUSIVE_EXCLUSIVE keeps the span from spreading over text appended right after it,
        // such as the separator.
        builder.append("《用户协议》", clickableSpanUser, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("、");
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (ToolUtils.isFastClick()) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setClass(LoginPhoneActivity.this, AgreementActivity.class);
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
        };
        builder.append("《隐私政策》", clickableSpanPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // both links would be inert.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());


    }

    int mins = 60;
    /**
     * Counts down from mins seconds, that is 60 × 1000 = 60000 ms, ticking once per second; it
     * only starts after SMSSDK reports that a code was sent.
     */
    CountDownTimer timer = new CountDownTimer(mins * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //验证码发送后
            tvGetCode.setEnabled(false);
            // Integer division truncates the remaining time, so 42500 ms left shows 42s.
            tvGetCode.setText("重新发送" + (millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            //验证码时间到后
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
        }
    };

    /**
     * Dispatches by view id; on the img_other, tv_get_code and tv_login branches, an unticked
     * consent checkbox defers the action to the dialog's onSure.
     */
    @OnClick({R.id.tv_login, R.id.img_other, R.id.tv_get_code, R.id.tv_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_other: {
                if (!ckeckbox_login.isChecked()) {
                    //微信登录 弹用户协议弹窗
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
            }
            break;
            case R.id.tv_get_code: {
                Log.e("obridor", "code");
                final String strPhone1 = edPhone.getText().toString();
                // Only emptiness is checked here; the number is handed to SMSSDK as typed.
                if (TextUtils.isEmpty(strPhone1)) {
                    toast("请输入手机号");
                    return;
                }
                if (!ckeckbox_login.isChecked()) {
                    //验证码获取 弹用户协议弹窗
                    PyRemindDialog dialog = new PyRemindDialog(this);
                    dialog.setPyActionListener(new PyRemindDialog.OnPyActionListener() {
                        @Override
                        public void onSure() {
                            ckeckbox_login.setChecked(true);
                            // The request result arrives asynchronously in eh, so the countdown
                            // does not start here.
                            SMSSDK.getVerificationCode("86", strPhone1);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                    return;
                }
                // Uses country code 86; success or failure is reported to eh.afterEvent, not
                // returned here.
                SMSSDK.getVerificationCode("86", strPhone1);

            }
            break;
            case R.id.tv_login: {
                final String strPhone = edPhone.getText().toString();
                final String strCode = edCode.getText().toString();
                if (TextUtils.isEmpty(strPhone)) {
                    toast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(strCode)) {
                    toast("请输入验证码");
                    return;
                }
                if (!ckeckbox_login.isChecked()) {
                    //登录 弹用户协议弹窗
                    PyRemindDialog dialog = new PyRemindDialog(this);
                    dialog.setPyActionListener(new PyRemindDialog.OnPyActionListener() {
                        @Override
                        public void onSure() {
                            ckeckbox_login.setChecked(true);
                            presenter.login(LOGIN, strPhone, strCode, "");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                    return;
                }
                // The phone path sends an empty openId, while the WeChat path sends empty phone
                // and code with the openId.
                presenter.login(LOGIN, strPhone, strCode, "");
            }
            break;
            case R.id.tv_pwd: {
                // finish() removes this screen, so going back from password login does not return
                // here.
                startActivity(new Intent(this, LoginPwdActivity.class));
                finish();
            }
            break;
        }
    }

    private void wechatLogin() {
        //微信登录
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // Drops any stored WeChat authorization so that each attempt authorizes again and yields a
        // current openid.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("obridor", "onComplete ---->  登录成功" + platform.getDb().exportData());
                //获取openId
                Map<String, String> map = (Map<String, String>) ToolUtils.returnObj(platform.getDb().exportData(), new TypeToken<Map<String, String>>() {
                }.getType());
                openId = map.get("openid");
                Log.e("obridor", "openId" + openId);
                // runOnUiThread makes sure the presenter call runs on the UI thread, whatever
                // thread delivered onComplete.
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
                Log.d("obridor", "onCancel ---->  登录取消");
                toast("登录取消");
            }
        });
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        // Starts authorization and the user-info request; the outcome arrives in the listener set
        // above.
        platform.showUser(null);
    }

    /**
     * Receives every SMSSDK event result; of the handled cases, only a successful code request
     * changes the UI, by starting the countdown.
     */
    EventHandler eh = new EventHandler() {

        @Override
        public void afterEvent(int event, int result, Object data) {
            Log.e("obridor", event + " --- " + result + " -- " + data);
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码成功
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功
                    if (null != timer) {
                        // timer is null only after onDestroy, so a late callback does nothing
                        // then.
                        timer.start();
                    }
                } else if (event == 8) {

                } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                    //返回支持发送验证码的国家列表
                } else if (event == 9) {
                    TokenVerifyResult tokenVerifyResult = (TokenVerifyResult) data;
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                // On RESULT_ERROR the data object is treated as a Throwable and only logged,
                // leaving the get-code button as it was.
                Throwable throwable = (Throwable) data;
                Log.e("obridor", throwable.toString());
                throwable.printStackTrace();
            }

        }
    };

    /**
     * Filled only by the WeChat onComplete; on the phone path it stays null and is forwarded as
     * such.
     */
    String openId;

    @Override
    public void onSuc(int code, Object obj) {
        super.onSuc(code, obj);
        try {
            // Replies to other request codes are passed to super only.
            if (code == LOGIN) {
                LoginUserBean bean = (LoginUserBean) ToolUtils.returnObj(obj, LoginUserBean.class);
                //保存用户信息
                if (TextUtils.isEmpty(bean.getUser_data().getPhone())) {
                    //未绑定手机号 跳转手机号
                    startActivity(new Intent(this, LoginWeChatActivity.class).putExtra("openId", openId));
                    finish();
                    return;
                }
                UserManager.sharedInstance(this).updateLoginUser(bean.getUser_data());
                // The token is stored under "authorization" after the user is saved; finish() then
                // runs only once both writes are done.
                PreferenceUtil.getIntance(LoginPhoneActivity.this).putString("authorization", bean.getToken_data().getToken());

                finish();
            }

        } catch (Exception e) {
            // Any failure while reading the reply, such as a missing user or token object, is
            // logged and leaves the screen open.
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void onFail(String code, String msg) {
        super.onFail(code, msg);
        // A "400" failure is treated like a missing phone number and goes to LoginWeChatActivity
        // with the current openId.
        if (code.equals("400")) {
            //未绑定手机号 跳转手机号
            startActivity(new Intent(this, LoginWeChatActivity.class).putExtra("openId", openId));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters eh and cancels the timer so that neither touches this activity's views after
        // it is destroyed.
        SMSSDK.unregisterEventHandler(eh);
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }
}
