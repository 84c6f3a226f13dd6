/*
 * Handles shipping actions on an order. expressList loads the courier companies, deliver records a
 * seller's shipment with courier id and tracking number, and tuihuo records a return shipment by
 * courier name and number. Both write calls encrypt their parameters and show the dialog before
 * the request. On success each shows a toast and then closes the screen through finishActivity.
 * Every callback hides the dialog, so it does not stay open after success, completion or error.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.ExpressBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliverPresenter extends BasePresenter<EntityView<List<ExpressBean>>> {

    private Context context;

    public DeliverPresenter(Context context) {
        this.context = context;
    }

    /**
     * 请求快递信息
     */
    public void expressList(View view) {
        // The dialog is shown before the request is built, and the map sent is empty and not
        // encrypted.
        this.view.showDyDialog();
        Map<String, Object> params = new HashMap<>();
        HttpUtils.expressList(new SubscriberRes<List<ExpressBean>>(view) {
            @Override
            public void onSuccess(List<ExpressBean> expressBeen) {
                DeliverPresenter.this.view.hideDyDialog();
                // The whole courier list goes to model in one call.
                DeliverPresenter.this.view.model(expressBeen);
            }

            @Override
            public void completeDialog() {
                DeliverPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                DeliverPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        },params);
    }

    /**
     * 卖家发货
     * @param view
     * @param orderId
     * @param type
     * @param courier_number
     * @param expreessId
     */
    public void deliver(View view, String orderId, int type, String courier_number, String expreessId) {
        // The expreessId argument is sent under the key expressId, and type is sent as given.
        Map<String, Object> params = new HashMap<>();
        //卖家发货参数 订单id	string
        params.put("orderId", orderId);
        //参数 类型	int
        params.put("type", type);
        //参数 快递单号	string
        params.put("courier_number", courier_number);
        //参数 快递id 物流公司id	string
        params.put("expressId", expreessId);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        this.view.showDyDialog();

        // The returned list is not read; a successful response alone triggers the toast and the
        // screen close.
        HttpUtils.deliver(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> patterns) {
                DeliverPresenter.this.view.hideDyDialog();
                DeliverPresenter.this.view.toast("已发货");
                DeliverPresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {
                DeliverPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                DeliverPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        },bodyMap);
    }

    /**
     * 退货
     * @param view
     * @param orderId
     * @param type
     * @param companyName
     * @param number
     */
    public void tuihuo(View view, String orderId, int type, String companyName, String number) {
        // The courier is sent by name as refund_company_name here, where deliver sends a courier
        // id.
        Map<String, Object> params = new HashMap<>();
        //我的订单 订单id	string
        params.put("orderId", orderId);
        //参数 类型	int
        params.put("type", type);
        //参数 物流公司	string
        params.put("refund_company_name", companyName);
        //参数 物流单号	string
        params.put("refund_courier_number", number);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        this.view.showDyDialog();
        HttpUtils.tuihuo(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> strings) {
                DeliverPresenter.this.view.hideDyDialog();
                DeliverPresenter.this.view.toast("填写完成，请等待商家收到货后退款");
                // The screen closes only after the return details are accepted; on error it stays
                // open so they can be resubmitted.
                DeliverPresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {
                DeliverPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                DeliverPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        },bodyMap);
    }
}
