/*
 * Runs one order's detail screen: it loads the order and sends confirm, cancel, agree and refuse
 * actions for it, reporting to an EntityView. Each method encrypts its fields into a single
 * "parameter" value, shows the dy dialog and calls one HttpUtils endpoint. The dialog is hidden on
 * success, completion and error. orderInfo passes the OrderInfoBean to view.model. Each action
 * instead shows a fixed toast and calls finishActivity, so the screen closes after a successful
 * action rather than reloading.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.OrderInfoBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;
import java.util.List;

public class OrderInfoPresenter extends BasePresenter<EntityView<OrderInfoBean>> {
    private Context context;

    public OrderInfoPresenter(Context context) {
        this.context = context;
    }

    /**
     * The result of orderInfo is the only one forwarded as data; the action methods discard the
     * List<String> they receive.
     */
    public void orderInfo(View view, String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", parameter);
        this.view.showDyDialog();
        HttpUtils.orderInfo(new SubscriberRes<OrderInfoBean>(view) {
            @Override
            public void onSuccess(OrderInfoBean bean) {
                OrderInfoPresenter.this.view.hideDyDialog();
                OrderInfoPresenter.this.view.model(bean);

            }

            @Override
            public void completeDialog() {
                OrderInfoPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Here onError hides the dialog before calling super.onError, the reverse of the
                // order used by the other presenters in this document.
                OrderInfoPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        }, parmas);
    }
    /**
     * Parameter order is (orderId, type); cancel below takes (type, orderId), so each call must
     * match its own signature.
     */
    public void confirm(View view, String orderId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // type is supplied by the caller and encrypted alongside orderId; this presenter does not
        // interpret its value.
        map.put("type", type);
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", parameter);
        this.view.showDyDialog();
        HttpUtils.confirm(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                OrderInfoPresenter.this.view.hideDyDialog();
                // Fixed user-facing text confirming receipt; finishActivity then closes the
                // screen.
                OrderInfoPresenter.this.view.toast("已确认收货");
                OrderInfoPresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {
                OrderInfoPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                OrderInfoPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        }, parmas);
    }

    /**
     * Takes (type, orderId), the reverse of the order used by confirm, agree and refuse.
     */
    public void cancel(View view, int type, String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", type);
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", parameter);
        this.view.showDyDialog();
        HttpUtils.cancel(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                OrderInfoPresenter.this.view.hideDyDialog();
                // Like confirm, cancel closes the screen on success instead of reloading the
                // order.
                OrderInfoPresenter.this.view.toast("订单已取消");
                OrderInfoPresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {
                OrderInfoPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                OrderInfoPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        }, parmas);
    }
    /**
     * agree and refuse both call HttpUtils.deliver with the same orderId and type map, so their
     * request bodies differ only in the type value the caller passes.
     */
    public void agree(View view, String orderId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", type);
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", parameter);
        this.view.showDyDialog();
        HttpUtils.deliver(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                OrderInfoPresenter.this.view.hideDyDialog();
                // On success, the toast text is the only difference between agree and refuse.
                OrderInfoPresenter.this.view.toast("已同意");
                OrderInfoPresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {
                OrderInfoPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                OrderInfoPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        }, parmas);
    }

    /**
     * Same request shape and endpoint as agree; only the caller's type value and the toast text
     * differ.
     */
    public void refuse(View view, String orderId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", type);
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", parameter);
        this.view.showDyDialog();
        HttpUtils.deliver(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                OrderInfoPresenter.this.view.hideDyDialog();
                OrderInfoPresenter.this.view.toast("已拒绝");
                OrderInfoPresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {
                OrderInfoPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                OrderInfoPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        }, parmas);
    }
}
