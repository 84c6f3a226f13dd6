/*
 * Binds a BeVipActivity's four input fields and the edit label to views in its layout by id, and
 * sends clicks on the region row and the confirm button to one onViewClicked method, which
 * separates them by view id. unbind() clears the five view fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class BeVipActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.BeVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the field name in its message, so every one
    // of these views has to be in the layout.
    target.mEtName = finder.castView(view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
    target.mEtTel = finder.castView(view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'"), R.id.et_tel, "field 'mEtTel'");
    target.mTvRegion = finder.castView(view = finder.findRequiredView(source, R.id.tv_region, "field 'mTvRegion'"), R.id.tv_region, "field 'mTvRegion'");
    target.mEtAddress = finder.castView(view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'"), R.id.et_address, "field 'mEtAddress'");
    target.mTvEdit = finder.castView(view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit'"), R.id.tv_edit, "field 'mTvEdit'");
    view = finder.findRequiredView(source, R.id.ll_region, "method 'onViewClicked'");
    // Repeated quick taps become one call, so the confirm button cannot submit the form twice from
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtName = null;
    target.mEtTel = null;
    target.mTvRegion = null;
    target.mEtAddress = null;
    target.mTvEdit = null;
  }
}
