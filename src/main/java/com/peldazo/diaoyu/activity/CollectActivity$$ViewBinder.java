/*
 * Binds CollectActivity's tab strip and view pager to their fields and clears both in unbind; no
 * click handlers are involved.
 */
package com.peldazo.diaoyu.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    // The pager is looked up by the id vg but stored in the field mRechargeVg.
    view = finder.findRequiredView(source, R.id.vg, "field 'mRechargeVg'");
    target.mRechargeVg = finder.castView(view, R.id.vg, "field 'mRechargeVg'");
  }

  @Override
  public void unbind(T target) {
    target.mTabs = null;
    target.mRechargeVg = null;
  }
}
