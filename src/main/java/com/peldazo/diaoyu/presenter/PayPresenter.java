/*
 * Sends two payment requests, upgrade and pay, plus an about request, reporting to an AboutView.
 * upgrade and pay each encrypt their fields into one "parameter" value and pass the resulting
 * PayBean to view.model. about sends an empty map and passes its AboutBean to view.success. No
 * method shows a loading indicator, and each onError only calls SubscriberRes's own handling.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.AboutView;

import java.util.HashMap;

public class PayPresenter extends BasePresenter<AboutView<PayBean>> {
    private Context context;
    public PayPresenter(Context context){
        this.context=context;
    }

    public void upgrade(View view, String recordId, int payway) {
        HashMap<String, Object> map = new HashMap<>();
        // upgrade identifies its target by the caller's recordId alone; no member id is added to
        // this map.
        map.put("recordId", recordId);
        map.put("pay_method", payway);
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", parameter);
        HttpUtils.upgrade(new SubscriberRes<PayBean>(view) {
            @Override
            public void onSuccess(PayBean bean) {
                PayPresenter.this.view.model(bean);
            }

            @Override
            public void completeDialog() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }, parmas);
    }
    public void pay(View view, int payWay, String recharge) {
        HashMap<String, Object> map = new HashMap<>();
        // pay reads memberId from the app-wide model when the call is made.
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("pay_method", payWay);
        // amount is sent as the caller's string unchanged; no parsing or range check happens here.
        map.put("amount", recharge);
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", parameter);
        // Its subscriber has the same shape as upgrade's; the two differ only in the HttpUtils
        // endpoint and the map they send.
        HttpUtils.pay(new SubscriberRes<PayBean>(view) {
            @Override
            public void onSuccess(PayBean bean) {
                PayPresenter.this.view.model(bean);
            }

            @Override
            public void completeDialog() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }, parmas);
    }

    public void about(View view) {
        HashMap<String, Object> map = new HashMap<>();
        // The about request sends its map empty and unencrypted.
        HttpUtils.about(new SubscriberRes<AboutBean>(view) {
            @Override
            public void onSuccess(AboutBean bean) {
                PayPresenter.this.view.success(bean);
            }

            @Override
            public void completeDialog() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, map);
    }
}
