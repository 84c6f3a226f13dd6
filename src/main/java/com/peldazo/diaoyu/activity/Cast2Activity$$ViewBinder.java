/*
 * Wires Cast2Activity's description and talent fields and routes debounced bt_ok clicks to
 * onViewClicked. unbind clears the two fields and leaves the listener on the button.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class Cast2Activity$$ViewBinder<T extends com.peldazo.diaoyu.activity.Cast2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is absent from source, and the message names the field.
    view = finder.findRequiredView(source, R.id.et_des, "field 'mEtDes'");
    target.mEtDes = finder.castView(view, R.id.et_des, "field 'mEtDes'");
    view = finder.findRequiredView(source, R.id.et_choose, "field 'mEtChoose'");
    target.mEtChoose = finder.castView(view, R.id.et_choose, "field 'mEtChoose'");
    // bt_ok is looked up only for its click and gets no field.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtDes = null;
    target.mEtChoose = null;
  }
}
