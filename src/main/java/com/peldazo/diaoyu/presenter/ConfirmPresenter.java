/*
 * Drives the order confirmation screen. addOrderInfo asks the server for the summary of buying a
 * quantity of one product spec, pay places the order with address, payment method, coupon flag and
 * an optional note, and about fetches a separate informational record. Each method builds its own
 * request and reports through a different PayView method: model, success and aboutData. Only
 * addOrderInfo shows and hides the dialog; pay and about leave the screen to the subscriber's own
 * handling.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.bean.ConfirmBean;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.PayView;

import java.util.HashMap;
import java.util.Map;

public class ConfirmPresenter extends BasePresenter<PayView<ConfirmBean>> {

    private Context context;

    public ConfirmPresenter(Context context) {
        this.context = context;
    }

    /**
     * num goes out as a string here, and productId is sent under the key specsId, so callers pass
     * a product spec id.
     */
    public void addOrderInfo(View view, String num, String productId) {
        Map<String, Object> params = new HashMap<>();
        //我的订单确认订单信息参数 用户id	string
        params.put("memberId", BaseApp.getModel().getIds());
        //参数 购买数量	string
        params.put("num", num);
        //参数 商品规格id	string
        params.put("specsId", productId);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        this.view.showDyDialog();
        HttpUtils.addOrderInfo(new SubscriberRes<ConfirmBean>(view) {
            @Override
            public void onSuccess(ConfirmBean bean) {
                ConfirmPresenter.this.view.hideDyDialog();
                ConfirmPresenter.this.view.model(bean);
            }

            @Override
            public void completeDialog() {
                ConfirmPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is hidden before the base error handling runs.
                ConfirmPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        },bodyMap);
    }

    /**
     * pattern is sent as pay_method and isUse as is_use_coupon, both unchanged. leave_word is left
     * out when the note is null or empty.
     */
    public void pay(View view, int num, String productId, String aid, int pattern, String leave,int isUse) {
        Map<String, Object> params = new HashMap<>();
        //我的订单下单参数 用户id	string
        params.put("memberId", BaseApp.getModel().getIds());
        //参数 收货地址id	string
        params.put("addressId", aid);
        //参数 付款类型	int
        params.put("pay_method", pattern);
        //参数 是否使用电子券	int
        params.put("is_use_coupon", isUse);
        //参数 留言信息	string
        if (!TextUtils.isEmpty(leave))
        params.put("leave_word", leave);
        //参数 商品购买数量	int
        params.put("num", num);
        //商品规格id	string
        params.put("specsId", productId);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        // The response is typed as PayBean rather than ConfirmBean, and it is passed to the view's
        // success method.
        HttpUtils.payOrder(new SubscriberRes<PayBean>(view) {
            @Override
            public void onSuccess(PayBean bean) {
                ConfirmPresenter.this.view.success(bean);
            }

            @Override
            public void completeDialog() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        },bodyMap);
    }

    /**
     * An empty, unencrypted parameter map is sent, so this request carries no member id.
     */
    public void about(View view){
        Map<String, Object> params = new HashMap<>();
        HttpUtils.about(new SubscriberRes<AboutBean>(view) {
            @Override
            public void onSuccess(AboutBean aboutBean) {
                ConfirmPresenter.this.view.aboutData(aboutBean);
            }

            @Override
            public void completeDialog() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        },params);
    }

}
