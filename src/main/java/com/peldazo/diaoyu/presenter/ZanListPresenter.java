/*
 * Fetches one page of the current member's zan records and hands it to the list view. It follows
 * the same steps as the withdrawal list: page and member id are encrypted into a single
 * "parameter" value and sent through HttpUtils.zanList. The success callback then routes the list
 * and count to the view by request_type.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.ZanListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;

public class ZanListPresenter extends ListPresenter<ArrayView<ZanListBean.ZanList>> {
    @Override
    public void getList(View view, int page, int pageSize, final int request_type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("memberId", BaseApp.getModel().getIds());
        // The request carries only the encrypted form of page and memberId.
        String json = GeneralUtil.encryptParams(map);
        HashMap<String, Object> p = new HashMap<>();
        p.put("parameter", json);
        HttpUtils.zanList(new SubscriberRes<ZanListBean>(view) {
            @Override
            public void onSuccess(ZanListBean zanListBean) {
                // 0 calls addDatas, 1 calls refresh and 2 calls loadMore; other values leave the
                // view untouched.
                switch (request_type) {
                    case 0:
                        ZanListPresenter.this.view.addDatas(zanListBean.list, zanListBean.count);
                        break;
                    case 1:
                        ZanListPresenter.this.view.refresh(zanListBean.list, zanListBean.count);
                        break;
                    case 2:
                        ZanListPresenter.this.view.loadMore(zanListBean.list, zanListBean.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {

            }
        }, p);
    }
}
