/*
 * Connects the shipping form's views to the six matching fields of a FillExpressActivity. Clicks
 * on the confirm button go to its onViewClicked method.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class FillExpressActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.FillExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: a missing view, or one whose type differs from its field, stops
    // binding with an error quoting the field name.
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
    target.mTvProductName = finder.castView(view, R.id.tv_product_name, "field 'mTvProductName'");
    view = finder.findRequiredView(source, R.id.tv_specs, "field 'mTvSpecs'");
    target.mTvSpecs = finder.castView(view, R.id.tv_specs, "field 'mTvSpecs'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
    target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'");
    view = finder.findRequiredView(source, R.id.et_express, "field 'mEtExpress'");
    target.mEtExpress = finder.castView(view, R.id.et_express, "field 'mEtExpress'");
    // The confirm button is only a click target, not a field, so it is looked up and given a
    // debounced listener.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the six fields; the listener on the confirm button stays attached.
   */
  @Override
  public void unbind(T target) {
    target.mIvPic = null;
    target.mTvProductName = null;
    target.mTvSpecs = null;
    target.mTvNum = null;
    target.mEtNum = null;
    target.mEtExpress = null;
  }
}
