/*
 * Binds a phone number to a WeChat openid received as the "openId" extra. It requests an SMS code
 * through SMSSDK, then logs in with phone, code and openid in one presenter call. Both the code
 * request and the login wait for the agreement checkbox, through PyRemindDialog when it is
 * unticked. The SMSSDK event handler starts the 60-second resend countdown once the send request
 * completes. onSuc stores the user and token and closes the screen, and onDestroy releases the
 * handler and the timer.
 */
package com.obridor.fish.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.wrapper.TokenVerifyResult;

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

public class LoginWeChatActivity extends BaseActivity<IBaseLoadView, AppImpl> {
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
    @BindView(R.id.ckeckbox_login)
    CheckBox ckeckbox_login;
    @BindView(R.id.tv_pwd)
    TextView tv_pwd;

    /**
     * Tag for presenter.login, checked again in onSuc.
     */
    int LOGIN = 0;
    /**
     * Countdown length in seconds. Field initializers run in declaration order, so this is read
     * once when timer is built; changing it later does not alter the timer.
     */
    int mins = 60;
    String idWeChat;

    /**
     * Runs 1000 * 60 = 60000 ms, ticking every 1000 ms. Each tick disables the button and shows
     * the seconds left (59000 ms left shows "59s"), and onFinish re-enables it. onDestroy nulls
     * the field, which is why callers check for null.
     */
    CountDownTimer timer = new CountDownTimer(1000 * mins, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setEnabled(false);
            tvGetCode.setText("重新发送" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
        }
    };

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_login_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("需要绑定手机号");

        imgOther.setImageResource(R.mipmap.icon_telephone);

        // Null when the extra is absent; the value is passed unchanged to presenter.login.
        idWeChat = getIntent().getStringExtra("openId");

        // Privacy consent is reported to MobSDK before SMSSDK is used. The handler registered next
        // is removed in onDestroy.
        MobSDK.submitPolicyGrantResult(true);
        SMSSDK.registerEventHandler(eh);
        // INVISIBLE hides the view but keeps its space in the layout.
        tv_pwd.setVisibility(View.INVISIBLE);
    }

    /**
     * Although written after onCreate, this field is initialized with the other fields before
     * onCreate runs, so it is non-null when registered. Only a completed code request has a
     * visible effect: it starts the countdown.
     */
    EventHandler eh = new EventHandler() {
        @Override
        public void afterEvent(int event, final int result, Object data) {

            Log.e("obridor", event + " --- " + result + " -- " + data);
            if (result == SMSSDK.RESULT_COMPLETE) {
                switch (event) {
                    case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                        // 请注意，此时只是完成了发送验证码的请求，验证码短信还需要几秒钟之后才送达
                        if (timer != null) {
                            timer.start();
                        }
                        break;
                    case 9:
                        TokenVerifyResult tokenResult = (TokenVerifyResult) data;
                        break;
                    default:
                        break;
                }
            } else {
                if (result == 0) {
                    return;
                }
                // For other non-complete results, data is cast to Throwable and only logged; the
                // user sees no message.
                final Throwable throwable = (Throwable) data;
                Log.e("obridor", throwable.toString());
                throwable.printStackTrace();
            }
        }
    };

    @OnClick({R.id.img_other, R.id.tv_get_code, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_other:
                startActivity(new Intent(this, LoginPhoneActivity.class));
                finish();
                break;
            case R.id.tv_get_code:
                // Only emptiness of the phone is checked before the code is requested with country
                // code "86".
                String phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                // With the box unticked, the request is deferred to the dialog: onSure ticks the
                // box and sends the code, and the return stops the direct send below.
                if (!ckeckbox_login.isChecked()) {// 未选中
                    PyRemindDialog dialog = new PyRemindDialog(this);
                    dialog.setPyActionListener(new PyRemindDialog.OnPyActionListener() {
                        @Override
                        public void onSure() {
                            ckeckbox_login.setChecked(true);
                            SMSSDK.getVerificationCode("86", phone);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.show();
                    return;
                }
                SMSSDK.getVerificationCode("86", phone);

                break;
            case R.id.tv_login:
                // Checks run in the order phone, code, agreement. The login then sends phone, SMS
                // code and the WeChat openid together.
                String strPhone = edPhone.getText().toString();
                String strCode = edCode.getText().toString();
                if (TextUtils.isEmpty(strPhone)) {
                    toast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(strCode)) {
                    toast("请输入验证码");
                    return;
                }
                if (!ckeckbox_login.isChecked()) {// 未选中
                    PyRemindDialog dialog = new PyRemindDialog(this);
                    dialog.setPyActionListener(new PyRemindDialog.OnPyActionListener() {
                        @Override
                        public void onSure() {
                            ckeckbox_login.setChecked(true);
                            presenter.login(LOGIN, strPhone, strCode, idWeChat);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

                    dialog.show();
                    return;
                }
                presenter.login(LOGIN, strPhone, strCode, idWeChat);
                break;
        }
    }

    @Override
    public void onSuc(int tag, Object result) {
        super.onSuc(tag, result);
        try {
            if (tag == LOGIN) {
                LoginUserBean userBean = (LoginUserBean) ToolUtils.returnObj(result, LoginUserBean.class);
                // 登录成功
                UserManager.sharedInstance(this).updateLoginUser(userBean.getUser_data());
                PreferenceUtil.getIntance(this).putString("authorization", userBean.getToken_data().getToken());
                finish();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eh);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
