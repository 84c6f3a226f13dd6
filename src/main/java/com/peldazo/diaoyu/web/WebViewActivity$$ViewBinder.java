/*
 * ButterKnife binder that sets WebViewActivity.mWebView to the BridgeWebView with id web_view and
 * clears that field again on unbind.
 */
package com.peldazo.diaoyu.web;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebViewActivity$$ViewBinder<T extends com.peldazo.diaoyu.web.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks web_view, so binding fails at once instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (BridgeWebView) finder.castView(view, R.id.web_view, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
