/*
 * Shows the web page named by the web extra of the launching intent inside this activity's
 * WebView; if the address is empty it only shows a toast and loads nothing.
 */
package com.obridor.fish.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

public class WebViewActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("备案查询");
        initGoBack();
        String web = getIntent().getStringExtra("web");
        // isEmpty covers both a missing extra, which is null, and an empty string.
        if(TextUtils.isEmpty(web)){
            Toast.makeText(this,"地址为空",Toast.LENGTH_SHORT).show();
        }else {
            WebView webView = (WebView) findViewById(R.id.web);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();

            //设置支持javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //支持使用js代码操作打开窗口
            webSettings.setSupportZoom(true);
            //支持webview的缩放功能

            webSettings.setUseWideViewPort(true);
            //设置使用wide viewport属性，类似于<meta>标签的name="viewport"的作用
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //设置使用layout布局规则
            webSettings.setDisplayZoomControls(true);
            // Sets the base text size a page gets when it does not set its own.
            webSettings.setDefaultFontSize(12);

            webView.loadUrl(web);
            //设置webview所要加载的url
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_web_view;
    }
}
