/*
 * Lets the user choose which kind of merchant to open, from three radio buttons, and goes on to
 * ShopAuthActivity with a numeric type. The "hasFactory" and "hasShop" extras, which default to
 * false, block choosing a kind that is already open. The confirm handler needs rbs in the order
 * shop, pit, factory, as the binding fills it.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindViews;
import butterknife.OnClick;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

public class ChooseStoreActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindViews({R.id.rb_shop, R.id.rb_pit, R.id.rb_factory})
    RadioButton[] rbs;

    private boolean hasFactory, hasShop;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_shop_style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("开通商家");
        initGoBack();
        hasFactory = getIntent().getBooleanExtra("hasFactory", false);
        hasShop = getIntent().getBooleanExtra("hasShop", false);
    }

    @OnClick(R.id.tv_sure)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            if (!rbs[0].isChecked() && !rbs[1].isChecked() && !rbs[2].isChecked()) {
                toast("请选择要开通的商家类型");
                return;
            }
            // Shop checked gives 1, otherwise 3; a checked pit then overrides this with 2. For
            // example, only factory checked gives 3, and only pit checked gives 2.
            int type = rbs[0].isChecked() ? 1 : 3;
            type = rbs[1].isChecked() ? 2 : type;
            // Only types 1 and 3 are checked against existing merchants; type 2 always proceeds.
            if (type == 1 && hasShop) {
                toast("您的渔具店已开通，请选择其他类型。");
                return;
            }
            if (type == 3 && hasFactory) {
                toast("您的厂家已开通，请选择其他类型。");
                return;
            }
            startActivity(new Intent(this, ShopAuthActivity.class)
                    .putExtra("type", type));
        }
    }
}
