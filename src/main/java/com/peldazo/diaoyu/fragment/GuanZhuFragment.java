/*
 * Hosts two child pages, AttentionFragment and FriendFragment, in a ViewPager linked to a
 * SlidingTabLayout, with tab titles taken from the guanzhu_title string array. The inner pager
 * adapter passes page switches to the children through FragmentLifecycle: it pauses the previous
 * page and resumes the new one. When this fragment is hidden, onHiddenChanged pauses every child;
 * when it is shown, it resumes the child under the selected tab. The selected tab index is kept in
 * the shared Const.GUANZHU field and is set to -1 while the fragment is resumed but hidden.
 */
package com.peldazo.diaoyu.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarFragment;
import com.peldazo.diaoyu.interfaces.FragmentLifecycle;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

public class GuanZhuFragment extends ToolBarFragment {

    @Bind(R.id.tabs)
    SlidingTabLayout mTabs;
    @Bind(R.id.vg_attention)
    ViewPager mVgAttention;


    @Override
    protected String provideTitle() {
        return null;
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_guanzhu;
    }

    private String[] mMainTitles;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        mMainTitles = getResources().getStringArray(R.array.guanzhu_title);
        mAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
        mVgAttention.setAdapter(mAdapter);
        mTabs.setViewPager(mVgAttention);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page still stays loaded.
        mVgAttention.setOffscreenPageLimit(0);
    }



    private FragmentViewPageAdapter mAdapter;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (hidden){
            for (Fragment fragment : fragments) {
                // Calls each child's onPause directly, which does not move the child through the
                // FragmentManager lifecycle.
                fragment.onPause();
            }
        }else {
            // The tab index is used as the position in the child fragment list.
            Const.GUANZHU = mTabs.getCurrentTab();
            if (Const.GUANZHU != -1){
                fragments.get(Const.GUANZHU).onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Const.GUANZHU = mTabs.getCurrentTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()){
            Const.GUANZHU = mTabs.getCurrentTab();
        }else {
            Const.GUANZHU = -1;
        }
    }

    private class FragmentViewPageAdapter extends FragmentStatePagerAdapter {
        private FragmentLifecycle mCurrentFragment;

        public FragmentViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMainTitles[position];
        }

        /**
         * Any position past 1 falls back to a new AttentionFragment. Every page must implement
         * FragmentLifecycle, because setPrimaryItem casts to it.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new AttentionFragment();
                case 1:
                    return new FriendFragment();
                default:
                    return new AttentionFragment();
            }
        }

        @Override
        public int getCount() {
            return mMainTitles.length;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Runs on every pager layout pass. The identity check limits pause and resume to real
            // page changes, and on the first call there is no previous page to pause.
            if (getCurrentFragment() != object){
                if (mCurrentFragment != null)
                    mCurrentFragment.onFragmentPause();
                this.mCurrentFragment = ((FragmentLifecycle) object);
                this.mCurrentFragment.onFragmentResume();
            }
            super.setPrimaryItem(container, position, object);
        }

        public FragmentLifecycle getCurrentFragment(){
            return this.mCurrentFragment;
        }
    }
}
