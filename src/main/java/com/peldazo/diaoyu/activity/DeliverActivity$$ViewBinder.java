/*
 * Wires DeliverActivity's views. bind stores the express-company label and the tracking-number
 * field, and routes clicks on the company row and the confirm button to onViewClicked through
 * debouncing listeners. unbind nulls the two fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class DeliverActivity$$ViewBinder<T extends DeliverActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_express, "field 'mTvExpress'");
        target.mTvExpress = finder.castView(view, R.id.tv_express, "field 'mTvExpress'");
        view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
        target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'");
        // The company row has no field of its own. It is looked up only to attach the click
        // handler, which asks the presenter for the express list.
        view = finder.findRequiredView(source, R.id.ll_express, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                })
        ;
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                })
        ;
    }

    /**
     * Only the two fields are cleared; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.mTvExpress = null;
        target.mEtNum = null;
    }
}
