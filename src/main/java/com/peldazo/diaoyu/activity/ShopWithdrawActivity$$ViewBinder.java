/*
 * Wires ShopWithdrawActivity to its layout. bind looks up each required view in source, stores the
 * six widgets in the target's package-visible fields, and routes clicks on tv_wx, tv_zfb, ll_wx,
 * ll_zfb and bt_ok to the single target.onViewClicked, which tells them apart by view id. unbind
 * clears only the six fields and leaves the listeners on the views. bind must run before the
 * activity touches any of those fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class ShopWithdrawActivity$$ViewBinder<T extends ShopWithdrawActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, so a layout without
        // tv_balance fails here at bind time instead of leaving a null field. The quoted text is
        // used only in that error message.
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
        target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
        target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
        view = finder.findRequiredView(source, R.id.tv_wx, "field 'mTvWx' and method 'onViewClicked'");
        target.mTvWx = finder.castView(view, R.id.tv_wx, "field 'mTvWx'");
        // Every listener below calls the same onViewClicked. It passes the clicked view through so
        // the target can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_zfb, "field 'mTvZfb' and method 'onViewClicked'");
        target.mTvZfb = finder.castView(view, R.id.tv_zfb, "field 'mTvZfb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_zfb, "field 'mCbZfb'");
        target.mCbZfb = finder.castView(view, R.id.cb_zfb, "field 'mCbZfb'");
        view = finder.findRequiredView(source, R.id.cb_wx, "field 'mCbWx'");
        target.mCbWx = finder.castView(view, R.id.cb_wx, "field 'mCbWx'");
        // ll_wx, ll_zfb and bt_ok get a listener but no field, so unbind has nothing of theirs to
        // clear.
        view = finder.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_zfb, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvBalance = null;
        target.mEtMoney = null;
        target.mTvWx = null;
        target.mTvZfb = null;
        target.mCbZfb = null;
        target.mCbWx = null;
    }
}
