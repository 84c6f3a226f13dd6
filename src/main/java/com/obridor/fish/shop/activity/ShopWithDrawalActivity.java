/*
 * Withdrawal form. On start it shows the available amount from the "en_money" extra and requests
 * the saved bank details under BANK_INFO to prefill the fields. Submitting checks the four fields
 * and saves the bank details under SET_BANK. Only when that save succeeds does onSuc read the
 * amount and send toWithdraw under WITH_DRAWAL, so the two requests always run in that order.
 * Success of the withdrawal shows a toast and closes the screen.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.WebH5Activity;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.bean.BankInfoBean;

public class ShopWithDrawalActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    /**
     * These request tags are passed to the presenter and come back as subTag in onSuc, which uses
     * them to choose the next step.
     */
    public static final int WITH_DRAWAL = 1002;
    public static final int SET_BANK = 1003;
    final int BANK_INFO = 1001;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.ed_money) EditText edMoney;
    @BindView(R.id.ed_bank) EditText edBank;
    @BindView(R.id.ed_account) EditText edAccount;
    @BindView(R.id.ed_name) EditText edName;
    /**
     * Holds the available amount exactly as received in the intent, possibly null. It feeds both
     * the tip text and the "all" button.
     */
    String allMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settitle("提现");
        initGoBack();
        allMoney = getIntent().getStringExtra("en_money");
        tvTip.setText(getResources().getString(R.string.str_withdrawal_tip, allMoney));
        presenter.getBankInfo(BANK_INFO);
    }

    @Override
    public void onSuc(int subTag, Object obj) {
        super.onSuc(subTag, obj);
        switch (subTag) {
            case BANK_INFO:
                BankInfoBean bankInfoBean = (BankInfoBean) ToolUtils.returnObj(obj, BankInfoBean.class);
                // A null result leaves the bank fields empty for manual entry.
                if (bankInfoBean != null) {
                    edBank.setText(bankInfoBean.getSub_branch_name());
                    edName.setText(bankInfoBean.getReal_name());
                    edAccount.setText(bankInfoBean.getBank_card_no());
                }
                break;
            case SET_BANK:
                // bank info saved, now submit the withdrawal
                String money = edMoney.getText().toString();
                presenter.toWithdraw(WITH_DRAWAL, money);
                break;
            case WITH_DRAWAL:
                toast("提现申请已提交成功，24小时内到账");
                finish();
                break;
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_withdrawal;
    }

    @OnClick({R.id.tv_all, R.id.tv_rule, R.id.tv_withdrawal}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                startActivity(new Intent(this, WebH5Activity.class).putExtra("name", "提现协议"));
                break;
            case R.id.tv_all:
                // Copies the available amount into the field as text, with no parsing.
                edMoney.setText(allMoney);
                break;
            case R.id.tv_withdrawal:
                String bank = edBank.getText().toString();
                String account = edAccount.getText().toString();
                String name = edName.getText().toString();
                String money = edMoney.getText().toString();
                // Only the first empty field, checked in this order, gets a toast. The amount is
                // checked only for emptiness, not as a number.
                if (TextUtils.isEmpty(bank)) {
                    toast("请输入银行信息");
                } else if (TextUtils.isEmpty(account)) {
                    toast("请输入账户信息");
                } else if (TextUtils.isEmpty(name)) {
                    toast("请输入姓名");
                } else if (TextUtils.isEmpty(money)) {
                    toast("请输入要提现的金额");
                } else {
                    // The withdrawal itself is not sent here. It follows from the SET_BANK branch
                    // in onSuc.
                    presenter.setBankInfo(SET_BANK, bank, account, name);
                }
                break;
        }
    }
}
