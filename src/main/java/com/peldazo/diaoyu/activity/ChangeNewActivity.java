/*
 * Changes the account's phone number to a new one after SMS verification. A get-code click sends
 * the typed number to RegisterPresenter.validphone, and verification then disables the get-code
 * text and runs a one-second countdown on a Timer. An OK click passes the code and number to
 * validDate. The SMSSDK handler registered in initSms answers an accepted code by calling
 * changeTel, and success stores the number in the app model and closes the screen. The handler and
 * the timer are released in onDestroy.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarActivity;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.presenter.RegisterPresenter;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.view.RegisterView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNewActivity extends ToolBarActivity<RegisterPresenter> implements RegisterView<List<String>> {


    /**
     * Registered with SMSSDK in initSms and unregistered in onDestroy; the same instance must be
     * used for both.
     */
    private EventHandler handler;
    /**
     * Non-null only while a countdown runs; showCheckCodeEnable and onDestroy cancel it and set it
     * back to null.
     */
    Timer timer = null;

    @Bind(R.id.et_new_tel)
    EditText mEtTel;
    @Bind(R.id.et_ver_code)
    EditText mEtVerCode;
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;

    /**
     * Re-read from the field on every click, so the number saved in success is the one present at
     * the last click.
     */
    private String mPhone;
    /**
     * Seconds left on the countdown. It is decremented once per tick and reset to 60 only when it
     * reaches zero.
     */
    private int leftTime = 60;

    @Override
    protected String provideTitle() {
        return "变更手机号";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_new;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        initSms();
    }

    /**
     * Runs on the UI thread after SMSSDK reports the submitted code as accepted, and asks the
     * presenter to change the number to mPhone.
     */
    protected void updateUIPostAsyncTask() {
        presenter.changeTel(rootView, mPhone);
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(getContext());
    }

    @OnClick({R.id.tv_get_code, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // The number is read but not checked for emptiness here; only the code must be
                // non-blank.
                mPhone = mEtTel.getText().toString().trim();
                String verCode = mEtVerCode.getText().toString().trim();
                if (TextUtils.isEmpty(verCode)) {
                    toast("请输入验证码");
                    return;
                }
                presenter.validDate(verCode, mPhone, "123456");
                break;
            case R.id.tv_get_code:

                mPhone = mEtTel.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    toast("请输入手机号码");
                    return;
                }
                presenter.validphone(mPhone);
                break;
        }
    }

    @Override
    public void verification() {
        showCheckCodeEnable(false, mTvGetCode);
    }

    @Override
    public void token(TokenBean bean) {

    }

    @Override
    public void success(List<String> list) {
        toast("修改成功");
        BaseApp.getModel().setUserPhone(mPhone);
        finish();
    }

    @Override
    public void successData(LoginBean bean) {

    }

    /**
     * 初始化短信
     */
    public void initSms() {
        //短信验证
        handler = new EventHandler() {

            @Override
            public void afterEvent(final int event, final int result, final Object data) {
                // Any result other than RESULT_COMPLETE is handled as an error, with data cast to
                // a Throwable.
                if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateUIPostAsyncTask();

                            }
                        });
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ChangeNewActivity.this.getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    //根据服务器返回的网络错误
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    throwable.printStackTrace();
                    Log.i("ssss", throwable.toString());

                    // The error message is parsed as JSON with a "detail" field. A non-JSON
                    // message shows a generic toast, and an empty detail shows no toast.
                    try {
                        final JSONObject obj = new JSONObject(throwable.getMessage());
                        final String des = obj.optString("detail");//错误描述
                        if (!StringUtil.isEmpty(des)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ChangeNewActivity.this.getContext(), des, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ChangeNewActivity.this.getContext(), "验证失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }


                }
            }

        };
        SMSSDK.registerEventHandler(handler);
    }

    /**
     * 显示"获取验证码"按钮是否可用
     * <p/>
     * 并实现计时
     *
     * @param enable
     * @param textView 获取验证码的按钮
     */
    public void showCheckCodeEnable(boolean enable, TextView textView) {

        textView.setEnabled(enable);
        if (enable) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            textView.setText("获取验证码");

        } else {
            // Cancelling and clearing first is required. updateTimeView only schedules when timer
            // is null, so a leftover timer would leave the new task unscheduled.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            updateTimeView(textView);
        }
    }

    /**
     * 更新 获取验证码按钮的剩余时间show
     *
     * @param tv
     */
    public void updateTimeView(final TextView tv) {
        // Each tick runs on the Timer's thread and posts its work to the UI thread, so leftTime
        // and the text change only there. With leftTime at 60, the first tick after one second
        // shows "59秒后重新获取". The sixtieth tick brings it to 0, resets it to 60 and re-enables the
        // text through showCheckCodeEnable, which also stops this timer.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        leftTime--;
                        if (tv == null) {
                            return;
                        }
                        if (leftTime <= 0) {//时间到了
                            leftTime = 60;
                            showCheckCodeEnable(true, tv);
                            tv.setText("获取验证码");
                        } else {
                            tv.setText(leftTime + "秒后重新获取");
                        }
                    }
                });
            }
        };
        // When a timer already exists, the new task is discarded, so at most one countdown runs.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(task, 1000, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMSSDK from calling into this closed activity, and cancelling the
        // timer stops further UI posts.
        SMSSDK.unregisterEventHandler(handler);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
