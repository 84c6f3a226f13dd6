/*
 * Connects a BalanceListActivity's view fields and click handlers to views found in its layout by
 * id. bind() looks up four required views, casts each to its field's type and assigns it, then
 * sends clicks on the filter icon and the month icon to the same onViewClicked method, which tells
 * them apart by view id. unbind() clears the four view fields again.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class BalanceListActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.BalanceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, when the id is not in the layout,
    // so binding stops at the first missing view.
    target.mTvTime = finder.castView(view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mTvDetail = finder.castView(view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'"), R.id.tv_detail, "field 'mTvDetail'");
    target.mRecycleView = finder.castView(view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'"), R.id.recycle_view, "field 'mRecycleView'");
    target.mRefreshLayout = finder.castView(view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_choose, "method 'onViewClicked'");
    // DebouncingOnClickListener collapses rapid repeat clicks into one call, so a double tap does
    // not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_month, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mTvDetail = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
  }
}
