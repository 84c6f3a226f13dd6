/*
 * Second step of the phone change. It reuses the act_change_phone layout, relabels it for entering
 * the new number, and reads the token passed on by ChangePhone1Activity. Code requests and the
 * countdown work through eh and timer, as in step one. Confirming sends the new phone, the code
 * and the token to presenter.changePhone under tag 0. On that tag, onSuc shows a toast and closes
 * the screen.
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
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

public class ChangePhone2Activity extends BaseActivity<IBaseLoadView, AppImpl> {

    /**
     * Token from step one; it is null if the extra is missing, and it is passed unchanged to
     * changePhone.
     */
    String token;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * Bound to tv_login, the same submit button step one uses; here it is only relabelled.
     */
    @BindView(R.id.tv_login)
    TextView tvSure;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    int mins = 60;
    /**
     * Runs for 60000 ms and ticks every 1000 ms; the label counts down from about 60s, and the
     * button is re-enabled when it finishes.
     */
    CountDownTimer timer = new CountDownTimer(mins * 1000, 1000) {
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

    /**
     * Only a successful report on the code request changes the screen, by starting the countdown;
     * other events are logged.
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
        // The bound views are used right after super.onCreate, so the layout must be inflated and
        // bound by then.
        tv1.setText("输入新的手机号");
        initGoBack();
        tv2.setText("换绑新手机号之后，可以用新的手机号登录");
        tvSure.setText("完成");
        token = getIntent().getStringExtra("token");
        MobSDK.submitPolicyGrantResult(true);
        SMSSDK.registerEventHandler(eh);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from SMSSDK and stops the timer before teardown, so no callback or tick
        // reaches the destroyed screen.
        SMSSDK.unregisterEventHandler(eh);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login})
    public void onClick(View view) {
        int i = view.getId();
        String phone, code;
        if (i == R.id.tv_get_code) {
            Log.e("obridor", "code");
            //检测手机号是否已填写
            phone = edPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                toast("请输入手机号");
                return;
            }
            // Asynchronous; the countdown starts from eh once SMSSDK reports back.
            SMSSDK.getVerificationCode("86", phone);


        } else if (i == R.id.tv_login) {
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
            // Sends the new number, the typed code and the step-one token together; tag 0 is
            // matched in onSuc.
            presenter.changePhone(0, phone, code, token);

        }
    }

    @Override
    public void onSuc(int tag, Object object) {
        super.onSuc(tag, object);
        if (tag == 0) {
            toast("修改成功");
            // Step one already finished itself, so closing here returns to whatever screen came
            // before step one.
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
