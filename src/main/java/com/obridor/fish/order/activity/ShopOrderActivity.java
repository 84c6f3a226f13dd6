/*
 * Builds the tab list, whose values are order statuses, and lets TabAdapter create one page per
 * entry. The activity itself sends no request.
 */
package com.obridor.fish.order.activity;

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
 * The current shop's orders, by status (全部 -1, 待核销 1, 已核销 4), each tab an OrderListFragment of
 * fragType 8, whose 核销 scans the customer's pick-up code.
 */
public class ShopOrderActivity extends BaseActivity<IBaseLoadView, AppImpl> {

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
        settitle("订单管理");
        initGoBack();
        List<ValuesBean> titles = new ArrayList<>();
        // 全部 takes -1 in place of a status. Positions 0 to 2 of this list are also the tab and
        // page positions.
        titles.add(new ValuesBean("全部", -1));
        titles.add(new ValuesBean("待核销", 1));
        titles.add(new ValuesBean("已核销", 4));
        ViewPager vp = findViewById(R.id.vp);
        TabLayout tab = findViewById(R.id.tab);
        // fragType 8 chooses the page kind inside TabAdapter. The same adapter serves other
        // screens with other fragType values, such as 2 in the 联盟 tab and 9 for 消费券.
        vp.setAdapter(new TabAdapter(getSupportFragmentManager(), titles, 8));
        tab.setupWithViewPager(vp);
    }
}
