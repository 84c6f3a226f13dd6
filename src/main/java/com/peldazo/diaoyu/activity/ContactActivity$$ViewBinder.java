/*
 * Assigns ContactActivity's RecyclerView and ContactListView fields from required views found by
 * id in `source` during bind, and sets both fields back to null in unbind.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.contact_listview, "field 'mContactListview'");
    target.mContactListview = finder.castView(view, R.id.contact_listview, "field 'mContactListview'");
  }

  /**
   * Only these two references are cleared, because no listeners are attached here.
   */
  @Override
  public void unbind(T target) {
    target.mRecycleView = null;
    target.mContactListview = null;
  }
}
