/*
 * Fetches about information and starts a payment for the current member, reporting each result to
 * an OpenView. Neither call shows or hides a loading indicator. completeDialog is empty, and
 * onError only defers to SubscriberRes's own handling.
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
import com.peldazo.diaoyu.view.OpenView;

import java.util.HashMap;

public class OpenPresenter extends BasePresenter<OpenView<PayBean>> {
    private Context context;
    public OpenPresenter(Context context){
        this.context=context;
    }

    public void about(View view) {
        // The about request carries an empty map that is sent unencrypted.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.about(new SubscriberRes<AboutBean>(view) {
            @Override
            public void onSuccess(AboutBean bean) {
                // The AboutBean is delivered through view.success, while pay's PayBean goes
                // through view.model.
                OpenPresenter.this.view.success(bean);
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

    public void pay(View view,int payway) {
        HashMap<String, Object> map = new HashMap<>();
        // memberId is read from the app-wide model's getIds() when the call is made. pay_method is
        // the caller's payway int. Both are encrypted into the single "parameter" value.
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("pay_method", payway);
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", parameter);
        HttpUtils.payShop(new SubscriberRes<PayBean>(view) {
            @Override
            public void onSuccess(PayBean bean) {
                OpenPresenter.this.view.model(bean);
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
}
