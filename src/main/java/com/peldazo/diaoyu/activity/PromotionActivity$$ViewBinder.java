/*
 * Wires a PromotionActivity to its layout. It assigns six view fields by id and routes clicks on
 * five views (iv_col, bt_vip, tv_link, bt_my, bt_post) to the activity's single onViewClicked
 * handler. unbind clears the same six fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.rey.material.widget.Button;

/**
 * project:钓鱼
 */
public class PromotionActivity$$ViewBinder<T extends PromotionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if source has no view with this id, and
    // castView fails if the view has the wrong type. The quoted strings only feed those error
    // messages.
    target.mIvQr = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qr, "field 'mIvQr'"), R.id.iv_qr, "field 'mIvQr'");
    View view;
    // One lookup serves both the field assignment and the click listener for views that need both.
    view = (View) finder.findRequiredView(source, R.id.iv_col, "field 'iv_col' and method 'onViewClicked'");
    target.iv_col = (ImageView) finder.castView(view, R.id.iv_col, "field 'iv_col'");
    // The debouncing listener ignores a click that arrives before the previous click's posted
    // re-enable has run, across all views bound this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'"), R.id.tv_code, "field 'mTvCode'");
    view = (View) finder.findRequiredView(source, R.id.bt_vip, "field 'bt_vip' and method 'onViewClicked'");
    target.bt_vip = (Button) finder.castView(view, R.id.bt_vip, "field 'bt_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_link, "field 'mTvLink' and method 'onViewClicked'");
    target.mTvLink = (TextView) finder.castView(view, R.id.tv_link, "field 'mTvLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.snack_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.snack_layout, "field 'snack_layout'"), R.id.snack_layout, "field 'snack_layout'");
    // bt_my and bt_post get only a listener and no field, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.bt_my, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_post, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views.
    target.mIvQr = null;
    target.iv_col = null;
    target.mTvCode = null;
    target.bt_vip = null;
    target.mTvLink = null;
    target.snack_layout = null;
  }
}
