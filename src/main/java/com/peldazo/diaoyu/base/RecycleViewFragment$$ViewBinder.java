/*
 * ButterKnife binder for RecycleViewFragment: bind finds recycle_view in the source and fails when
 * it is missing, and unbind sets recyclerView back to null.
 */
package com.peldazo.diaoyu.base;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class RecycleViewFragment$$ViewBinder<T extends RecycleViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
