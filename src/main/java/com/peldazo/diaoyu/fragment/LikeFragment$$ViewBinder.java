/*
 * Extends the RecycleViewFragment binder. The parent binds its own fields first, and then this
 * looks up the SmartRefreshLayout into mRefreshLayout. unbind clears the parent's fields first,
 * then mRefreshLayout.
 */
package com.peldazo.diaoyu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.RecycleViewFragment$$ViewBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeFragment$$ViewBinder<T extends LikeFragment> extends RecycleViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRefreshLayout = null;
  }
}
