/*
 * Connects the password-setup screen's layout to its six view fields and forwards clicks from the
 * get-code text, the back icon and the next area to the one onViewClicked method. bind has to run
 * after the layout is inflated, since every lookup is required. unbind nulls the six fields but
 * leaves the click listeners on the views.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class RegSecondActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.RegSecondActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
		view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
		target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
		view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
		target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
		// tv_get is both stored and clickable, because the activity performs a click on it at
		// start-up and passes it to showCheckCodeEnable.
		view = finder.findRequiredView(source, R.id.tv_get, "field 'mTvGet' and method 'onViewClicked'");
		target.mTvGet = finder.castView(view, R.id.tv_get, "field 'mTvGet'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
		target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
		view = finder.findRequiredView(source, R.id.et_invite, "field 'mEtInvite'");
		target.mEtInvite = finder.castView(view, R.id.et_invite, "field 'mEtInvite'");
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// ll_next is only listened to; the activity reads its inputs from the edit fields, not
		// from this view.
		view = finder.findRequiredView(source, R.id.ll_next, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mTvTitle = null;
		target.mTvTel = null;
		target.mEtCode = null;
		target.mTvGet = null;
		target.mEtPwd = null;
		target.mEtInvite = null;
	}
}
