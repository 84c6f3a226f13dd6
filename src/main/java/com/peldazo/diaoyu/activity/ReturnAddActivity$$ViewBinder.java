/*
 * Connects ReturnAddActivity's views. The three EditText fields and the MyItemView area row are
 * found by id and assigned to the target. Taps on miv_area and on tv_edit both go to the single
 * onViewClicked(View) handler, which tells them apart by the tapped view's id. unbind sets the
 * four fields back to null.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.MyItemView;

public class ReturnAddActivity$$ViewBinder<T extends ReturnAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mEtName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
        target.mEtTel = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'"), R.id.et_tel, "field 'mEtTel'");
        view = (View) finder.findRequiredView(source, R.id.miv_area, "field 'mMivArea' and method 'onViewClicked'");
        target.mMivArea = (MyItemView) finder.castView(view, R.id.miv_area, "field 'mMivArea'");
        // p0 is the tapped view; it is passed through so the handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'"), R.id.et_address, "field 'mEtAddress'");
        // tv_edit has no field on the target. It is looked up only to attach the shared click
        // listener.
        view = (View) finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtName = null;
        target.mEtTel = null;
        target.mMivArea = null;
        target.mEtAddress = null;
    }
}
