/*
 * Shows the user's wallet balance and opens the detail, recharge and withdraw screens. Each
 * onResume asks MyPresenter for the user's data, and the reply comes back through model. model
 * stores the wallet string and shows it. The stored value is then passed to the recharge screen
 * when bt_ok is tapped. The other ChangeView callbacks do nothing here.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

/**
 * 我的钱包
 */
public class WalletActivity extends ToolBarColorActivity<MyPresenter> implements ChangeView<MyBean> {
    /**
     * Wallet value from the latest model call. It is null until the first reply, so tapping bt_ok
     * before then passes null to the recharge screen.
     */
    private String mWallet;
    @Bind(R.id.tv_edit)
    TextView mTvEdit;
    @Bind(R.id.tv_money)
    TextView mTvMoney;

    @Override
    protected String provideButton() {
        return "明细";
    }

    @Override
    protected String provideTitle() {
        return "我的钱包";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so the balance is reloaded when the user comes back from
        // recharge or withdraw.
        presenter.my(rootView);
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(getContext());
    }

    @OnClick({R.id.tv_edit, R.id.bt_ok, R.id.bt_shouyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                startActivity(DetailActivity.class);
                break;
            case R.id.bt_ok:
                Bundle bundle=new Bundle();
                // The recharge screen receives the balance under the key "weibi".
                bundle.putString("weibi",mWallet);
                startActivity(RechargeActivity.class,bundle);
                break;
            case R.id.bt_shouyi:
                startActivity(WithdrawActivity.class);
                break;
        }
    }

    @Override
    public void focus(List<String> list) {

    }

    @Override
    public void success(MyBean o) {

    }

    @Override
    public void version(TokenBean tokenBean) {

    }

    @Override
    public void model(MyBean o) {
      mWallet = o.wallet;
        // A null or empty wallet leaves the previous text in mTvMoney, while mWallet still takes
        // the empty value.
        if (!TextUtils.isEmpty(mWallet)){
          mTvMoney.setText(mWallet);
        }
    }
}
