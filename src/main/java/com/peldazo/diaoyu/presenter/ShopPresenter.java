/*
 * Pages through a shop list near the device's location. It sends the page number together with the
 * longitude and latitude held in Const, encrypted under "parameter", and routes each reply to the
 * view's list callback chosen by request_type.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.ShopBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;
import java.util.Map;

public class ShopPresenter extends ListPresenter<ArrayView<ShopBean.Shop>> {

    @Override
    public void getList(View v,int page, int pageSize, final int request_type) {
        Map<String,Object> param = new HashMap<>();
        param.put("page",page);
        // Coordinates are read from Const at request time, so whatever values Const holds when
        // getList runs are the ones sent.
        param.put("lng",Const.LONGITUDE);
        param.put("lat",Const.LATITUDE);
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);

        HttpUtils.shopList(new SubscriberRes<ShopBean>(v) {
            @Override
            public void onSuccess(ShopBean bean) {
                // 1 means refresh, 2 load more and 0 first fill; other values drop the result.
                switch (request_type){
                    case 1:
                        view.refresh(bean.list,bean.count);
                        break;
                    case 2:
                        view.loadMore(bean.list,bean.count);
                        break;
                    case 0:
                        view.addDatas(bean.list,bean.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {

            }
        }, body);
    }

}
