/*
 * Withdrawal screen for a store. Each onResume asks the presenter for store info and for the
 * user's profile. Their callbacks, model and my, fill in the balance, the wx account text and
 * mStoreId. onViewClicked checks the form and submits through presenter.withdraw, and success
 * shows a toast and closes the screen. mStoreId is the state shared between my and the submit
 * path, and it stays 0 until my has run.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.StoreInfoBean;
import com.peldazo.diaoyu.presenter.StoreInfosPresenter;
import com.peldazo.diaoyu.view.StoreInfosView;

import java.util.List;

public class ShopWithdrawActivity extends ToolBarColorActivity<StoreInfosPresenter> implements StoreInfosView<StoreInfoBean> {


    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.tv_wx)
    TextView mTvWx;
    @Bind(R.id.tv_zfb)
    TextView mTvZfb;
    @Bind(R.id.cb_zfb)
    CheckBox mCbZfb;
    @Bind(R.id.cb_wx)
    CheckBox mCbWx;
    /**
     * Set only by my(). A value of 0 means the profile has not arrived yet, and submit then
     * refetches the profile instead of withdrawing.
     */
    private int mStoreId;

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent on every resume, so returning from the bind screen reloads the
        // account text.
        presenter.storeInfo(rootView);
        presenter.my(rootView);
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
    protected int provideContentViewId() {
        return R.layout.activity_withdraw_shop;
    }

    @Override
    public StoreInfosPresenter createPresenter() {
        return new StoreInfosPresenter();
    }


    @OnClick({R.id.ll_wx, R.id.tv_wx, R.id.ll_zfb, R.id.tv_zfb, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                // The wx text keeps a phrase containing 点击 until my() writes a non-empty weixin
                // over it. While it does, the account counts as unbound, and the row asks the user
                // to bind instead of checking the box.
                if (mTvWx.getText().toString().trim().contains("点击")) {
                    toast("请绑定微信账号");
                } else {
                    mCbWx.setChecked(true);
                }
                break;
            // Tapping the text itself opens WechatBindActivity, but only in that unbound state.
            case R.id.tv_wx:
                if (mTvWx.getText().toString().trim().contains("点击"))
                    startActivity(WechatBindActivity.class);
                break;
            case R.id.ll_zfb:
                break;
            case R.id.tv_zfb:
                break;
            case R.id.bt_ok:
                // Checks run in this order: a payment option, then a non-empty amount, then a
                // known store id. Each failure returns before anything is sent.
                if (!(mCbWx.isChecked() || mCbZfb.isChecked())) {
                    toast("请选择支付方式");
                    return;
                }
                String money = mEtMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    toast("请输入提现金额");
                    return;
                }
                // With no store id yet, the profile is requested again, and the user must tap
                // again after it arrives.
                if (mStoreId == 0) {
                    presenter.my(rootView);
                    return;
                }
                // The method code is 2 when the wx box is checked and 1 otherwise, so wx wins if
                // both boxes are checked. The amount is sent as the trimmed string, unparsed.
                presenter.withdraw(rootView, mStoreId, mCbWx.isChecked() ? 2 : 1, money);
                break;
        }
    }

    @Override
    public void success(List<String> list) {
        toast("申请成功，请等待审核");
        finish();
    }

    @Override
    public void model(StoreInfoBean model) {
        mTvBalance.setText("可提现余额：¥ " + model.wallet);
    }

    @Override
    public void my(MyBean my) {
        mStoreId = my.storeId;
        if (!TextUtils.isEmpty(my.weixin)) {
            mTvWx.setText(my.weixin);
        }
    }
}
