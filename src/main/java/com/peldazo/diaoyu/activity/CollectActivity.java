/*
 * Tabbed screen built over a view pager. The tab titles come from a string array resource, and
 * each page is a fragment made by FragmentFactory. The screen uses no presenter, so
 * createPresenter returns null.
 */
package com.peldazo.diaoyu.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.factory.FragmentFactory;
import com.flyco.tablayout.SlidingTabLayout;

public class CollectActivity extends ToolBarColorActivity {
    @Bind(R.id.tabs)
    SlidingTabLayout mTabs;
    @Bind(R.id.vg)
    ViewPager mRechargeVg;
    private String[] mMainTitles;
    private MainFragmentStateAdapter mAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_collect;
    }

    @Override
    protected String provideTitle() {
        return "我的收藏";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The titles are loaded before the adapter is created, because getCount and getPageTitle
        // read them.
        mMainTitles = getResources().getStringArray(R.array.my_collect);
        mAdapter = new MainFragmentStateAdapter(getSupportFragmentManager());
        mRechargeVg.setAdapter(mAdapter);
        // The pager gets its adapter before it is handed to the tab strip, which builds one tab
        // per page title.
        mTabs.setViewPager(mRechargeVg);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
    private class MainFragmentStateAdapter extends FragmentStatePagerAdapter {
        public MainFragmentStateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position picks the page's fragment, and the second argument, 3, is passed unchanged
            // to FragmentFactory for every page.
            return FragmentFactory.getFragment(position, 3);
        }

        @Override
        public int getCount() {
            return mMainTitles == null ? 0 : mMainTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMainTitles[position];
        }
    }
}
