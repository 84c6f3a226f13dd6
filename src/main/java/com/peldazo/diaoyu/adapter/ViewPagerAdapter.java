/*
 * Pager adapter whose pages are ready-made GridViews supplied through add. Each page is attached
 * when the pager asks for it and removed when the pager destroys it.
 */
package com.peldazo.diaoyu.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<GridView> gridList = new ArrayList<>();

    public ViewPagerAdapter() {

    }

    /**
     * Replaces the whole page list with the given grids and tells the pager.
     */
    public void add(List<GridView> grids) {
        //先判断数据集是否为空
        if (gridList.size() > 0) {
            gridList.clear();
        }
        gridList.addAll(grids);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gridList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same GridView instance is added each time, so it must have no parent yet;
        // destroyItem removing it keeps that true.
        container.addView(gridList.get(position));
        return gridList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so grids swapped
     * in by add appear.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
