/*
 * First step of changing the phone number. The current number from the app model is shown masked,
 * and it is verified by SMS through RegisterPresenter before ChangeNewActivity opens. Clicks use
 * the unmasked number in mPhone, never the displayed text.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarSmsActivity;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.presenter.RegisterPresenter;
import com.peldazo.diaoyu.view.RegisterView;

/**
 * 变更手机号
 */
public class ChangePhoneActivity extends ToolBarSmsActivity<RegisterPresenter> implements RegisterView<LoginBean> {


    @Bind(R.id.et_tel)
    TextView mEtTel;
    @Bind(R.id.et_ver_code)
    EditText mEtVerCode;
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;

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
        return R.layout.activity_change_phone;
    }

    private String mPhone;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mPhone = BaseApp.getModel().getUserPhone();

        if (mPhone != null && mPhone.length() > 0) {
            StringBuilder stringBuilder = new StringBuilder(mPhone);
            // Numbers of nine or more characters have positions 3 to 6 replaced, so "12345678901"
            // shows as "123****8901". Numbers of eight or fewer characters are shown unmasked, and
            // a null or empty number leaves the field untouched.
            if (mPhone.length() > 8) {
                stringBuilder.replace(3, 7, "****");
            }
            mEtTel.setText(stringBuilder.toString());
        }

        initSms();
    }

    @Override
    protected void updateUIPostAsyncTask() {
        startActivity(ChangeNewActivity.class);
        finishActivity();
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(getContext());
    }

    @OnClick({R.id.tv_get_code, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                String verCode = mEtVerCode.getText().toString().trim();
                if (TextUtils.isEmpty(verCode)) {
                    toast("请输入验证码");
                    return;
                }
                presenter.validDate(verCode, mPhone, "123456");
                break;
            case R.id.tv_get_code:

                // mPhone comes only from the app model, so this toast appears when no number was
                // stored.
                if (TextUtils.isEmpty(mPhone)) {
                    toast("请输入手机号码");
                    return;
                }
                presenter.validphone(mPhone);
                break;
        }
    }


    @Override
    public void success(LoginBean bean) {

    }

    @Override
    public void verification() {
        showCheckCodeEnable(false, mTvGetCode);
    }

    @Override
    public void token(TokenBean bean) {

    }

    @Override
    public void successData(LoginBean bean) {

    }

}
