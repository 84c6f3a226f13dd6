/*
 * Connects the registration screen's layout to its fields and its click handler. bind looks up
 * each view by id, stores five of them on the target activity, and routes clicks from the back
 * icon, the next button, the protocol link and the policy link to the one onViewClicked method,
 * which tells them apart by view id. unbind clears the five stored fields once the screen is done
 * with them.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class RegFirstActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.RegFirstActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the layout lacks the id, so
		// every id looked up here must exist in the inflated layout.
		view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
		target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
		// DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
		// main thread, so a quick double tap runs onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
		view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
		target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
		view = finder.findRequiredView(source, R.id.cb_reg_first, "field 'mCheckBox'");
		target.mCheckBox = finder.castView(view, R.id.cb_reg_first, "field 'mCheckBox'");
		view = finder.findRequiredView(source, R.id.bt_next, "field 'mBtnNext' and method 'onViewClicked'");
		target.mBtnNext = finder.castView(view, R.id.bt_next, "field 'mBtnNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// The protocol and policy links only get listeners and are not stored, which is why unbind
		// has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_policy, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mIvBack = null;
		target.mTvTitle = null;
		target.mEtPhone = null;
		target.mCheckBox = null;
		target.mBtnNext = null;
	}
}
