/*
 * Binds StoreAddressActivity. It stores miv_area and et_address in the target's fields and sends
 * clicks on miv_area and tv_edit to target.onViewClicked, which tells them apart by id. unbind
 * clears the two fields but leaves the listeners set.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.MyItemView;

public class StoreAddressActivity$$ViewBinder<T extends StoreAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.miv_area, "field 'mMivArea' and method 'onViewClicked'");
        target.mMivArea = finder.castView(view, R.id.miv_area, "field 'mMivArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
        target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
        // tv_edit has no field and is looked up only to attach the click handler. A layout missing
        // tv_edit still makes bind fail.
        view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mMivArea = null;
        target.mEtAddress = null;
    }
}
