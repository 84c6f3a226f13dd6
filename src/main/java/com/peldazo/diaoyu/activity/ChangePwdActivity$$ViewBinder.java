/*
 * Finds the segment tab layout under id tl, casts it and stores it in ChangePwdActivity.mTl;
 * unbind clears that reference. A missing id fails at bind time.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl, "field 'mTl'");
    target.mTl = finder.castView(view, R.id.tl, "field 'mTl'");
  }

  @Override public void unbind(T target) {
    target.mTl = null;
  }
}
