/*
 * Supplies ViewPager pages from a list of ValuesBean entries. Each entry supplies a tab title (its
 * name) and the type/value arguments for the fragment at that position. The fragType given at
 * construction picks which fragment class every page uses. FragmentStatePagerAdapter calls getItem
 * to create fragments and instantiateItem to attach them. For fragType 3, instantiateItem pushes
 * the current entry into the returned VideoMineFragment, and getItemPosition reports POSITION_NONE
 * for that class so notifyDataSetChanged rebuilds those pages.
 */
package com.obridor.fish.base;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.fish.home.fragment.VideoListFragment;
import com.obridor.fish.mine.fragment.AttentionFragment;
import com.obridor.fish.mine.fragment.CouponExpendFragment;
import com.obridor.fish.mine.fragment.CouponIncomeFragment;
import com.obridor.fish.mine.fragment.VideoMineFragment;
import com.obridor.fish.order.fragment.MyOrderFragment;
import com.obridor.fish.order.fragment.OrderListFragment;
import com.obridor.fish.shop.fragment.GoodsListFragment;
import com.obridor.fish.union.ShopListFragment;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles are kept index-aligned with data and are filled only in the constructor, so later
     * edits to the data list do not change them.
     */
    List<String> titles = new ArrayList<>();
    List<ValuesBean> data;
    int fragType;
    Object others;

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabAdapter(FragmentManager fm, List<ValuesBean> data, int fragType) {
        this(fm);
        this.data = data;
        try {
            titles.clear();
            // A null or empty list leaves titles empty, so every getPageTitle call falls through
            // to the empty string.
            if (!CollectionUtil.isEmpty(data))
                for (ValuesBean bean : data) {
                    titles.add(bean.getName());
                }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        this.fragType = fragType;
    }

    public TabAdapter(FragmentManager fm, List<ValuesBean> data, int fragType, Object others) {
        this(fm, data, fragType);
        this.others = others;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Out-of-range positions yield null. For example, with three entries, position 3 fails
            // the size() - 1 = 2 check.
            if (position < 0 || position > data.size() - 1)
                return null;
            Bundle bundle = new Bundle();
            Fragment fragment = null;
            switch (fragType) {
                case 0:
                    fragment = new VideoListFragment();
                    bundle.putInt("type", data.get(position).getType());
                    break;
                case 2:
                    fragment = new ShopListFragment();
                    bundle.putInt("type", data.get(position).getType());
                    break;
                case 3:
                    // This case gets its values through newInstance rather than the shared bundle.
                    fragment = VideoMineFragment.newInstance(data.get(position).getType(), data.get(position).getValue());
                    break;
                case 4:
                    fragment = new AttentionFragment();
                    bundle.putInt("type", data.get(position).getType());
                    break;
                case 5:
                    fragment = new GoodsListFragment();
                    bundle.putInt("type", data.get(position).getType());
                    bundle.putString("shopNo", data.get(position).getValue());
                    break;
                case 6:
                    fragment = new MyOrderFragment();
                    break;
                case 7:
                    fragment = new OrderListFragment();
                    bundle.putInt("type", data.get(position).getType());
                    break;
                case 8:
                    fragment = new OrderListFragment();
                    bundle.putInt("type", data.get(position).getType());
                    // Adds fragType (8) so the fragment receives a value that case 7 does not
                    // pass.
                    bundle.putInt("fragType", fragType);
                    break;
                case 9:
                    // Type 0 picks the income list, and any other type picks the expense list.
                    if (data.get(position).getType() == 0)
                        fragment = new CouponIncomeFragment();
                    else
                        fragment = new CouponExpendFragment();
                    break;
            }
            fragment.setArguments(bundle);
            return fragment;
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Exact class-name match, so only VideoMineFragment itself, not a subclass, is forced to
        // be recreated.
        if (object.getClass().getName().equals(VideoMineFragment.class.getName())) {
            return PagerAdapter.POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.e("obridor", "instantiateItem");
        Fragment fragment = null;
        switch (fragType) {
            case 3:
                // The superclass returns either a restored fragment or one from getItem;
                // updateArguments then feeds it the entry now at this position, so a reused
                // instance reflects current data.
                fragment = (VideoMineFragment) super.instantiateItem(container, position);
                ((VideoMineFragment) fragment).updateArguments(data.get(position).getType(), data.get(position).getValue());
                break;
            default:
                fragment = (Fragment) super.instantiateItem(container, position);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // With null data, size() throws; the exception is logged and the pager sees zero pages.
        try {
            return data.size();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // A position past the titles list is caught and shown as an empty title.
            return titles.get(position);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return "";
    }
}
