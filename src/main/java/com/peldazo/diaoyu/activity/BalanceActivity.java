/*
 * Shows a store's wallet balance and opens either the withdraw screen or the balance list for that
 * store. The StoreInfoBean arrives in the Intent extras under the key info. Both rows pass its
 * storeId onward in one shared Bundle.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.StoreInfoBean;

public class BalanceActivity extends ToolBarColorActivity {
    @Bind(R.id.tv_money)
    TextView mTvMoney;

    private Bundle mBundle;
    private StoreInfoBean mInfo;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The launching Intent must carry a serializable StoreInfoBean under info, since its
        // wallet is read right away.
        mInfo = (StoreInfoBean) getIntent().getExtras().getSerializable("info");
        // Shows the wallet after a yuan sign, e.g. a wallet of 12.5 reads "¥ 12.5".
        mTvMoney.setText("¥ " + mInfo.wallet);
        mBundle = new Bundle();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return "余额";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_balance;
    }


    @OnClick({R.id.miv_withdraw, R.id.miv_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.miv_withdraw:
                // The shared Bundle is cleared first so that only storeId reaches the next screen.
                mBundle.clear();
                mBundle.putString("storeId", mInfo.storeId);
                startActivity(ShopWithdrawActivity.class, mBundle);
                break;
            case R.id.miv_balance:
                mBundle.clear();
                mBundle.putString("storeId", mInfo.storeId);
                startActivity(BalanceListActivity.class, mBundle);
                break;
        }
    }
}
