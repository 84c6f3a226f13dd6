/*
 * Wires the store-name screen's views into the activity. bind looks up each required view, stores
 * it in the matching field, and routes clicks on the clear icon and on the edit label to
 * onViewClicked. unbind clears the same three fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class StoreNameActivity$$ViewBinder<T extends StoreNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the given description if the layout lacks the id, so the layout
   * must contain all three views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname'");
    target.mEtNickname = finder.castView(view, R.id.et_nickname, "field 'mEtNickname'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = finder.castView(view, R.id.iv_clear, "field 'mIvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtNickname = null;
    target.mIvClear = null;
    target.mTvEdit = null;
  }
}
