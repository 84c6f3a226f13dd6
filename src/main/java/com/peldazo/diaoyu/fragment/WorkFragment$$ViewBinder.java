/*
 * Extends the RecycleViewFragment binder. bind lets the parent bind its views first, then stores
 * the refresh layout in WorkFragment's field; unbind clears the parent's views and then that
 * field.
 */
package com.peldazo.diaoyu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.RecycleViewFragment$$ViewBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkFragment$$ViewBinder<T extends WorkFragment> extends RecycleViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRefreshLayout = null;
  }
}
