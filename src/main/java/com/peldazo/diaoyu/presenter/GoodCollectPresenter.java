/*
 * Loads the current member's collected goods one page at a time and routes each page, with its
 * count, to the list view according to the kind of load requested.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.GoodMyBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;
import java.util.Map;

public class GoodCollectPresenter extends ListPresenter<ArrayView<GoodMyBean.GoodMy>> {

    @Override
    public void getList(View view, int page, int limit, int request_type) {
        // memberId and page are encrypted together into the one "parameter" entry the request
        // sends.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("page", page);
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> param = new HashMap<>();
        param.put("parameter", parameter);
        // The View argument shadows the view field, so results go through
        // GoodCollectPresenter.this.view.
        HttpUtils.goodCollect(new SubscriberRes<GoodMyBean>(view) {
            @Override
            public void onSuccess(GoodMyBean bean) {
                // request_type 0 calls addDatas for the initial load, 1 calls refresh for
                // pull-down and 2 calls loadMore for pull-up. Any other value makes no view call.
                switch (request_type) {
                    case 0://初始化数据
                        GoodCollectPresenter.this.view.addDatas(bean.list, bean.count);
                        break;
                    case 1://下拉
                        GoodCollectPresenter.this.view.refresh(bean.list, bean.count);

                        break;
                    case 2://上拉
                        GoodCollectPresenter.this.view.loadMore(bean.list, bean.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {

            }
        }, param);

    }
}
