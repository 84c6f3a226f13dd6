/*
 * Binds EditAdsActivity's form views. bind finds five required views by id, casts them into the
 * target's fields and attaches debounced click listeners to the area item and the edit button,
 * both calling the target's onViewClicked. unbind clears the five fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class EditAdsActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.EditAdsActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout, and the quoted text names
        // the field or method in that error.
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
        target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
        // miv_area is both a field and a click target, so the same found view is cast into
        // mMivArea and then given a listener.
        view = finder.findRequiredView(source, R.id.miv_area, "field 'mMivArea' and method 'onViewClicked'");
        target.mMivArea = finder.castView(view, R.id.miv_area, "field 'mMivArea'");
        // Debouncing drops rapid repeated taps so that onViewClicked runs once per burst.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
        target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
        view = finder.findRequiredView(source, R.id.sw_default, "field 'mSwDefault'");
        target.mSwDefault = finder.castView(view, R.id.sw_default, "field 'mSwDefault'");
        // tv_edit has no field; it is only wired to onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Listeners set in bind remain on the views; only the references held by the activity are
        // cleared.
        target.mEtName = null;
        target.mEtTel = null;
        target.mMivArea = null;
        target.mEtAddress = null;
        target.mSwDefault = null;
    }

}
