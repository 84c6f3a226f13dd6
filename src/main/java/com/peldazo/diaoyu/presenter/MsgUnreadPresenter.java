/*
 * Requests the current member's unread message count and passes the parsed UnreadBean to the
 * EntityView's model method. The body is the memberId map, encrypted and sent under "parameter".
 * No loading state is shown, and the onError override only calls the base error handling.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.UnreadBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;

/**
 * @function 未读消息数量
 */
public class MsgUnreadPresenter extends BasePresenter<EntityView<UnreadBean>> {

    /**
     * Stored by the constructor; unread does not read it.
     */
    private Context context;

    public MsgUnreadPresenter(Context context) {
        this.context = context;
    }

    /**
     * The view argument is handed to SubscriberRes and is separate from the presenter's attached
     * view, which receives the result.
     */
    public void unread(View view) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());// 用户id
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        HttpUtils.unread(new SubscriberRes<UnreadBean>(view) {
            @Override
            public void onSuccess(UnreadBean data) {
               MsgUnreadPresenter.this.view.model(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void completeDialog() {
            }
        }, body);
    }
}
