/*
 * Loads the current member's comments page by page for a list view. getList encrypts the page
 * number and member id into one parameter field, posts it through HttpUtils.comList and routes the
 * ComListBean's list and count to the view by request_type. No loading dialog is managed here, and
 * completeDialog does nothing.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.ComListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;
import java.util.Map;

public class ComListPresenter extends ListPresenter<ArrayView<ComListBean.ComList>> {


    @Override
    public void getList(View dialog, int page, int size, final int request_type) {
        Map<String, Object> params = new HashMap<>();
        //我的评论参数 page	int
        params.put("page", page);
        params.put("memberId", BaseApp.getModel().getIds());

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        HttpUtils.comList(new SubscriberRes<ComListBean>(dialog) {
            @Override
            public void onSuccess(ComListBean bean) {
                // With request_type 1 the list is refreshed, with 2 a further page is appended,
                // and with 0 the result goes to addDatas. Any other value drops the result without
                // telling the view.
                switch (request_type) {
                    case 1:
                        ComListPresenter.this.view.refresh(bean.list, bean.count);
                        break;
                    case 2:
                        ComListPresenter.this.view.loadMore(bean.list, bean.count);
                        break;
                    case 0:
                        ComListPresenter.this.view.addDatas(bean.list, bean.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {

            }
        },bodyMap);

    }
}
