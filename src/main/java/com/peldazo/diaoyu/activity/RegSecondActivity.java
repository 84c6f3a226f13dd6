/*
 * Second registration step: shows the phone number from the first step with its middle masked,
 * requests an SMS code at once, and collects the code, a password and an optional invite value.
 * The work runs through callbacks in a fixed order. A next click sends the code for checking,
 * updateUIPostAsyncTask registers the account, successData stores the returned LoginBean and asks
 * for a token, and token logs into the TUIKit chat service. On success the login is saved, a
 * RegEvent with the wallet price is posted and MainActivity replaces this screen. mLoginBean is
 * the state every later step reads, so successData must set it before token or loginIM run.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarSmsActivity;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.RegEvent;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.chat.LoginHelper;
import com.peldazo.diaoyu.chat.liveroom.common.net.TCHTTPMgr;
import com.peldazo.diaoyu.chat.liveroom.user.TCUserMgr;
import com.peldazo.diaoyu.presenter.RegisterPresenter;
import com.peldazo.diaoyu.view.RegisterView;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RegSecondActivity extends ToolBarSmsActivity<RegisterPresenter> implements
        RegisterView<LoginBean> {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_get)
    TextView mTvGet;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_invite)
    EditText mEtInvite;
    private String mSpread_id;
    private String mPhone;
    private String mPassword;
    private String mVerCode;
    /**
     * Passed through from the first step and sent on in the RegEvent posted after login.
     */
    private String wallet_price;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register_two;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Requires the extras put by RegFirstActivity, and the phone key must be present, because
        // new StringBuffer(null) throws.
        Bundle bundle = getIntent().getExtras();
        mPhone = bundle.getString("phone");
        wallet_price = bundle.getString("wallet_price");
        StringBuffer buffer = new StringBuffer(mPhone);
        // mask the middle digits of the phone number
        if (buffer.length() >= 3) {
            // For an 11-digit number such as 13812345678, positions 3 to 6 become stars, giving
            // 138****5678. A shorter number has its end replaced instead, so 12345 shows as
            // 123****.
            buffer.replace(3, 7, "****");
        }
        mTvTel.setText(buffer.toString());
        mTvTitle.setText("设置密码");
        initSms();
        // Simulates a tap on get-code so the SMS request starts as soon as the screen opens, going
        // through the same empty-phone check as a manual tap.
        mTvGet.performClick();
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(getContext());
    }

    @OnClick({R.id.tv_get, R.id.ll_next, R.id.iv_back})
    public void onViewClicked(View view) {
        // Read before the switch; password and invite are stored only when next passes them to
        // validation, and updateUIPostAsyncTask later registers with them.
        mVerCode = mEtCode.getText().toString().trim();
        String password = mEtPwd.getText().toString().trim();
        String spreadId = mEtInvite.getText().toString().trim();

        switch (view.getId()) {
            case R.id.tv_get:
                if (TextUtils.isEmpty(mPhone)) {
                    toast("请输入手机号码");
                    return;
                }
                // verification is the view callback that then passes false and mTvGet to
                // showCheckCodeEnable.
                presenter.validphone(mPhone);
                break;
            case R.id.ll_next:
                if (TextUtils.isEmpty(mVerCode)) {
                    toast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    toast("请设置密码");
                    return;
                }
                mPassword = password;
                mSpread_id = spreadId;
                // This call only checks the code; the account is created afterwards by the
                // register call in updateUIPostAsyncTask.
                presenter.validDate(mVerCode,mPhone,password);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void success(LoginBean loginBean) {
    }

    @Override
    public void verification() {
        showCheckCodeEnable(false,mTvGet);
    }

    @Override
    public void successData(LoginBean loginBean) {
        // Stored before the token request because token, loginIM and loginIMSuccess all read
        // memberId from this field.
        mLoginBean = loginBean;
        presenter.token(rootView,mLoginBean.memberId);
    }

    @Override
    public void token(TokenBean tokenBean) {
        loginIM("weilian"+mLoginBean.memberId,tokenBean);
    }

    private LoginBean mLoginBean;
    /**
     * Alternative two-step path, marked deprecated and not called in this class. It registers a
     * TCUserMgr account, logs in only after that succeeds, then ends the same way as
     * loginIMSuccess.
     */
    @Deprecated
    private void login(String username, String password, final TokenBean bean) {

        final TCUserMgr tcLoginMgr = TCUserMgr.getInstance();
        tcLoginMgr.register("weilian"+mLoginBean.memberId, "1111111", new TCHTTPMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                tcLoginMgr.login(username, password, bean, new TCHTTPMgr.Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        LoginHelper.saveLoginBean(mLoginBean);
                        EventBus.getDefault().post(new RegEvent("pop",wallet_price));
                        startActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, final String msg) {
                        showToast("登录失败");
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {

                String message = msg;
                // Maps the three known error codes to username-format, password-format and
                // user-exists messages; any other code shows the server's own text.
                if (code == 610) {
                    message = "用户名格式错误";
                }
                else if (code == 611) {
                    message = "密码格式错误";
                }
                else if (code == 612) {
                    message = "用户已存在";
                }
                showToast(message);
            }
        });
    }

    @Override
    protected void updateUIPostAsyncTask() {
        // Sends the phone, password and invite values passed by the latest next click.
        presenter.register(rootView, mPhone, mPassword, mSpread_id);
    }

    private void loginIM(final String username, final TokenBean bean) {
        // Logs in with the member id and the talk_sign from the token response. hideLoading runs
        // on both outcomes, so the loading state ends either way.
        TUIKit.login(mLoginBean.memberId, bean.talk_sign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();
                // Runs before loginIMSuccess, so the user details are configured before
                // MainActivity is started.
                TCUserMgr.getInstance().configUserInfo(mLoginBean, bean);
                loginIMSuccess();
            }

            @Override
            public void onError(String module, final int code, final String desc) {
                hideLoading();
                showToast(getString(R.string.reg_fail, code, desc));
            }
        });
    }
    private void loginIMSuccess(){
        LoginHelper.saveLoginBean(mLoginBean);
        // The event carries the wallet price from the first step to its subscribers; finish then
        // removes this screen so that back does not return to registration.
        EventBus.getDefault().post(new RegEvent("pop",wallet_price));
        startActivity(MainActivity.class);
        finish();
    }
}
