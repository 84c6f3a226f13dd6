/*
 * Declares the rank screen's bound views and opens a help page about levelling up when the "how"
 * text is clicked. The screen is titled in the toolbar, has no button text and uses no presenter.
 * The help page is opened in WebViewActivity with a fixed URL and title.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.web.WebViewActivity;
import com.zhouyou.view.seekbar.SignSeekBar;

public class RankActivity extends ToolBarColorActivity{

    @Bind(R.id.iv_headPic)
    ImageView mIvHeadPic;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.iv_rank)
    ImageView mIvRank;
    @Bind(R.id.tv_rank)
    TextView mTvRank;
    @Bind(R.id.tv_des)
    TextView mTvDes;
    @Bind(R.id.seek_bar)
    SignSeekBar mSeekBar;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_rank;
    }

    @Override
    protected String provideTitle() {
        return "我的等级";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * null means this screen runs with no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
    @OnClick(R.id.tv_how)
    public void onViewClicked() {
        // A new bundle is built on each click, carrying "url" and "title" extras that
        // WebViewActivity receives through startActivity.
        Bundle mBundle=new Bundle();
        mBundle.putString("url","http://www.app-host.example/api.php/Detail/shengji");
        mBundle.putString("title","如何快速升级");
        startActivity(WebViewActivity.class,mBundle);
    }
}
