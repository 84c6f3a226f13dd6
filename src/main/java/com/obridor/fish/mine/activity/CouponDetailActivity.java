/*
 * Only sets up tabs: the two type values travel through TabAdapter to the pages, which do their
 * own loading. Nothing in this activity calls the presenter.
 */
package com.obridor.fish.mine.activity;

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
 * The user's 消费券: income from the ads of their fishing spots (type 0) and what was spent on
 * orders (type 1), one TabAdapter page (fragType 9) each.
 */
public class CouponDetailActivity extends BaseActivity<IBaseLoadView, AppImpl> {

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
        settitle("消费券");
        initGoBack();
        List<ValuesBean> titles = new ArrayList<>();
        // The second value of each ValuesBean is the type its page receives, and the tab order
        // here is the page order.
        titles.add(new ValuesBean("收益", 0));
        titles.add(new ValuesBean("支出", 1));
        ViewPager vp = findViewById(R.id.vp);
        TabLayout tab = findViewById(R.id.tab);
        // The activity's own fragment manager holds the pages, as opposed to the child manager a
        // fragment uses when tabs sit inside it.
        vp.setAdapter(new TabAdapter(getSupportFragmentManager(), titles, 9));
        tab.setupWithViewPager(vp);
    }
}
