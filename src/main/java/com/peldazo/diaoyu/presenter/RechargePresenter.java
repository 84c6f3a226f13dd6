/*
 * Drives a recharge screen: recharge fetches the amount choices for the signed-in member, and pay
 * starts a payment for a chosen amount and method. Both build an encrypted "parameter" entry
 * around the member id from BaseApp's model. recharge's RechargeBean reaches the PayView through
 * model, while pay's PayBean goes to success, so the view tells the two replies apart by which
 * method receives them.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.bean.RechargeBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.PayView;

import java.util.HashMap;
import java.util.Map;

public class RechargePresenter extends BasePresenter<PayView<RechargeBean>> {
    private Context context;
    public RechargePresenter(Context context) {
        super();
        this.context = context;
    }
    //金额列表
    public void recharge(View view) {
        // Only memberId is sent; the amount list depends on nothing else from the caller.
        final Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        HttpUtils.recharge(new SubscriberRes<RechargeBean>(view) {
            @Override
            public void completeDialog() {

            }

            @Override
            public void onSuccess(RechargeBean money) {
                RechargePresenter.this.view.model(money);
            }
        }, merchant);
    }
    //充值
    public void pay(View view,String amount,int pay_method ) {
        // amount is sent as the string given, with no parsing or range check, beside the numeric
        // pay_method.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("pay_method", pay_method);
        map.put("amount", amount);
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        HttpUtils.pay(new SubscriberRes<PayBean>(view) {
            @Override
            public void completeDialog() {

            }

            @Override
            public void onSuccess(PayBean bean) {
                RechargePresenter.this.view.success(bean);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }, merchant);
    }
}
