/*
 * Presenter for the home screen's member requests: each method posts through HttpUtils with a
 * SubscriberRes bound to the given view and passes the decoded reply to the TokenView. The member
 * requests share one body built by memberBody, which holds the logged-in member's id encrypted
 * into the parameter field; checkNew sends an empty map instead. Callbacks read the presenter's
 * view field when the reply arrives, not when the call is made.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.bean.UnreadBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.TokenView;

import java.util.HashMap;
import java.util.List;

/**
 * @function 主页：我的信息、状态重置、未读消息、版本检查
 */
public class TokenPresenter extends BasePresenter<TokenView<TokenBean>> {

    private Context context;

    public TokenPresenter(Context context) {
        this.context = context;
    }

    /**
     * Builds fresh maps on each call, and the id is read from BaseApp's model at call time, so a
     * later login is picked up.
     */
    private HashMap<String, Object> memberBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());// 用户id
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", GeneralUtil.encryptParams(map));
        return body;
    }

    /**
     * The logged-in member's profile goes to view.success.
     */
    public void my(View view) {
        HttpUtils.my(new SubscriberRes<MyBean>(view) {
            @Override
            public void onSuccess(MyBean data) {
                TokenPresenter.this.view.success(data);
            }
        }, memberBody());
    }

    /**
     * Resets the member's live state left from an earlier session; the reply carries nothing.
     */
    public void changes(View view) {
        HttpUtils.changes(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> data) {
            }
        }, memberBody());
    }

    /**
     * Unread-message counts go to view.unread.
     */
    public void unread(View view) {
        HttpUtils.unread(new SubscriberRes<UnreadBean>(view) {
            @Override
            public void onSuccess(UnreadBean data) {
                TokenPresenter.this.view.unread(data);
            }
        }, memberBody());
    }

    /**
     * Sends an empty map; the newest version goes to view.model.
     */
    public void checkNew(View view) {
        HttpUtils.checkNew(new SubscriberRes<TokenBean>(view) {
            @Override
            public void onSuccess(TokenBean data) {
                TokenPresenter.this.view.model(data);
            }
        }, new HashMap<String, Object>());
    }
}
