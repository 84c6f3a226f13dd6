/*
 * Takes the name extra, shows it as the title and asks the presenter for that text. The reply
 * comes back through onSuc with the SETTING code, and only that code loads the HTML into the
 * WebView. With no name, the screen only shows a toast.
 */
package com.obridor.fish.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

/**
 * Shows a text the server keeps under a name (other/settings?name=…, e.g. 开店协议, 提现协议), with
 * the name as title. The server's data is the text as HTML.
 */
public class WebH5Activity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.web)
    WebView webView;

    /**
     * This request code goes to getAgreements and is matched in onSuc, which tells this reply
     * apart from other replies.
     */
    private final int SETTING = 1;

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
        String name = getIntent().getStringExtra("name");
        settitle(name);
        initGoBack();
        if (TextUtils.isEmpty(name)) {
            toast("地址为空");
        } else {
            presenter.getAgreements(SETTING, name);
        }
    }

    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        if (what == SETTING) {
            // A null reply loads an empty page instead of the text "null".
            webView.loadDataWithBaseURL(null, obj == null ? "" : obj.toString(), "text/html", "utf-8", null);
        }
    }
}
