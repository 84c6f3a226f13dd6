/*
 * Resets a user's password with an SMS code sent to the phone number stored in the app model.
 * Tapping the get-code view asks the presenter to validate that phone, and the verification
 * callback disables the view and starts a 60 second countdown on a Timer. Tapping confirm checks
 * the code and password locally and then submits the code to SMSSDK. The EventHandler registered
 * in initSms gets the result later and, on success, calls the presenter's forget request on the UI
 * thread with the saved password. onDestroy stops the timer and unregisters the handler.
 */
package com.peldazo.diaoyu.fragment;

import android.annotation.SuppressLint;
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
import com.peldazo.diaoyu.base.ToolBarFragment;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.presenter.RegisterPresenter;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.utils.TextUtil;
import com.peldazo.diaoyu.view.RegisterView;
import com.lzy.okgo.utils.HttpUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class VerifyFragment extends ToolBarFragment<RegisterPresenter> implements RegisterView<List<String>> {

    @Bind(R.id.et_ver_code)
    EditText mEtVerCode;
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;
    @Bind(R.id.et_new_pwd)
    EditText mEtNewPwd;
    /**
     * Shared by showCheckCodeEnable and updateTimeView; null means no countdown is running, and
     * updateTimeView only schedules a task when it is null.
     */
    Timer timer = null;
    private EventHandler handler;
    /**
     * Seconds left before a new code can be requested; each tick lowers it on the UI thread, and
     * it is reset to 60 when it reaches zero.
     */
    private int leftTime = 60;
    /**
     * Kept from the confirm tap so updateUIPostAsyncTask can send it once SMSSDK confirms the code
     * asynchronously.
     */
    String password;

    public static VerifyFragment getInstance() {
        return new VerifyFragment();
    }


    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // The SMS handler is registered once the views exist; onDestroy unregisters this same
        // handler.
        initSms();
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_verify;
    }

    @Override
    protected String provideTitle() {
        return null;
    }


    @OnClick({R.id.tv_get_code, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The phone always comes from the app model, not from an input field.
                String phone = BaseApp.getModel().getUserPhone();
                presenter.validphone(phone);
                break;
            case R.id.bt_ok:
                String phone1 = BaseApp.getModel().getUserPhone();
                String code = mEtVerCode.getText().toString().trim();
                password = mEtNewPwd.getText().toString().trim();
                // Only emptiness is checked here; validDate checks the code length and the
                // password.
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                validDate(code, phone1, password);
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns: phone non-empty, code
     * exactly 4 characters, password non-empty, then TextUtil's length rule. For example, code
     * "123" stops at the length check. The code is submitted only when every check passes.
     */
    public void validDate(String code, String phone1, String password) {
        if (StringUtil.isEmpty(phone1)) {
            toast("手机号不能为空!");
            return;
        }
        if (code.length() != 4) {
            toast("验证码格式无效!");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            toast("密码不能为空!");
            return;
        }
        if (!TextUtil.isPasswordLengthLegal(password)) {
            toast("密码为长度6-20位的字母或数字组合");
            return;
        }
        // Nothing is returned here; the outcome arrives in the EventHandler's afterEvent, which
        // starts the password change.
        SMSSDK.submitVerificationCode("86", phone1, code);
    }

    /**
     * Runs only after the SDK reports the code as verified, and uses the password captured at
     * confirm time.
     */
    protected void updateUIPostAsyncTask() {
        presenter.forget(rootView, BaseApp.getModel().getUserPhone(), password);
    }

    @Override
    public void token(TokenBean bean) {

    }

    /**
     * Disables the get-code view and starts the countdown.
     */
    @Override
    public void verification() {
        showCheckCodeEnable(false, mTvGetCode);
    }

    @Override
    public void successData(LoginBean bean) {

    }

    @Override
    public void success(List<String> strings) {
        toast("修改成功");
        finishActivity();

    }

    public void initSms() {
        handler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //MobSDK回调处理成功
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //验证码校验成功后的业务逻辑
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateUIPostAsyncTask();
                            }
                        });
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        //获取验证码成功后的业务逻辑
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "验证码已发送", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    //MobSDK回调处理失败
                    Throwable e = (Throwable) data;
                    e.printStackTrace();
                    e.printStackTrace();
                    Log.i("ssss", e.toString());
                    // On failure the Throwable's message is parsed as JSON. A non-empty "detail"
                    // field is shown as a toast, an empty one shows nothing, and a message that is
                    // not JSON falls through to a generic failure toast.
                    try {
                        JSONObject json = new JSONObject(e.getMessage());
                        final String des = json.optString("detail");
                        if (!StringUtil.isEmpty(des)) {
                            HttpUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), des, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "验证失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        };
        //注册一个事件回调监听，用于处理发送验证码操作的结果
        SMSSDK.registerEventHandler(handler);
    }

    /**
     * 设置验证码功能的文字和可用状态
     *
     * @param isEnable
     */
    public void showCheckCodeEnable(boolean isEnable, TextView mtvGetCode) {
        // The enabled state is set first; both branches cancel any running timer, so at most one
        // countdown runs.
        mtvGetCode.setEnabled(isEnable);
        if (isEnable) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            mtvGetCode.setText("获取验证码");
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Starts a fresh countdown through updateTimeView, which only schedules because timer
            // was just set to null.
            updateTimeView(mtvGetCode);
        }
    }

    /**
     * Each tick posts to the UI thread, lowers leftTime and shows the seconds left. Starting from
     * 60, the first tick shows 59. On the tick where leftTime reaches 0, it resets to 60 and
     * re-enables the view, and that call cancels this timer.
     */
    public void updateTimeView(final TextView mtvGetCode) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        leftTime--;
                        if (mtvGetCode == null) {
                            return;
                        }
                        if (leftTime <= 0) {
                            leftTime = 60;
                            showCheckCodeEnable(true, mtvGetCode);
                            mtvGetCode.setText("获取验证码");
                        } else {
                            mtvGetCode.setText(leftTime + "秒后重新获取");
                        }
                    }
                });
            }
        };
        // The first tick comes after one second, then one every second.
        if (timer == null) {
            timer = new Timer();
            //总倒计时60秒钟，每隔1秒执行一次.
            timer.schedule(timerTask, 1000, 1000);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Pairs with the registerEventHandler call in initSms.
        SMSSDK.unregisterEventHandler(handler);
    }
}
