/*
 * Builds a three-tab pager of one shop's goods. onCreate reads the "type" and "shopNo" extras and
 * wires the back button and the 添加 action. It then gives three ValuesBean tab descriptors to a
 * TabAdapter and binds the TabLayout to the same ViewPager, so tab titles and pages stay in step.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.TabAdapter;
import com.obridor.fish.base.ValuesBean;
import com.obridor.fish.base.http.AppImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's or factory's goods by status (在售中 1, 已售罄 2, 已下架 3), each tab a GoodsListFragment
 * of the "shopNo" extra; 添加 opens AddGoodsActivity with the same "type" and "shopNo".
 */
public class GoodsManageActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_vp_fragment;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the extra is missing; it is only passed on to AddGoodsActivity and
        // plays no part in the tabs.
        int type = getIntent().getIntExtra("type", 1);
        // May be null if the caller sent none; the value is still copied into every tab and into
        // the add intent unchanged.
        String shopNo = getIntent().getStringExtra("shopNo");
        settitle("商品管理");
        initGoBack();
        // The lambda captures type and shopNo as read above, so the add screen always gets the
        // values this activity was started with.
        enableRightButton("添加", v -> startActivity(new Intent(this, AddGoodsActivity.class)
                .putExtra("type", type)
                .putExtra("shopNo", shopNo)), true);
        List<ValuesBean> titles = new ArrayList<>();
        titles.add(new ValuesBean("在售中", 1, shopNo));
        titles.add(new ValuesBean("已售罄", 2, shopNo));
        titles.add(new ValuesBean("已下架", 3, shopNo));
        ViewPager vp = findViewById(R.id.vp);
        TabLayout tab = findViewById(R.id.tab);
        vp.setAdapter(new TabAdapter(getSupportFragmentManager(), titles, 5));
        tab.setupWithViewPager(vp);
    }
}
