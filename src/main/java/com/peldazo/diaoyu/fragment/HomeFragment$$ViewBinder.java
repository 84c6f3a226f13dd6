/*
 * Binds HomeFragment's tab strip, ViewPager and two image buttons from the inflated view. It
 * routes clicks on those buttons and on the ll_shop view to the single onViewClicked handler. Each
 * lookup uses findRequiredView, so a missing id fails with a message naming the field or method.
 */
package com.peldazo.diaoyu.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (SlidingTabLayout) finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = (View) finder.findRequiredView(source, R.id.video_vg, "field 'mVideoVg'");
    target.mVideoVg = (ViewPager) finder.castView(view, R.id.video_vg, "field 'mVideoVg'");
    view = (View) finder.findRequiredView(source, R.id.iv_cast, "field 'iv_cast' and method 'onViewClicked'");
    target.iv_cast = (ImageView) finder.castView(view, R.id.iv_cast, "field 'iv_cast'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
    target.iv_search = (ImageView) finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_shop gets only a click listener and has no field, which is why unbind does not clear it.
    view = (View) finder.findRequiredView(source, R.id.ll_shop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners stay attached to the views themselves.
    target.mTabs = null;
    target.mVideoVg = null;
    target.iv_cast = null;
    target.iv_search = null;
  }
}
