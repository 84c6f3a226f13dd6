/*
 * First step of changing the bound phone number: the user enters a phone number, asks SMSSDK for a
 * code with country code 86, and types the code in. The handler eh is registered in onCreate and
 * unregistered in onDestroy. It starts the 60-second countdown on tvGetCode when SMSSDK reports
 * back on the code request. Submitting sends the code to presenter.getToken under tag 0. onSuc
 * takes the returned token, opens ChangePhone2Activity with it, and closes this screen.
 */
package com.obridor.fish.mine.activity;

import android.content.Intent;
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

public class ChangePhone1Activity extends BaseActivity<IBaseLoadView, AppImpl> {

    int LOGIN = 0;
    int GET_CODE = 1;

    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Countdown length in seconds; the timer runs for 60 * 1000 = 60000 ms and ticks every 1000
     * ms.
     */
    int mins = 60;
    CountDownTimer timer = new CountDownTimer(mins * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button, so no new code can be requested while the countdown
            // runs.
            tvGetCode.setEnabled(false);
            // Integer division truncates, so 59400 ms remaining shows as 59s.
            tvGetCode.setText("重新发送" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
        }
    };

    /**
     * The countdown starts from this callback when SMSSDK reports back on the request, not at the
     * moment the button is tapped.
     */
    EventHandler eh = new EventHandler() {


        @Override
        public void afterEvent(int event, int result, Object data) {
            Log.e("obridor", event + " --- " + result + " -- " + data);
            // On a failed result, data is cast to Throwable.
            if (result == -1) {
                //回调完成
                if (event == 2) {
                    //请求验证码成功，开始倒计时
                    if (timer != null) {
                        timer.start();
                    }
                } else if (event == 9) {
                    TokenVerifyResult verifyResult = (TokenVerifyResult) data;
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                //回调异常
                Throwable throwable = (Throwable) data;
                Log.e("obridor", throwable.toString());
                throwable.printStackTrace();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("变更手机号");
        initGoBack();
        // Reports privacy-policy consent to MobSDK before the handler is registered and before any
        // SMSSDK request is made.
        MobSDK.submitPolicyGrantResult(true);
        SMSSDK.registerEventHandler(eh);
        UserManager.sharedInstance(this).getCurrentLoginUser();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops SMSSDK from calling into a destroyed activity, and cancelling the
        // timer stops ticks from touching tvGetCode after the screen is gone.
        SMSSDK.unregisterEventHandler(eh);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login})
    public void onClick(View view) {
        String phone, code;
        switch (view.getId()) {
            case R.id.tv_get_code:
                Log.e("obridor", "code");
                //检测手机号是否已填写
                phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                // Asynchronous: the outcome arrives later in eh.afterEvent, not as a return value.
                SMSSDK.getVerificationCode("86", phone);
                break;
            case R.id.tv_login:
                phone = edPhone.getText().toString();
                code = edCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                // Tag 0 is the value onSuc checks before reading the token.
                presenter.getToken(0, code);
                break;

        }
    }

    @Override
    public void onSuc(int tag, Object object) {
        super.onSuc(tag, object);
        if (tag == 0) {
            // For tag 0 the presenter result is cast to String and passed on as the token extra.
            String token = (String) object;
            startActivity(new Intent(this, ChangePhone2Activity.class).putExtra("token", token));
            // Closing this screen means Back from step two does not return to step one.
            finish();
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_change_phone;
    }
}
