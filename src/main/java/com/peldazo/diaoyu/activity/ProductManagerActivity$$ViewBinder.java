/*
 * Wires a ProductManagerActivity to its layout. Tabs, pager and keyword field are stored in
 * fields, while the search and edit buttons get no fields and both route clicks to onViewClicked
 * through debouncing listeners that ignore rapid repeats.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class ProductManagerActivity$$ViewBinder<T extends ProductManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.vg, "field 'mRechargeVg'");
    target.mRechargeVg = finder.castView(view, R.id.vg, "field 'mRechargeVg'");
    view = finder.findRequiredView(source, R.id.et_key, "field 'et_key'");
    target.et_key = finder.castView(view, R.id.et_key, "field 'et_key'");
    // Looked up only to attach the listener; a missing view still fails the bind.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the three stored views; the button listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mRechargeVg = null;
    target.et_key = null;
  }
}
