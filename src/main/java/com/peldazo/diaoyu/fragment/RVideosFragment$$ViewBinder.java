/*
 * Binds the fragment's video list and pull-to-refresh views through ButterKnife, looking each up
 * by id and casting it, and sets both fields back to null on unbind.
 */
package com.peldazo.diaoyu.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class RVideosFragment$$ViewBinder<T extends RVideosFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Both lookups use findRequiredView, so a layout without either id fails binding; the
        // description string names the field in that error.
        target.mVideoList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'mVideoList'"), R.id.recycle_view, "field 'mVideoList'");
        target.mSwipeRefreshWidget = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'"), R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
    }

    @Override
    public void unbind(T target) {
        target.mVideoList = null;
        target.mSwipeRefreshWidget = null;
    }
}
