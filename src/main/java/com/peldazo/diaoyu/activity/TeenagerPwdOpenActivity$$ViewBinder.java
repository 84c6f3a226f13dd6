/*
 * Binds the open-password screen's password field and sends taps on ll_next, through a debouncing
 * listener, to onViewClicked. unbind clears the field.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class TeenagerPwdOpenActivity$$ViewBinder<T extends TeenagerPwdOpenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.ll_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The handler takes no view argument because only one view is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtPwd = null;
  }
}
