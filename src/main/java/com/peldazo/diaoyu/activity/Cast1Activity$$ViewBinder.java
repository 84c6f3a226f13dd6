/*
 * Connects Cast1Activity to its layout: bind looks up each required view in source, casts it into
 * the matching activity field, and sends clicks on the three photo slots and the confirm button to
 * the single onViewClicked handler. unbind clears the five fields, but the click listeners stay
 * attached to the views.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class Cast1Activity$$ViewBinder<T extends com.peldazo.diaoyu.activity.Cast1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted description names the
    // field or method in that failure.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
    target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'");
    view = finder.findRequiredView(source, R.id.iv_front, "field 'mIvFront' and method 'onViewClicked'");
    target.mIvFront = finder.castView(view, R.id.iv_front, "field 'mIvFront'");
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_observe, "field 'mIvObserve' and method 'onViewClicked'");
    target.mIvObserve = finder.castView(view, R.id.iv_observe, "field 'mIvObserve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sfz, "field 'mIvSfz' and method 'onViewClicked'");
    target.mIvSfz = finder.castView(view, R.id.iv_sfz, "field 'mIvSfz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The confirm button has no field; only its click is wired.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulling the fields drops the view references, so the activity must not touch these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mEtName = null;
    target.mEtNum = null;
    target.mIvFront = null;
    target.mIvObserve = null;
    target.mIvSfz = null;
  }
}
