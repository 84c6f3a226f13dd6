/*
 * Lets a user set a new password after SMS verification. The get-code button asks the SMS service
 * to send a code to the typed number. The registered event handler then starts a 60-second
 * countdown that keeps the button disabled. The confirm button checks that the phone, code and
 * both password fields are filled and that the passwords match, then hands the code and password
 * to the presenter under request code 100. onSuc closes the screen once that request succeeds. The
 * handler is registered in onCreate and unregistered in onDestroy, which also cancels and nulls
 * the timer.
 */
package com.obridor.fish.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.wrapper.TokenVerifyResult;

import com.mob.MobSDK;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

public class PwdSettingActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_pwd1)
    EditText edPwd1;
    @BindView(R.id.ed_pwd2)
    EditText edPwd2;

    int GET_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("设置密码");
        initGoBack();
        // Reports privacy-policy consent to the Mob SDK before the SMS handler is registered and
        // any code is requested.
        MobSDK.submitPolicyGrantResult(true);
        SMSSDK.registerEventHandler(eh);
        UserManager.sharedInstance(this).getCurrentLoginUser();
    }

    @Override
    public void onSuc(int requestCode, Object data) {
        super.onSuc(requestCode, data);
        // 100 is the request code that onClick passes to changePwd, so only the password request
        // closes this screen.
        if (requestCode == 100) {
            toast("设置成功");
            finish();
        }
    }

    /**
     * SMS callbacks for this screen. A completed code request starts the resend countdown. Any
     * failed result is only logged, with data cast to Throwable.
     */
    EventHandler eh = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Log.e("obridor", event + " --- " + result + " -- " + data);
            // A successful code request is the only place the countdown starts, so the button
            // stays enabled until the SMS service confirms the send.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // code sent, start the resend countdown
                    if(timer != null) {
                        // The null check covers callbacks that arrive after onDestroy has
                        // cancelled and dropped the timer.
                        timer.start();
                    }
                } else if (event == 9) {
                    TokenVerifyResult tokenResult = (TokenVerifyResult) data;
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                Throwable throwable = (Throwable) data;
                Log.e("obridor", throwable.toString());
                throwable.printStackTrace();
            }
        }
    };

    /**
     * mins is read once, when timer is built: 60 * 1000 gives a 60,000 ms countdown that ticks
     * every 1000 ms.
     */
    int mins = 60;
    CountDownTimer timer = new CountDownTimer( mins * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            if(tvGetCode != null) {    //判断当前是否获取到button
                tvGetCode.setEnabled(false);
                // Integer division shows whole seconds; with 59,400 ms left, the label shows 59s.
                tvGetCode.setText("重新发送" + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label so a new code can be requested.
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops SMS events from reaching this handler once the screen is gone.
        SMSSDK.unregisterEventHandler(eh);
        if (timer != null) {
            // Cancelling stops pending ticks, and nulling makes any later afterEvent skip
            // timer.start().
            timer.cancel();
            timer = null;
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:// 获取手机验证码

                Log.e("obridor", "code");
                String phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                // Requests a code for the typed number under country code 86; no format check is
                // done beyond non-empty.
                SMSSDK.getVerificationCode("86", phone);
                break;

            case R.id.tv_sure:
                String phone2 = edPhone.getText().toString();
                String code = edCode.getText().toString();
                String pwd1 = edPwd1.getText().toString();
                String pwd2 = edPwd2.getText().toString();
                // Checks run in order: phone, code, both passwords, then equality. The first
                // failure shows a toast and returns without calling the presenter.
                if (TextUtils.isEmpty(phone2)) {
                    toast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
                    toast("请输入密码");
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    toast("两次密码不一致");
                    return;
                }
                // Only the code and the first password are sent; the phone is checked but not
                // passed on.
                presenter.changePwd(100, code, pwd1);
                break;

        }

    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_pwd;
    }



}
