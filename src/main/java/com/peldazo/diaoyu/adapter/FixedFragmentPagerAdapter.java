/*
 * Pager adapter over a fixed array of fragments set by setFragmentList. Titles come from setTitles
 * when their count matches, otherwise from fragments that implement PageTitle, otherwise an empty
 * string.
 */
package com.peldazo.diaoyu.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FixedFragmentPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] mFragments = null;
    private String[] mTitles = null;

    public FixedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Notifies the pager so it picks up the new count; the varargs array is stored as passed.
     */
    public void setFragmentList(Fragment... fragments) {
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

    /**
     * Does not notify; the titles are read on the next getPageTitle call.
     */
    public void setTitles(String... titles) {
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        // Reports 0 until fragments are set, so the pager does not call getItem before then.
        return mFragments == null ? 0 : mFragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when their count equals the fragment count. For example, three
        // fragments with two titles fall through to PageTitle or to "".
        if (mTitles != null && mTitles.length == getCount()) {
            return mTitles[position];
        }
        Fragment fragment = mFragments[position];
        if (fragment instanceof PageTitle) {
            return ((PageTitle) fragment).getPageTitle();
        }
        return "";
    }

    /**
     * 标题
     */
    public interface PageTitle {
        CharSequence getPageTitle();
    }
}
