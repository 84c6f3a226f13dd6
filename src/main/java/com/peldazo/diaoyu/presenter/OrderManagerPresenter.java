/*
 * Pages a store's order list filtered by one order status and lets the list screen cancel, agree
 * to or refuse orders, reporting to an ArrayView. getList encrypts the page, store id and status
 * into one "parameter" value. It routes the response by request_type to refresh, addDatas or
 * loadMore. The action methods show the dy dialog, call one HttpUtils endpoint and hide the dialog
 * on success, completion and error. After success, cancel reloads page 1, while agree and refuse
 * finish the Activity.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;
import java.util.List;

public class OrderManagerPresenter extends ListPresenter<ArrayView<OMBean.OMList>> {
    /**
     * Fixed when the presenter is constructed, so one instance serves a single status filter for
     * all of its pages.
     */
    private int order_status;

    public OrderManagerPresenter(int order_status) {
        this.order_status = order_status;
    }

    @Override
    public void getList(View rootView, int page, int pageSize, int request_type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // storeId comes from the model's getKefu(), not from getIds() as in the other presenters
        // here.
        map.put("storeId", BaseApp.getModel().getKefu());
        map.put("order_status", order_status);
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> param = new HashMap<>();
        param.put("parameter", parameter);
        // List loads show no dialog, and onError is not overridden, so failures go only to
        // SubscriberRes's default handling.
        HttpUtils.storeList(new SubscriberRes<OMBean>(rootView) {
            @Override
            public void onSuccess(OMBean o) {
                // 0: initial load, 1: refresh, 2: load more
                switch (request_type) {
                    // Refresh, initial load and load-more all report o.count as the total. Any
                    // request_type other than 0, 1 or 2 drops the
                    // result.
                    case 1:
                        OrderManagerPresenter.this.view.refresh(o.list, o.count);
                        break;
                    case 0:
                        OrderManagerPresenter.this.view.addDatas(o.list, o.count);
                        break;
                    case 2:
                        // For example, getList(v, 3, 10, 2) passes page 3's o.list to loadMore.
                        OrderManagerPresenter.this.view.loadMore(o.list, o.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {

            }
        }, param);
    }

    /**
     * Takes (type, orderId), while agree and refuse take (orderId, type).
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
                OrderManagerPresenter.this.view.hideDyDialog();
                // After a successful cancel the list reloads from page 1 with pageSize 10 and
                // request_type 1, so the response is routed to view.refresh.
                OrderManagerPresenter.this.getList(rootView, 1, 10, 1);
                OrderManagerPresenter.this.view.toast("订单已取消");
            }

            @Override
            public void completeDialog() {
                OrderManagerPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                OrderManagerPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        }, parmas);
    }
    /**
     * agree and refuse send identical orderId/type maps to HttpUtils.deliver; only the caller's
     * type value and the toast text differ.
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
                OrderManagerPresenter.this.view.hideDyDialog();
                OrderManagerPresenter.this.view.toast("已同意");
                // Unlike cancel, success here finishes the Activity instead of reloading the list.
                OrderManagerPresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {
                OrderManagerPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                OrderManagerPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        }, parmas);
    }

    /**
     * Mirror of agree; see its note on the shared deliver endpoint.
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
                OrderManagerPresenter.this.view.hideDyDialog();
                OrderManagerPresenter.this.view.toast("已拒绝");
                OrderManagerPresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {
                OrderManagerPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                OrderManagerPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        }, parmas);
    }

}
