/*
 * Attaches the sliding tab strip and view pager of a PraiseActivity by id, failing if either is
 * missing, and nulls both on unbind.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class PraiseActivity$$ViewBinder<T extends PraiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.vg, "field 'mRechargeVg'");
    target.mRechargeVg = finder.castView(view, R.id.vg, "field 'mRechargeVg'");
  }

  /**
   * Only the two field references are cleared here.
   */
  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mRechargeVg = null;
  }
}
