/*
 * Connects RealNameActivity's layout to its fields and click handling. bind looks up the two text
 * inputs and the three photo image views by id and stores them in the activity's fields. It also
 * sends taps on the three photos and on the confirm button to the single onViewClicked method,
 * which tells them apart by view id. unbind nulls the five stored fields, but the click listeners
 * stay attached to their views.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class RealNameActivity$$ViewBinder<T extends RealNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView receives the field name so that a missing id can be reported against that
    // member. castView then checks that the view has the declared type.
    target.mEtName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
    target.mEtNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'"), R.id.et_num, "field 'mEtNum'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_front, "field 'mIvFront' and method 'onViewClicked'");
    target.mIvFront = (ImageView) finder.castView(view, R.id.iv_front, "field 'mIvFront'");
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap on a photo opens only one picker sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_observe, "field 'mIvObserve' and method 'onViewClicked'");
    target.mIvObserve = (ImageView) finder.castView(view, R.id.iv_observe, "field 'mIvObserve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_sfz, "field 'mIvSfz' and method 'onViewClicked'");
    target.mIvSfz = (ImageView) finder.castView(view, R.id.iv_sfz, "field 'mIvSfz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has no field, so only its listener is attached here, and unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtName = null;
    target.mEtNum = null;
    target.mIvFront = null;
    target.mIvObserve = null;
    target.mIvSfz = null;
  }
}
