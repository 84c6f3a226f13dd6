/*
 * ButterKnife binder for WithLastActivity: bind finds three required views by id, casts them into
 * the activity's fields, and attaches a debounced click listener to the withdraw button that calls
 * onViewClicked. unbind clears only those three fields. The button itself is not stored.
 * findRequiredView throws if an id is missing from the layout.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class WithLastActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.WithLastActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.bt_withdraw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvMoney = null;
    target.mEtAccount = null;
    target.mEtMoney = null;
  }
}
