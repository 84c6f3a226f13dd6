/*
 * Connects MyNextActivity's annotated view fields to the views in its layout and releases them
 * again. bind looks up each required view by id in the source, casts it to the field's declared
 * type and assigns it. unbind sets the same five fields back to null, so the activity no longer
 * holds the views.
 */
package com.peldazo.diaoyu.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyNextActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.MyNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given field description when the id is
    // absent from the layout, so every id listed here must exist there.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.vg, "field 'mRechargeVg'");
    target.mRechargeVg = finder.castView(view, R.id.vg, "field 'mRechargeVg'");
    view = finder.findRequiredView(source, R.id.tv_real, "field 'tv_real'");
    target.tv_real = finder.castView(view, R.id.tv_real, "field 'tv_real'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'tv_create'");
    target.tv_create = finder.castView(view, R.id.tv_create, "field 'tv_create'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tv_invite'");
    target.tv_invite = finder.castView(view, R.id.tv_invite, "field 'tv_invite'");
  }

  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mRechargeVg = null;
    target.tv_real = null;
    target.tv_create = null;
    target.tv_invite = null;
  }
}
