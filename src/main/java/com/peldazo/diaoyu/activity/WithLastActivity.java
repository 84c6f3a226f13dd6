/*
 * Withdrawal form: initAllMembersView reads the expend type from the intent, and each onResume
 * asks MyPresenter for the user data. That data comes back through model(), which fills the
 * balance and the account line for the chosen type. The withdraw button validates the typed amount
 * and passes it to presenter.withdraw. focus() shows a toast and closes the screen.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.presenter.MyPresenter;
import com.peldazo.diaoyu.view.ChangeView;

import java.util.List;

public class WithLastActivity extends ToolBarColorActivity<MyPresenter> implements ChangeView<MyBean> {

    private int mExpend_type;
    private MyBean mBean;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.et_account)
    TextView mEtAccount;
    @Bind(R.id.et_money)
    EditText mEtMoney;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Extras must be present or getExtras() returns null and this throws; a missing key yields
        // 0, which model() treats as neither type.
        mExpend_type = getIntent().getExtras().getInt("expend_type");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is refreshed whenever the user returns to this
        // screen.
        presenter.my(rootView);
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(getContext());
    }

    @Override
    public void focus(List<String> bean) {
        toast("提现申请成功，请等待审核");
        finish();
    }

    @Override
    public void success(MyBean bean) {

    }

    @Override
    public void model(MyBean bean) {
        mBean = bean;

        mTvMoney.setText(mBean.expend_money);
        // Type 1 shows trueName and type 2 shows weixin; any other value leaves the account text
        // unchanged.
        if (mExpend_type == 1){
            mEtAccount.setText("支付宝(" + mBean.trueName + ")");
        }else if (mExpend_type == 2){
            mEtAccount.setText("微信(" + mBean.weixin + ")");
        }
    }

    @Override
    public void version(TokenBean s) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw_last;
    }

    @OnClick(R.id.bt_withdraw)
    public void onViewClicked() {
        final String amountText = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(amountText)) {
            toast("提现金额不能为空");
        } else {
            // parseDouble throws on text that is not a number. Such text and a value equal to
            // zero are rejected here.
            double amount;
            try {
                amount = Double.parseDouble(amountText);
            } catch (NumberFormatException e) {
                toast("提现金额格式不正确");
                return;
            }
            // Only a value exactly equal to zero is stopped: "0" and "0.00" are rejected, while
            // "12.5" goes on. The trimmed text, not the parsed double, is what gets sent.
            if (amount == 0){
                toast("提现金额为0");
            }else {
                presenter.withdraw(rootView,mExpend_type,amountText,5);
            }
        }
    }

    @Override
    protected String provideTitle() {
        return "余额提现";
    }

    @Override
    protected String provideButton() {
        return null;
    }
}
