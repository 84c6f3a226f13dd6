/*
 * Binds an SVideoFragment's RecyclerView and SwipeRefreshLayout fields to the views with matching
 * ids in the given source, and unbind sets both fields back to null. The quoted field descriptions
 * are what the finder reports when a required view is missing or has the wrong type.
 */
package com.peldazo.diaoyu.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class SVideoFragment$$ViewBinder<T extends SVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mVideoList'");
    target.mVideoList = (RecyclerView) finder.castView(view, R.id.recycle_view, "field 'mVideoList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
    target.mSwipeRefreshWidget = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
  }

  @Override
  public void unbind(T target) {
    target.mVideoList = null;
    target.mSwipeRefreshWidget = null;
  }
}
