/*
 * shows the user's orders as swipeable tabs: init builds three title/value pairs, hands them to a
 * TabAdapter and lets the TabLayout take its tabs from the ViewPager. The tab and vp fields are
 * filled in by the matching binding class before init runs.
 */
package com.obridor.fish.order.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.TabAdapter;
import com.obridor.fish.base.ValuesBean;
import com.obridor.fish.base.http.AppImpl;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment<IBaseLoadView, AppImpl> {


    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;


    TabAdapter adapter;
    List<ValuesBean> titles;

    @Override
    protected void init() {
        // each ValuesBean pairs a tab title with an int value; the list order is the tab order.
        titles=new ArrayList<>();
        titles.add(new ValuesBean("全部",-1));
        titles.add(new ValuesBean("待付款",0));
        titles.add(new ValuesBean("待核销",1));
        // the child fragment manager keeps the pages nested under this fragment's lifecycle.
        adapter=new TabAdapter(getChildFragmentManager(),titles,7);
        vp.setAdapter(adapter);
        // the adapter is already set, so the tabs are built from its pages.
        tab.setupWithViewPager(vp);
    }

    @Override
    protected void createPresenter() {
        presenter=new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_my_order;
    }
}
