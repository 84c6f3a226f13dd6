/*
 * Shows the earnings analysis screen: it inflates act_earn_analyse, sets the title and back
 * button, and creates an AppImpl presenter but sends no request.
 */
package com.obridor.fish.shop.activity;

import android.os.Bundle;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

/**
 * 收益分析
 */

public class ShopEarnAnalyseActivity extends BaseActivity<IBaseLoadView,AppImpl> {
    @Override
    protected int attachLayoutRes() {
        return R.layout.act_earn_analyse;
    }

    @Override
    protected void createPresenter() {
        presenter=new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("收益分析");
        initGoBack();
    }
}
