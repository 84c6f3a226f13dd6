/*
 * Shows the layout's refund views on a RefundUserActivity by looking up each required view by id
 * in the source and storing it in the matching field. tv_tuihuo and tv_apply also get a debounced
 * listener that forwards to the target's onViewClicked. unbind later sets every bound field back
 * to null.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class RefundUserActivity$$ViewBinder<T extends RefundUserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is absent from the layout, and castView fails if the view
   * does not match the field's type. The quoted description names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
    target.mTvProductName = finder.castView(view, R.id.tv_product_name, "field 'mTvProductName'");
    view = finder.findRequiredView(source, R.id.tv_specs, "field 'mTvSpecs'");
    target.mTvSpecs = finder.castView(view, R.id.tv_specs, "field 'mTvSpecs'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    // The field keeps its own name, mTvTuohuo, while the id is tv_tuihuo. Any rename has to change
    // both this file and the activity.
    view = finder.findRequiredView(source, R.id.tv_tuihuo, "field 'mTvTuohuo' and method 'onViewClicked'");
    target.mTvTuohuo = finder.castView(view, R.id.tv_tuihuo, "field 'mTvTuohuo'");
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, so the next screen cannot be started twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_evidence, "field 'mIvEvidence'");
    target.mIvEvidence = finder.castView(view, R.id.iv_evidence, "field 'mIvEvidence'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onViewClicked'");
    target.mTvApply = finder.castView(view, R.id.tv_apply, "field 'mTvApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners stay on the views but call the same target they
   * were bound to.
   */
  @Override public void unbind(T target) {
    target.mIvPic = null;
    target.mTvProductName = null;
    target.mTvSpecs = null;
    target.mTvNum = null;
    target.mTvStatus = null;
    target.mTvReason = null;
    target.mTvMoney = null;
    target.mTvTime = null;
    target.mTvId = null;
    target.mTvTuohuo = null;
    target.mIvEvidence = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvApply = null;
  }
}
