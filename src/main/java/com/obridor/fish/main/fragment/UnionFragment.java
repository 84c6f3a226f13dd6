/*
 * Builds the three tabs from one titles list, which feeds both the pager's adapter and the search
 * click, so a pager position is also an index into titles.
 */
package com.obridor.fish.main.fragment;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.TabAdapter;
import com.obridor.fish.base.ValuesBean;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟 tab: nearby 渔具店 (shop_type 1), 黑坑 (2) and 厂家 (3), one ShopListFragment page
 * (TabAdapter fragType 2) each. The search bar searches goods of the kind of the tab shown.
 */
public class UnionFragment extends BaseFragment<IBaseLoadView, AppImpl> {
    /**
     * Kept as a field because the search click reads it after init has returned.
     */
    List<ValuesBean> titles;

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_union;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void init() {
        titles = new ArrayList<>();
        titles.add(new ValuesBean("渔具店", 1));
        titles.add(new ValuesBean("黑坑", 2));
        titles.add(new ValuesBean("厂家", 3));
        ViewPager vp = getView().findViewById(R.id.vp);
        TabLayout tab = getView().findViewById(R.id.tab);
        vp.setAdapter(new TabAdapter(getChildFragmentManager(), titles, 2));
        tab.setupWithViewPager(vp);
        // The current page is read at click time, so the shop_type sent follows whichever tab is
        // showing; for example, on 黑坑 (position 1) the search opens with shop_type 2.
        getView().findViewById(R.id.ll_search).setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchActivity.class)
                .putExtra("shop_type", titles.get(vp.getCurrentItem()).getType())));
    }
}
