/*
 * Binds GoShopActivity's web view field and attaches a debounced listener to the confirm view that
 * calls the no-argument onViewClicked. unbind clears the web view field but leaves that listener
 * attached.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class GoShopActivity$$ViewBinder<T extends GoShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    // The handler takes no View, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
