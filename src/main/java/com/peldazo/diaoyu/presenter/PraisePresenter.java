/*
 * Fetches one page of praise data for a product through the same praiseList request that the paged
 * list presenter uses. It hands the whole ComBean, list and count together, to an EntityView
 * through model. The caller supplies productId, page and type on each call, so nothing is kept
 * between requests.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.ComBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;
import java.util.Map;

public class PraisePresenter extends BasePresenter<EntityView<ComBean>>{

    public void getList(View view,int page,String productId,int type) {
        Map<String,Object> map = new HashMap();

        map.put("productId",productId);
        map.put("page",page);
        map.put("type",type);
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        HttpUtils.praiseList(new SubscriberRes<ComBean>(view) {
            @Override
            public void onSuccess(ComBean dataBean) {
                PraisePresenter.this.view.model(dataBean);
            }
            @Override
            public void completeDialog() {

            }
        }, merchant);
    }
}
