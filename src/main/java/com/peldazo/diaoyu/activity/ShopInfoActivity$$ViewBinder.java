/*
 * Wires the views of ShopInfoActivity's layout to its fields and routes their clicks to a single
 * handler. bind looks up each required view by id in the source, casts it to the field's widget
 * type and stores it on the target. Six of the views also get a debouncing click listener that
 * forwards the clicked view to onViewClicked, which tells them apart by id. unbind clears the
 * seven view fields so the activity stops referencing them; the click listeners stay on the views.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.MyItemLongView;
import com.peldazo.diaoyu.widget.MyItemView;

public class ShopInfoActivity$$ViewBinder<T extends ShopInfoActivity> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.mTvToday = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_today,
				"field 'mTvToday'"), R.id.tv_today, "field 'mTvToday'");
		target.mTvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total,
				"field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
		// Each clickable view is fetched once into the shared local so the same instance is both
		// stored in the field and given the listener. The message names both uses so the error
		// raised for a missing id says what needed it.
		view = (View) finder.findRequiredView(source, R.id.iv_store_img, "field 'mIvStoreImg' and method 'onViewClicked'");
		target.mIvStoreImg = (ImageView) finder.castView(view, R.id.iv_store_img, "field 'mIvStoreImg'");
		// A DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
		// handled, so a quick double tap does not open a screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.miv_name, "field 'mMivName' and method 'onViewClicked'");
		target.mMivName = (MyItemView) finder.castView(view, R.id.miv_name, "field 'mMivName'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.miv_tel, "field 'mMivTel' and method 'onViewClicked'");
		target.mMivTel = (MyItemView) finder.castView(view, R.id.miv_tel, "field 'mMivTel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.miv_address, "field 'mMivAddress' and method 'onViewClicked'");
		target.mMivAddress = (MyItemLongView) finder.castView(view, R.id.miv_address, "field 'mMivAddress'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.miv_intro, "field 'mMivIntro' and method 'onViewClicked'");
		target.mMivIntro = (MyItemLongView) finder.castView(view, R.id.miv_intro, "field 'mMivIntro'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The edit view has no field on the activity, so it is looked up only for its listener and
		// unbind has nothing to clear for it.
		view = (View) finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override public void unbind(T target) {
		target.mTvToday = null;
		target.mTvTotal = null;
		target.mIvStoreImg = null;
		target.mMivName = null;
		target.mMivTel = null;
		target.mMivAddress = null;
		target.mMivIntro = null;
	}
}
