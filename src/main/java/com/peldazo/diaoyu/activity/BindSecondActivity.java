/*
 * Second binding screen: shows the phone number passed from BindActivity with its middle digits
 * masked, and lets the user request an SMS code through BindPresenter and submit it. onViewClicked
 * sends validphone or validDate to the presenter. verification passes the get-code text to
 * showCheckCodeEnable with false, and updateUIPostAsyncTask asks the presenter to bind the number
 * with BaseApp's model ids. model, when handed a LoginBean, saves it, opens MainActivity and
 * closes this screen.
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
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarSmsActivity;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.chat.LoginHelper;
import com.peldazo.diaoyu.presenter.BindPresenter;
import com.peldazo.diaoyu.view.base.EntitySmsView;

public class BindSecondActivity extends ToolBarSmsActivity<BindPresenter> implements EntitySmsView<LoginBean> {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_get)
    TextView mTvGet;

    private String mPhone;

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind_two;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        Bundle bundle = getIntent().getExtras();
        // Set by BindActivity under the "phone" key and used by both presenter calls below.
        mPhone = bundle.getString("phone");
        StringBuffer stringBuffer = new StringBuffer(mPhone);
        // Overwrites characters 3 to 6 with four stars, so 13812345678 shows as 138****5678; the
        // number must be at least three characters long or replace throws.
        stringBuffer.replace(3, 7, "****");
        mTvTel.setText(stringBuffer.toString());
        mTvTitle.setText("绑定手机号");
        initSms();
    }

    @Override
    public BindPresenter createPresenter() {
        return new BindPresenter(getContext());
    }

    @OnClick({R.id.iv_back, R.id.tv_get, R.id.ll_next})
    public void onViewClicked(View view) {
        // Read for every click but used only by the next branch.
        String code = mEtCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get:
                // mPhone comes from the extras, so this only catches a missing or empty value
                // there.
                if (TextUtils.isEmpty(mPhone)) {
                    toast("请输入手机号码");
                    return;
                }
                presenter.validphone(mPhone);
                break;
            case R.id.ll_next:
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                presenter.validDate(code, mPhone);
                break;
        }
    }

    @Override
    public void model(LoginBean data) {
        toast("绑定成功");
        LoginHelper.saveLoginBean(data);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void verification() {
        showCheckCodeEnable(false, mTvGet);
    }

    @Override
    protected void updateUIPostAsyncTask() {
        presenter.bind(rootView, mPhone, BaseApp.getModel().getIds());
    }
}
