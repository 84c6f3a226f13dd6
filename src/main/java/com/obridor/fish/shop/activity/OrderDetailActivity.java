/*
 * Shows the order-detail layout with a back button and a title; the presenter is created but no
 * request is made from this screen.
 */
package com.obridor.fish.shop.activity;

import android.os.Bundle;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

public class OrderDetailActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @Override
    protected int attachLayoutRes() {
        return R.layout.act_order;
    }

    @Override
    protected void createPresenter() {
        presenter=new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        settitle("订单详情");

    }
}
