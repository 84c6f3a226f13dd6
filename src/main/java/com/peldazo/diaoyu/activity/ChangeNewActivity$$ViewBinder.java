/*
 * Binds ChangeNewActivity's new-number field, code field and get-code text. Clicks on the get-code
 * text and on the OK button go to onViewClicked(View). The OK button gets a listener but no field,
 * so unbind clears only the three stored references.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class ChangeNewActivity$$ViewBinder<T extends ChangeNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_new_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.et_ver_code, "field 'mEtVerCode'");
    target.mEtVerCode = finder.castView(view, R.id.et_ver_code, "field 'mEtVerCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The OK button is described only as a method target because nothing keeps a reference to it.
    // It must still exist in the layout.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtTel = null;
    target.mEtVerCode = null;
    target.mTvGetCode = null;
  }
}
