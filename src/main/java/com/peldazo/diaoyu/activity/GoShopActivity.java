/*
 * Shows a fixed shop-opening web page in a JavaScript-enabled bridge web view and, on confirm,
 * moves on to PayShopActivity and closes itself. Messages the page sends through the bridge
 * without a named handler reach the default handler, which shows their text as a toast.
 */
package com.peldazo.diaoyu.activity;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.presenter.MyPresenter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class GoShopActivity extends ToolBarColorActivity {

    @Bind(R.id.web_view)
    BridgeWebView mWebView;
    private MyBean mBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_go_shop;
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        WebSettings settings = mWebView.getSettings();
        // JavaScript is switched on before loadUrl so the first load can run the page's bridge
        // script. The lint warning for this is suppressed on the method.
        settings.setJavaScriptEnabled(true);
        mWebView.loadUrl("https://www.shop-portal.example/api.php/Detail/kaidian");

        mWebView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                toast(data);
            }

        });


    }

    @Override
    protected String provideTitle() {
        return "开通";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(getContext());
    }

    @OnClick(R.id.bt_ok)
    public void onViewClicked() {
        // finish removes this screen from the back stack, so back from payment does not return to
        // the web page.
        startActivity(PayShopActivity.class);
        finish();

    }


}
