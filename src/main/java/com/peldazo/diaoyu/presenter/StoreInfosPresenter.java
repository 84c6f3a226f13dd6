/*
 * Serves a store's account screen with three requests: the store record, the member profile and a
 * withdrawal application. Each builds a map, encrypts it with GeneralUtil and sends it under
 * "parameter", then passes the reply to its own StoreInfosView callback. Only my drives the
 * loading indicator.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.StoreInfoBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.StoreInfosView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreInfosPresenter extends BasePresenter<StoreInfosView<StoreInfoBean>> {

    /**
     * 店家信息
     */
    public void storeInfo(View v){
        // Same request as the store fetch in StoreInfoPresenter, but the reply goes to this
        // screen's view.
        Map<String,Object> param = new HashMap<>();
        param.put("memberId", BaseApp.getModel().getIds());
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);

        HttpUtils.storeInfo(new SubscriberRes<StoreInfoBean>(v) {
            @Override
            public void onSuccess(StoreInfoBean bean) {
                view.model(bean);
            }

            @Override
            public void completeDialog() {

            }
        }, body);
    }

    /**
     * 我
     */
    public void my(View v){
        Map<String,Object> param = new HashMap<>();
        param.put("memberId", BaseApp.getModel().getIds());
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);
        // Loading is shown before the profile request and hidden on success, completion and error.
        view.showLoading();
        HttpUtils.my(new SubscriberRes<MyBean>(v) {
            @Override
            public void onSuccess(MyBean bean) {
                view.hideLoading();
                view.my(bean);
            }

            @Override
            public void completeDialog() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
            }
        }, body);
    }

    /**
     * 申请提现
     */
    public void withdraw(View v, int storeId, int expendType, String amount) {
        // Unlike the other calls, the store id comes from the caller instead of BaseApp's model.
        // amount is passed as a String, so its text reaches the encrypted body exactly as given.
        Map<String,Object> param = new HashMap<>();
        param.put("storeId",storeId);
        param.put("expend_type",expendType);
        param.put("amount",amount);
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);

        HttpUtils.shopWithdraw(new SubscriberRes<List<String>>(v) {
            @Override
            public void onSuccess(List<String> strings) {
                // The server's reply strings are passed straight to view.success.
                view.success(strings);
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
