/*
 * Shows the shop's order lists as swipeable tabs, one per string of R.array.order_manager. A
 * SlidingTabLayout is bound to the pager for titles and tab taps. Each page's fragment comes from
 * FragmentFactory, given the page index and the constant 5.
 */
package com.peldazo.diaoyu.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.factory.FragmentFactory;

/**
 * 订单管理（店铺）：待发货、已发货、退款三个页签。
 */
public class OrderManagerActivity extends ToolBarColorActivity {
    private String[] mTitles;

    @Override
    protected String provideTitle() {
        return "订单管理";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_manager;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mTitles = getResources().getStringArray(R.array.order_manager);
        ViewPager pager = (ViewPager) findViewById(R.id.vg);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Every page passes the same second argument, so only the index tells the pages
                // apart.
                return FragmentFactory.getFragment(i, 5);
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // With three titles, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate them.
        pager.setOffscreenPageLimit(3);
        ((SlidingTabLayout) findViewById(R.id.tabs)).setViewPager(pager);
    }
}
