package com.peldazo.diaoyu.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldazo.diaoyu.R;

/**
 * BaseFragment that fills the shared header when its layout has R.id.toolbar (title from
 * provideTitle, iv_back closing the host screen) and offers the share helpers of BaseActivity.
 */
public abstract class ToolBarFragment<P extends BasePresenter> extends BaseFragment<P> {
    protected TextView tv_head;
    protected ImageView iv_back;

    @Override
    protected void initAllMembersView(View view) {
        if (view.findViewById(R.id.toolbar) != null) {
            tv_head = view.findViewById(R.id.tv_head);
            iv_back = view.findViewById(R.id.iv_back);
            tv_head.setText(provideTitle());
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
        }
    }

    /**
     * Shares a web page to QQ or QZone, as BaseActivity.QQShare.
     */
    public void QQShare(String platform, String url, String title, String content) {
        BaseActivity.share(getActivity(), true, platform, url, content);
    }

    /**
     * Shares a web page to WeChat friends or moments, as BaseActivity.wechatShare.
     */
    public void wechatShare(String platform, String url, String title, String content) {
        BaseActivity.share(getActivity(), false, platform, url, content);
    }
}
