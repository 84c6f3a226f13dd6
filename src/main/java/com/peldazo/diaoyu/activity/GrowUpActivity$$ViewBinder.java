/*
 * Binds the growth screen's total label to tv_all and clears that reference on unbind. The lookup
 * is required, so a layout without tv_all fails the bind.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class GrowUpActivity$$ViewBinder<T extends GrowUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_all = finder.castView((View) finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'"), R.id.tv_all, "field 'tv_all'");
  }

  @Override
  public void unbind(T target) {
    target.tv_all = null;
  }
}
