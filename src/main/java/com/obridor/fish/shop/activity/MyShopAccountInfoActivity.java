/*
 * Shows one shop wallet. onResume asks the presenter for wallet info under request code WALLET,
 * and onSuc converts the reply into a ShopWalletInfoBean and writes four formatted amounts. The 提现
 * click depends on that same wallet field having been filled, while the other two buttons open
 * their screens with no extras.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.bean.ShopWalletInfoBean;

/**
 * The current shop's account (shopwallet/info): balance, withdrawable, frozen and total income,
 * with 提现 (the withdrawable amount goes along as "en_money"), 余额明细 and 提现记录. Read again on
 * every return, so a withdrawal shows at once.
 */
public class MyShopAccountInfoActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    /**
     * Request code that tags the wallet call, so onSuc can tell its reply from others delivered
     * through the base class.
     */
    private final int WALLET = 1;
    /**
     * Null until the first reply arrives; each reply overwrites it, including with null when the
     * conversion yields nothing.
     */
    ShopWalletInfoBean wallet;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_shop_account;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("账户");
        initGoBack();
        findViewById(R.id.tv_withdrawal).setOnClickListener(v -> {
            // Covers the time before the first reply or after a reply that did not convert;
            // without it the intent would read a field of null.
            if (wallet == null) {
                toast("数据异常，请稍后重试");
                return;
            }
            startActivity(new Intent(this, ShopWithDrawalActivity.class)
                    .putExtra("en_money", wallet.getShop_money_withdrawal()));
        });
        findViewById(R.id.tv_balance).setOnClickListener(v -> startActivity(new Intent(this, ShopBalanceListActivity.class)));
        findViewById(R.id.tv_to_the_account).setOnClickListener(v -> startActivity(new Intent(this, ShopWithDrawalListActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display, since onResume follows onCreate, so no separate initial load
        // is needed.
        presenter.getWalletInfo(WALLET);
    }

    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        if (what == WALLET) {
            // The result replaces wallet even when null, so a bad reply blocks 提现 until the next
            // good one while the old amounts stay on screen.
            wallet = ToolUtils.returnObj(obj, ShopWalletInfoBean.class);
            if (wallet != null) {
                ((TextView) findViewById(R.id.tv_money)).setText(money(wallet.getShop_money()));
                ((TextView) findViewById(R.id.tv_all_money)).setText(money(wallet.getTotal_pay()));
                ((TextView) findViewById(R.id.tv_shop_money)).setText(money(wallet.getShop_money_withdrawal()));
                ((TextView) findViewById(R.id.tv_money_consumable)).setText(money(wallet.getShop_money_frozen()));
            }
        }
    }

    /**
     * A missing amount shows as "¥0.00"; a present value is shown exactly as sent, e.g. "12.5"
     * becomes "¥12.5" with no rounding or padding.
     */
    private String money(String value) {
        return "¥" + (value == null ? "0.00" : value);
    }
}
