/*
 * Binds Cast3Activity's video thumbnail into mIvVideo and sends debounced clicks on it and on
 * bt_ok to onViewClicked. unbind clears that one field.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class Cast3Activity$$ViewBinder<T extends com.peldazo.diaoyu.activity.Cast3Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description covers both uses of iv_video, so a missing view reports both the field and
    // the click method.
    view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo' and method 'onViewClicked'");
    target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // bt_ok only needs a listener, so no field is set.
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
    target.mIvVideo = null;
  }
}
