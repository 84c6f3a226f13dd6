/*
 * Order-management screen made of a tab strip over a pager whose pages come from FragmentFactory.
 * initAllMembersView loads the tab titles, then creates the adapter, which takes its page count
 * and labels from those titles. It then links the tabs to the pager. No presenter is created.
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

/**
 * @Destription 用户订单管理
 */

public class UserOMActivity extends ToolBarColorActivity {


    @Bind(R.id.tabs)
    SlidingTabLayout mTabs;
    @Bind(R.id.vg)
    ViewPager mRechargeVg;
    private String[] mMainTitles;
    private MainFragmentStateAdapter mAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_manager;
    }

    @Override
    protected String provideTitle() {
        return "订单管理";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Titles must be loaded before the adapter is set, since getCount reads mMainTitles and
        // would report 0 pages while it is null.
        mMainTitles = getResources().getStringArray(R.array.my_order_manager);

        mAdapter = new MainFragmentStateAdapter(getSupportFragmentManager());
        mRechargeVg.setAdapter(mAdapter);
        // A limit of 3 keeps up to three pages on each side alive instead of recreating them as
        // the user swipes.
        mRechargeVg.setOffscreenPageLimit(3);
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
            // Each page comes from FragmentFactory using its position and the constant 6.
            return FragmentFactory.getFragment(position, 6);
        }

        @Override
        public int getCount() {
            return null == mMainTitles ? 0 : mMainTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mMainTitles directly, so positions must stay below getCount.
            return mMainTitles[position];
        }
    }
}
