/*
 * Second step of password recovery: shows the masked phone from the first step, requests an SMS
 * code for it, and submits code, phone and new password to RegisterPresenter. Results come back
 * through the RegisterView callbacks and updateUIPostAsyncTask, which toasts and then calls forget
 * with the remembered password; success then finishes the screen. mPhone is set once in
 * initAllMembersView and read by both the get-code and next paths.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarSmsActivity;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.presenter.RegisterPresenter;
import com.peldazo.diaoyu.view.RegisterView;

import java.util.List;

public class ForgetSecondActivity extends ToolBarSmsActivity<RegisterPresenter> implements RegisterView<List<String>> {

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

    private String mPhone;
    private String mPassword;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_reset_pwd;
    }


    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Assumes the launching intent carries extras with the key "phone", as ForgetFirstActivity
        // sends.
        mPhone = this.getIntent().getExtras().getString("phone");

        StringBuffer buffer = new StringBuffer(mPhone);
        // Masks the fourth to seventh characters, e.g. "12345678901" becomes "123****8901". An end
        // past the length is clipped, so "12345" becomes "123****", but with fewer than three
        // characters replace throws.
        buffer.replace(3, 7, "****");
        mTvTel.setText(buffer.toString());

        mTvTitle.setText("重置密码");

        initSms();
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(getContext());
    }

    @OnClick({R.id.iv_back, R.id.tv_get, R.id.ll_next})
    public void onViewClicked(View view) {

        // Read before the switch; the password is stored only when next passes it to validation.
        String code = mEtCode.getText().toString().trim();
        String password = mEtPwd.getText().toString().trim();
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_get:
                if (TextUtils.isEmpty(mPhone)) {
                    toast("请输入手机号码");
                    return;
                }
                // The code request goes to the phone from the first step, not to anything typed on
                // this screen.
                presenter.validphone(mPhone);
                break;

            case R.id.ll_next:
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    toast("请设置密码");
                    return;
                }

                mPassword = password;
                presenter.validDate(code, mPhone, password);

                break;

        }
    }

    @Override
    public void verification() {

        showCheckCodeEnable(false, mTvGet);

    }

    @Override
    protected void updateUIPostAsyncTask() {
        toast("验证成功");
        // mPassword is null only before the first next click. Otherwise it holds the value passed
        // to the latest validation.
        if (mPassword != null) {
            presenter.forget(rootView, mPhone, mPassword);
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
     * Empty because this screen needs no token or login data from the RegisterView contract.
     */
    @Override
    public void token(TokenBean bean) {

    }

    @Override
    public void success(List<String> s) {
        // Receives the presenter's result list but does not read it; reaching this callback alone
        // counts as success.
        toast("密码重置成功");
        finish();
    }

    @Override
    public void successData(LoginBean bean) {

    }
}
