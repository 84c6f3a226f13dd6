/*
 * Shows the teenager-mode intro screen without a presenter, title or toolbar button. Pressing OK
 * picks the next screen from the "pwd" extra and closes this one.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;

import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;

public class TeenagerModeActivity extends ToolBarColorActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_teenager_mode;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        String pwd = getIntent().getExtras().getString("pwd");
        // An empty or missing password leads to TeenagerPwdActivity, where one is set. Otherwise
        // TeenagerPwdOpenActivity is started.
        if (TextUtils.isEmpty(pwd)) {
            startActivity(TeenagerPwdActivity.class);
            finish();
        } else {
            startActivity(TeenagerPwdOpenActivity.class);
            finish();
        }
        finish();
    }
}
