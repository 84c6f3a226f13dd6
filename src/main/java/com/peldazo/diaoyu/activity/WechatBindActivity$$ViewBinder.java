/*
 * Connects the withdrawal binding screen's money text and its account and name inputs to a
 * WechatBindActivity's fields. Clicks on bt_bind go to the activity's no-argument onViewClicked.
 * unbind clears the three fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class WechatBindActivity$$ViewBinder<T extends WechatBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
    target.mEtAccount = finder.castView((View) finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'"), R.id.et_account, "field 'mEtAccount'");
    target.mEtName = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.bt_bind, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The target handler takes no view, because bt_bind is the only clicked view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvMoney = null;
    target.mEtAccount = null;
    target.mEtName = null;
  }
}
