/*
 * Connects the evaluation screen's views to the matching fields of an EvaluateActivity. It also
 * sends clicks on the upload image and the confirm button to the activity's onViewClicked method.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class EvaluateActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in source, casts it to the field's declared type and stores it on
   * target. The quoted text names the field or method and appears in the error raised when a view
   * is absent or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_good_img, "field 'mIvGoodImg'");
    target.mIvGoodImg = finder.castView(view, R.id.iv_good_img, "field 'mIvGoodImg'");
    view = finder.findRequiredView(source, R.id.tv_good_status, "field 'mTvGoodStatus'");
    target.mTvGoodStatus = finder.castView(view, R.id.tv_good_status, "field 'mTvGoodStatus'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_specs, "field 'mTvSpecs'");
    target.mTvSpecs = finder.castView(view, R.id.tv_specs, "field 'mTvSpecs'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");
    view = finder.findRequiredView(source, R.id.et_sth, "field 'mEtSth'");
    target.mEtSth = finder.castView(view, R.id.et_sth, "field 'mEtSth'");
    // This view is both a bound field and a click source, so one lookup serves both and its
    // description names both.
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onViewClicked'");
    target.mIvUpload = finder.castView(view, R.id.iv_upload, "field 'mIvUpload'");
    // DebouncingOnClickListener drops a repeat click that arrives before it re-arms, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    // The confirm button has no field; it is looked up only to attach the shared click handler.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops holding its views; the click listeners set in
   * bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mIvGoodImg = null;
    target.mTvGoodStatus = null;
    target.mTvTitle = null;
    target.mTvSpecs = null;
    target.mTvNum = null;
    target.mRatingbar = null;
    target.mEtSth = null;
    target.mIvUpload = null;
    target.recycle_view = null;
  }
}
