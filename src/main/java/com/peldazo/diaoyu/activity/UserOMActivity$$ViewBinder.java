/*
 * Binds UserOMActivity's tab strip and pager. bind finds the required tabs and vg views and stores
 * them in mTabs and mRechargeVg, failing if either id is missing. unbind sets both back to null.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class UserOMActivity$$ViewBinder<T extends UserOMActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTabs = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'"), R.id.tabs, "field 'mTabs'");
        target.mRechargeVg = finder.castView((View) finder.findRequiredView(source, R.id.vg, "field 'mRechargeVg'"), R.id.vg, "field 'mRechargeVg'");
    }

    @Override
    public void unbind(T target) {
        target.mTabs = null;
        target.mRechargeVg = null;
    }
}
