/*
 * Loads pages of the current member's messages. Each page's list and count go to an ArrayView as
 * an initial load, a refresh or an appended page, depending on request_type. The body is the
 * encrypted map under "parameter", and completeDialog does nothing here.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.MsgListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;

/**
 * @function 消息列表
 */
public class MsgListPresenter extends ListPresenter<ArrayView<MsgListBean.MsgList>> {

    @Override
    public void getList(View view, int pageIndex, int limit, int request_type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());// 用户id
        map.put("page", pageIndex);
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        HttpUtils.msgList(new SubscriberRes<MsgListBean>(view) {
            @Override
            public void onSuccess(MsgListBean data) {
                switch (request_type) {
                    case 0:
                        // The list and count handed to the view both come from the same response
                        // object.
                        MsgListPresenter.this.view.addDatas(data.list, data.count);
                        break;
                    case 1:
                        // Refresh passes data.count as the total, like the other modes.
                        // data.list must not be null.
                        MsgListPresenter.this.view.refresh(data.list, data.count);
                        break;
                    case 2:
                        MsgListPresenter.this.view.loadMore(data.list, data.count);
                        break;
                }

            }

            @Override
            public void completeDialog() {
            }
        }, body);

    }

}
