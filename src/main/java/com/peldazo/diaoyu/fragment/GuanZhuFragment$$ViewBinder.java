/*
 * Looks up the tab strip and the ViewPager in the inflated view and stores them in
 * GuanZhuFragment's fields. findRequiredView fails with the quoted field name when an id is
 * missing. unbind clears both fields so the fragment stops holding the old views.
 */
package com.peldazo.diaoyu.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class GuanZhuFragment$$ViewBinder<T extends GuanZhuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (SlidingTabLayout) finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = (View) finder.findRequiredView(source, R.id.vg_attention, "field 'mVgAttention'");
    target.mVgAttention = (ViewPager) finder.castView(view, R.id.vg_attention, "field 'mVgAttention'");
  }

  @Override
  public void unbind(T target) {
    target.mTabs = null;
    target.mVgAttention = null;
  }
}
