/*
 * Binds the splash ad image and the countdown text into AdsActivity. Each gets a debounced click
 * listener calling onViewClicked, which tells them apart by id. unbind clears both fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class AdsActivity$$ViewBinder<T extends AdsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_ads, "field 'mIvAds' and method 'onViewClicked'");
    target.mIvAds = (ImageView) finder.castView(view, R.id.iv_ads, "field 'mIvAds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The countdown label also serves as the skip button.
    view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime' and method 'onViewClicked'");
    target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvAds = null;
    target.mTime = null;
  }
}
