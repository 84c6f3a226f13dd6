/*
 * Fills BlacklistActivity's single RecyclerView field from the view with id recycle_view when
 * ButterKnife binds, and nulls it on unbind.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class BlacklistActivity$$ViewBinder<T extends BlacklistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'"), R.id.recycle_view, "field 'mRecycleView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleView = null;
  }
}
