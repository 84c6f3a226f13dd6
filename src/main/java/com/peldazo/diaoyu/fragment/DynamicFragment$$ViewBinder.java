/*
 * Binds the fragment's refresh view for ButterKnife. bind first lets the parent binder bind its
 * views, then looks up the required R.id.refreshLayout view, casts it and stores it in
 * mRefreshLayout. unbind clears that field after the parent's unbind.
 */
package com.peldazo.diaoyu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.RecycleViewFragment$$ViewBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> extends RecycleViewFragment$$ViewBinder<T> {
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
