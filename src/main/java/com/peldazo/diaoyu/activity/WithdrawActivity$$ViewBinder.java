/*
 * Wires WithdrawActivity's views once its layout is inflated. It finds each required view by id,
 * then casts and stores the three bound fields. It attaches debouncing click listeners to four
 * views, and they all forward to the one onViewClicked handler, which tells them apart by view id.
 * unbind clears only the three fields and leaves the listeners on the views.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class WithdrawActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so a layout without tv_money breaks binding at once rather than later.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.miv_alipay, "field 'mTvAlipay' and method 'onViewClicked'");
    target.mTvAlipay = finder.castView(view, R.id.miv_alipay, "field 'mTvAlipay'");
    // The debouncing listener turns a fast double tap into a single onViewClicked call, which
    // keeps the withdraw or bind screen from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
    target.mTvWechat = finder.castView(view, R.id.miv_wechat, "field 'mTvWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_edit and btn_exchange have no field on the activity; only a click listener is attached to
    // them.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exchange, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the stored fields so the views are no longer referenced; the click listeners stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvMoney = null;
    target.mTvAlipay = null;
    target.mTvWechat = null;
  }
}
