/*
 * Resets a teen-mode password by SMS. On start it loads the user's stored phone, shows it masked
 * and sets up SMS handling. Tapping tv_get requests a code for that phone. Tapping next passes the
 * code, the phone and the new password to presenter.validDate. Afterwards updateUIPostAsyncTask
 * sends the password through presenter.teenager with the value 10, and the success callback model
 * shows a toast and closes the screen.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarSmsActivity;
import com.peldazo.diaoyu.presenter.TeenagerPresenter;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.List;

public class TeenagerPwdForgetActivity extends ToolBarSmsActivity<TeenagerPresenter> implements EntityView<List<String>> {


    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_get)
    TextView mTvGet;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Phone read from the app model, never typed on this screen. It is used unmasked for the SMS
     * request and the reset calls, while only a masked copy is displayed.
     */
    private String mPhone;

    @Override
    public TeenagerPresenter createPresenter() {
        return new TeenagerPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_teenager_pwd_forget;
    }


    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // May be null; both the masking below and the tv_get branch allow for that.
        mPhone = BaseApp.getModel().getUserPhone();
        // Mask the middle digits of the phone number
        StringBuffer sf = new StringBuffer(mPhone == null ? "" : mPhone);
        // Blanks characters 3 to 6, so an 11-digit number such as 12345678901 shows as
        // 123****8901. A missing or shorter value is shown without masking.
        if (sf.length() >= 3) {
            sf.replace(3, 7, "****");
        }
        mTvTel.setText(sf.toString());
        mTvTitle.setText("重置密码");
        initSms();
    }

    /**
     * Success callback from the presenter; the list content is not used, only the fact that the
     * reset succeeded.
     */
    @Override
    public void model(List<String> model) {
        toast("密码重置成功");
        finish();
    }

    @OnClick({R.id.iv_back, R.id.ll_next, R.id.tv_get})
    public void onViewClicked(View view) {
        // Both inputs are read on every tap, including back, because one handler serves all three
        // views.
        String codes = mEtCode.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_next:
                if (TextUtils.isEmpty(codes)) {
                    toast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    toast("请设置密码");
                    return;
                }
                // Only emptiness is checked here; the presenter receives the raw, unmasked phone
                // rather than the text shown in mTvTel.
                presenter.validDate(codes, mPhone, pwd);
                break;
            case R.id.tv_get:
                // Since the phone comes only from the app model, this branch fires only when no
                // phone was stored.
                if (TextUtils.isEmpty(mPhone)) {
                    toast("请输入手机号码");
                    return;
                }
                validphone(mPhone);
                break;
        }

    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * Repeats the empty check so that a direct call also needs a phone. It then requests an SMS
     * code with country code 86 and calls showCheckCodeEnable(false, mTvGet) on the get-code
     * button.
     */
    public void validphone(String phone) {
        if (StringUtil.isEmpty(phone)) {
            toast("手机号不能为空!");
            return;
        }
        SMSSDK.getVerificationCode("86", phone, "5667652", null);
        showCheckCodeEnable(false, mTvGet);

    }

    // Called once the SMS code has been verified: submit the new password
    @Override
    protected void updateUIPostAsyncTask() {
        String pwd = mEtPwd.getText().toString().trim();
        // The password is read again at this point rather than reused from the tap on next, so
        // whatever the field holds now is what gets sent.
        presenter.teenager(rootView, pwd, 10, null,mPhone);
    }
}
