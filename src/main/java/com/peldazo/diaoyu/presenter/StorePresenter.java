/*
 * Loads one store's product listing, optionally sorted. It sends the store id and a positive order
 * code, encrypted under "parameter", shows a progress dialog while the request runs and passes the
 * returned ProListBean to view.model.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.ProListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;
import java.util.Map;

//店铺
public class StorePresenter extends BasePresenter<EntityView<ProListBean>> {
    private Context context;

    public StorePresenter(Context context){
        this.context = context;
    }

    /**
     * 店铺
     */
    public void store(View v,int storeId,int order){
        Map<String,Object> param = new HashMap<>();
        param.put("storeId",storeId);
        // order is sent only when greater than zero, so 0 or a negative value leaves the sorting
        // to the server.
        if(order>0) {
            param.put("order", order);
        }
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);
        // The dialog is hidden again on success, completion and error; on error it is hidden
        // before the base handling runs.
        view.showDyDialog();
        HttpUtils.store(new SubscriberRes<ProListBean>(v) {
            @Override
            public void onSuccess(ProListBean list) {
                view.hideDyDialog();

                view.model(list);
            }

            @Override
            public void completeDialog() {
                view.hideDyDialog();
            }

            @Override
            public void onError(Throwable ex) {
                view.hideDyDialog();
                super.onError(ex);
            }
        }, body);
    }
}
