/*
 * Shows one web page in a BridgeWebView, with a title taken from the launching Intent.
 * provideTitle reads both the title and url extras, and initAllMembersView then enables
 * JavaScript, loads that url and sends bridge messages that have no registered handler to a toast.
 */
package com.peldazo.diaoyu.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import butterknife.Bind;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class WebViewActivity extends ToolBarColorActivity {


    @Bind(R.id.web_view)
    BridgeWebView mWebView;
    private String mUrl;

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the Intent carries no extras, so callers must supply them as
        // WebUtils does.
        String title = bundle.getString("title");
        // mUrl is set only here, so the load in initAllMembersView depends on provideTitle having
        // run first.
        mUrl = bundle.getString("url");

        return title;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter backs this screen.
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.loadUrl(mUrl);

        // Messages sent from the page without a registered handler are shown as a toast
        mWebView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                toast(data);
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }
}
