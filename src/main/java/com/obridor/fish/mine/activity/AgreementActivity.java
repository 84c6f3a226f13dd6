/*
 * onCreate picks the title from the type extra, then asks the presenter for the text. onSuc
 * renders the reply in the WebView when the request code is AGREEMENT.
 */
package com.obridor.fish.mine.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

/**
 * Shows one of the texts the user agrees to, by the "type" extra: 0 用户协议 (other/userAgreement),
 * 1 隐私政策 (other/privacyPolicy), 2 消费者权益保护协议 (other/settings). The server's data is the
 * text as HTML.
 */
public class AgreementActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    private static final String[] TITLES = {"用户协议", "隐私政策", "消费者权益保护协议"};
    private final int AGREEMENT = 1;
    WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_web_view;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 0);
        // A missing extra gives type 0 (用户协议). A type outside 0 to 2, such as 5, falls back to the
        // 隐私政策 title.
        settitle(type >= 0 && type < TITLES.length ? TITLES[type] : TITLES[1]);
        initGoBack();
        webView = findViewById(R.id.web);
        presenter.getAgreements(AGREEMENT, type);
    }

    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        if (what == AGREEMENT) {
            // A null reply loads an empty page instead of failing on toString.
            webView.loadDataWithBaseURL(null, obj == null ? "" : obj.toString(), "text/html", "utf-8", null);
        }
    }
}
