/*
 * Shows two swipeable pages, follows and fans, in a ViewPager linked to a TabLayout. The int extra
 * "type" picks the page to open first, defaulting to 0. It matches the index in titles, so 0 opens
 * follows and 1 opens fans. The pages come from TabAdapter, built from the titles list and the
 * value 4.
 */
package com.obridor.fish.mine.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.TabAdapter;
import com.obridor.fish.base.ValuesBean;
import com.obridor.fish.base.http.AppImpl;

import java.util.ArrayList;
import java.util.List;

public class UserAttentionActivity extends BaseActivity<IBaseLoadView, AppImpl> {


    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    TabLayout tab;
    TabAdapter adapter;
    List<ValuesBean> titles;

    int type;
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

        initGoBack();
        // A missing extra gives 0; ViewPager clamps an out-of-range value to a valid page index.
        type = getIntent().getIntExtra("type" , 0);

        titles = new ArrayList<>();
        titles.add(new ValuesBean("关注",0));
        titles.add(new ValuesBean("粉丝", 1));
        adapter = new TabAdapter(getSupportFragmentManager(), titles, 4);
        vp.setAdapter(adapter);

        vp.setCurrentItem(type);
        // setupWithViewPager selects the tab for the pager's current item, so the page chosen
        // above and its tab agree.
        tab.setupWithViewPager(vp);
    }
}
