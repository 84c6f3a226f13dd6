/*
 * Generic fragment pager adapter that builds one page per element of a data list, handing both
 * fragment creation and page titles to the FragmentCreator given at construction. setDataList
 * replaces the list reference and notifies the pager.
 */
package com.peldazo.diaoyu.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MultiFragmentPagerAdapter<E, F extends Fragment> extends FragmentStatePagerAdapter {

    private final FragmentCreator<E, F> mCreator;

    /**
     * Null until setDataList is called, and while null getCount reports 0 so no page is requested.
     */
    private List<E> mDataList = null;

    public interface FragmentCreator<E, F> {
        String getTitle(E e);

        F create(E e, int position);
    }

    public MultiFragmentPagerAdapter(FragmentManager fm, FragmentCreator<E, F> creator) {
        super(fm);
        mCreator = creator;
    }

    public List<E> getDataList() {
        return mDataList;
    }

    public void setDataList(List<E> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The creator is asked for a new fragment each time a page is needed; since pages can be
        // destroyed and rebuilt, create may run more than once for the same element.
        return mCreator.create(mDataList.get(position), position);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mCreator.getTitle(mDataList.get(position));
    }
}
