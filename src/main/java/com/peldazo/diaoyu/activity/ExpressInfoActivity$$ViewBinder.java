/*
 * Connects the logistics screen's five views to the matching fields of an ExpressInfoActivity, and
 * unbind clears them again; no click handlers are attached.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class ExpressInfoActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.ExpressInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a view that is missing from source, or whose type differs from its
   * field, stops binding with an error quoting the field name.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
    target.mTvProductName = finder.castView(view, R.id.tv_product_name, "field 'mTvProductName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
  }

  /**
   * Nulls the five fields so the activity stops referencing its views.
   */
  @Override
  public void unbind(T target) {
    target.mIvPic = null;
    target.mTvProductName = null;
    target.mTvStatus = null;
    target.mTvInfo = null;
    target.mRecycleView = null;
  }
}
