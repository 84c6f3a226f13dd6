/*
 * Wires the add-address screen's views into an AddAdsActivity with ButterKnife. bind looks up each
 * required view by id, casts it into the matching field, and attaches debounced click listeners to
 * the area row and the save button. Both listeners call the same onViewClicked, which tells them
 * apart by view id. unbind clears the fields again.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.MyItemView;

public class AddAdsActivity$$ViewBinder<T extends AddAdsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mEtName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
    target.mEtTel = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'"), R.id.et_tel, "field 'mEtTel'");
    // The area row is both a bound field and a click source, so one lookup serves both; the
    // description names both uses for the error raised if the id is missing.
    view = (View) finder.findRequiredView(source, R.id.miv_area, "field 'mMivArea' and method 'onViewClicked'");
    target.mMivArea = (MyItemView) finder.castView(view, R.id.miv_area, "field 'mMivArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'"), R.id.et_address, "field 'mEtAddress'");
    target.mSwDefault = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.sw_default, "field 'mSwDefault'"), R.id.sw_default, "field 'mSwDefault'");
    // The save button gets only a listener; its view is looked up but not kept in a field.
    view = (View) finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared; the listeners set in bind stay on their views.
    target.mEtName = null;
    target.mEtTel = null;
    target.mMivArea = null;
    target.mEtAddress = null;
    target.mSwDefault = null;
  }
}
