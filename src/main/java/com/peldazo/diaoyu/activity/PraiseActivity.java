/*
 * Shows a product's reviews split across tabs whose titles carry counts from the server. Setup
 * reads the product id and asks the presenter for data. model then appends the three counts to the
 * titles and, on its first call only, builds the pager and ties the tab strip to it. Each page
 * comes from FragmentFactory with the same product id.
 */
package com.peldazo.diaoyu.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.ComBean;
import com.peldazo.diaoyu.factory.FragmentFactory;
import com.peldazo.diaoyu.presenter.PraisePresenter;
import com.peldazo.diaoyu.view.base.EntityView;
import com.flyco.tablayout.SlidingTabLayout;

public class PraiseActivity extends ToolBarColorActivity<PraisePresenter> implements EntityView<ComBean> {

    @Bind(R.id.tabs)
    SlidingTabLayout mTabs;
    @Bind(R.id.vg)
    ViewPager mRechargeVg;

    private String[] mMainTitles;
    private MainFragmentStateAdapter mAdapter;
    private String mProductId;

    @Override
    protected String provideTitle() {
        return "用户评价";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Requires the launching intent to carry extras; the "productId" value is passed on to
        // every tab fragment.
        mProductId=getIntent().getExtras().getString("productId");
        presenter.getList(rootView,1,mProductId,1);
    }

    @Override
    public PraisePresenter createPresenter() {
        return new PraisePresenter();
    }

    @Override
    public void model(ComBean model) {
        mMainTitles = getResources().getStringArray(R.array.my_praise);
        // Titles are reloaded from resources on each call, so counts never pile up: a title "X"
        // with count1 of 5 becomes "X 5". The array needs at least three entries.
        mMainTitles[0] = mMainTitles[0]+" "+model.count1;
        mMainTitles[1] = mMainTitles[1]+" "+model.count2;
        mMainTitles[2] = mMainTitles[2]+" "+model.count3;
        // Later calls keep the existing adapter and only refresh the tab labels through
        // notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new MainFragmentStateAdapter(getSupportFragmentManager());
            mRechargeVg.setAdapter(mAdapter);
            mTabs.setViewPager(mRechargeVg);
            mRechargeVg.setOffscreenPageLimit(3);
        }
        mTabs.notifyDataSetChanged();
    }


    private class MainFragmentStateAdapter extends FragmentStatePagerAdapter {

        public MainFragmentStateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return FragmentFactory.getFragment(i,mProductId,7);
        }

        @Override
        public int getCount() {
            // Zero until model has run, so the pager shows no pages before data arrives.
            if (mMainTitles != null) {
                return mMainTitles.length;
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMainTitles[position];
        }
    }
}
