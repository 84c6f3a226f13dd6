/*
 * Sets up the home screen's five tabs. init builds a list of titled values, hands it to TabAdapter
 * with the child fragment manager, and links the TabLayout to the ViewPager so that tab titles
 * follow the pages.
 */
package com.obridor.fish.main.fragment;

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

public class HomeFragment extends BaseFragment<IBaseLoadView, AppImpl> {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    TabLayout tab;


    @Override
    protected void init() {
        // The ints paired with the titles are not in list order (1, 2, 0, 3, 4), so a tab's
        // position and its value differ; the third tab carries 0.
        titles=new ArrayList<>();
        titles.add(new ValuesBean("热门",1));
        titles.add(new ValuesBean("关注",2));
        titles.add(new ValuesBean("本地",0));
        titles.add(new ValuesBean("攻略",3));
        titles.add(new ValuesBean("产品",4));
        adapter=new TabAdapter(getChildFragmentManager(),titles,0);
        vp.setAdapter(adapter);
        tab.setupWithViewPager(vp);
    }
    TabAdapter adapter;
    List<ValuesBean> titles;

    @Override
    protected void createPresenter() {
        presenter=new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_home;
    }
}
