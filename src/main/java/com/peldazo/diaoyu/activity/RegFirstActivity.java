/*
 * First registration step: the user types a phone number, and the next button is enabled only
 * while the agreement box is ticked. Pressing next asks the AboutPresenter for settings, and the
 * answer arrives in model. model checks the phone, copies non-empty settings into the shared
 * BaseApp model, and passes the phone and wallet price in a Bundle to RegSecondActivity before
 * closing this screen. Clicks from the back icon, the next button and the two legal links all go
 * through onViewClicked.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.presenter.AboutPresenter;
import com.peldazo.diaoyu.view.base.EntityView;
import com.peldazo.diaoyu.web.WebUtils;
import com.rey.material.widget.Button;

public class RegFirstActivity extends ToolBarColorActivity<AboutPresenter> implements
        EntityView<AboutBean> {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.cb_reg_first)
    CheckBox mCheckBox;
    @Bind(R.id.bt_next)
    Button mBtnNext;
    /**
     * Created once in initAllMembersView and reused each time model launches the second step.
     */
    private Bundle bundle;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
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
        bundle = new Bundle();
        mTvTitle.setText("注册");
        // Next starts disabled, and the listener below enables it only while the box is ticked, so
        // the server request cannot start without consent.
        mBtnNext.setEnabled(false);
        mCheckBox.setChecked(false);
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                mBtnNext.setEnabled(isChecked));
    }

    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter(getContext());
    }

    @OnClick({R.id.tv_protocol, R.id.bt_next, R.id.iv_back, R.id.tv_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                WebUtils.toAgreementPage(this);
                break;
            case R.id.tv_policy:
                WebUtils.toPrivacyPage(this);
                break;
            case R.id.bt_next:
                // The phone field is not read at this point; it is checked in model once the about
                // response arrives, so an empty number is caught only after the request.
                presenter.about(rootView);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void model(AboutBean aboutBean) {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("电话号码不能为空");
            return;
        }
        // Each setting overwrites the stored value only when the response carries a non-empty
        // string, so a blank field keeps whatever BaseApp already holds.
        if (!TextUtils.isEmpty(aboutBean.experience1)) {
            BaseApp.getModel().setExpend_min1(aboutBean.experience1);
        }
        if (!TextUtils.isEmpty(aboutBean.experience2)) {
            BaseApp.getModel().setExpend_min2(aboutBean.experience2);
        }
        if (!TextUtils.isEmpty(aboutBean.store_price)) {
            BaseApp.getModel().setBackground(aboutBean.store_price);
        }
        if (!TextUtils.isEmpty(aboutBean.tel)) {
            BaseApp.getModel().setUserPhone(aboutBean.tel);
        }
        // Cleared first because the Bundle is reused, so no key from an earlier pass reaches
        // RegSecondActivity; the keys used here are the ones that screen reads.
        bundle.clear();
        bundle.putString("phone", phone);
        bundle.putString("wallet_price",aboutBean.wallet_price);
        startActivity(RegSecondActivity.class, bundle);
        finish();
    }
}
