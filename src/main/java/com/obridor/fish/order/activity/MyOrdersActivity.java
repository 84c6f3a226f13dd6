/*
 * Acts only as a container: onCreate sets the title and back button and puts one MyOrderFragment
 * into R.id.fl. The presenter is created but not called here.
 */
package com.obridor.fish.order.activity;

import android.os.Bundle;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.order.fragment.MyOrderFragment;

/**
 * The user's orders: hosts MyOrderFragment (全部 / 待付款 / 待核销).
 */
public class MyOrdersActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_fragment_container;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("我的订单");
        initGoBack();
        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, new MyOrderFragment()).commit();
        }
    }
}
