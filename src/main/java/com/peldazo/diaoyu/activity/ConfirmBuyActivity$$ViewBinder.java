/*
 * Connects ConfirmBuyActivity's annotated fields and its click handler to views found in `source`.
 * bind looks up each view by id, casts it to the field's type and assigns it to `target`. It also
 * attaches debounced click listeners to three views, tv_express, ll_add_info and btn_buy, and all
 * three forward to target.onViewClicked, which branches on the view id. unbind clears only the
 * field references and leaves the listeners attached. Because every lookup is required, a layout
 * missing any of these ids makes bind fail with an error that quotes the description string given
 * for that lookup.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class ConfirmBuyActivity$$ViewBinder<T extends ConfirmBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup, and every assignment replaces the previous
    // view.
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the found view does
    // not match the field's type. In both cases the error message uses the quoted description.
    view = finder.findRequiredView(source, R.id.tv_receiver, "field 'mTvReceiver'");
    target.mTvReceiver = finder.castView(view, R.id.tv_receiver, "field 'mTvReceiver'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'mTvSpec'");
    target.mTvSpec = finder.castView(view, R.id.tv_spec, "field 'mTvSpec'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    // The description names both the field and the method because this one view is stored in a
    // field and also given a listener.
    view = finder.findRequiredView(source, R.id.tv_express, "field 'mTvExpress' and method 'onViewClicked'");
    target.mTvExpress = finder.castView(view, R.id.tv_express, "field 'mTvExpress'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // post, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_des, "field 'mEtDes'");
    target.mEtDes = finder.castView(view, R.id.et_des, "field 'mEtDes'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.xfq_sw, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, R.id.xfq_sw, "field 'mSwitch'");
    view = finder.findRequiredView(source, R.id.tv_xfq_ye, "field 'tvXfq'");
    target.tvXfq = finder.castView(view, R.id.tv_xfq_ye, "field 'tvXfq'");
    // ll_add_info gets a listener but no field, so it has nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.ll_add_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind sets exactly the twelve fields assigned in bind back to null and does not remove any
   * click listeners.
   */
  @Override
  public void unbind(T target) {
    target.mTvReceiver = null;
    target.mTvAddress = null;
    target.mTvName = null;
    target.mTvSpec = null;
    target.mTvPrice = null;
    target.mTvNum = null;
    target.mTvExpress = null;
    target.mEtDes = null;
    target.iv_img = null;
    target.mTvTotalPrice = null;
    target.mSwitch = null;
    target.tvXfq = null;
  }
}
