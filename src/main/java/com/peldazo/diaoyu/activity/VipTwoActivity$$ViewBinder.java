/*
 * Attaches VipTwoActivity's views to its @Bind fields and routes three clickable views to its
 * single onViewClicked handler. bind stores the two price texts and the two payment CheckBoxes on
 * the target. unbind clears those four fields again.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class VipTwoActivity$$ViewBinder<T extends VipTwoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_weibi, "field 'mTvWeibi'");
        target.mTvWeibi = (TextView) finder.castView(view, R.id.tv_weibi, "field 'mTvWeibi'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        // Both payment CheckBoxes are stored as fields and also get click listeners, because the
        // activity toggles them as a pair from its handler.
        view = finder.findRequiredView(source, R.id.iv_wx, "field 'mIvWx' and method 'onViewClicked'");
        target.mIvWx = (CheckBox) finder.castView(view, R.id.iv_wx, "field 'mIvWx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_zfb, "field 'mIvZfb' and method 'onViewClicked'");
        target.mIvZfb = (CheckBox) finder.castView(view, R.id.iv_zfb, "field 'mIvZfb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // bt_ok has no field, only a listener, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvWeibi = null;
        target.mTvMoney = null;
        target.mIvWx = null;
        target.mIvZfb = null;
    }
}
