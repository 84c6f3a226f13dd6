/*
 * Lists the logged-in member's orders for the status given at construction, page by page, and
 * confirms receipt of an order. Both requests encrypt their fields into a single parameter value
 * through GeneralUtil.encryptParams. getList routes each reply to addDatas, refresh or loadMore by
 * request_type and passes the server's count as the total. confirm shows a dialog and, on success,
 * reloads page 1 as a refresh.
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

/**
 * The buyer's side of OrderManagerPresenter: paged orders of the logged-in member in one status,
 * and confirming receipt.
 */
public class UserOMPresenter extends ListPresenter<ArrayView<OMBean.OMList>> {
    /**
     * Fixed at construction, so each instance lists orders of one status.
     */
    private int order_status;

    public UserOMPresenter(int order_status) {
        this.order_status = order_status;
    }

    /**
     * pageSize is not sent, so the server decides the page length.
     */
    @Override
    public void getList(View rootView, int page, int pageSize, final int request_type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("order_status", order_status);
        HashMap<String, Object> param = new HashMap<>();
        param.put("parameter", GeneralUtil.encryptParams(map));
        HttpUtils.orderList(new SubscriberRes<OMBean>(rootView) {
            @Override
            public void onSuccess(OMBean o) {
                // 0 is the first load, 1 pull-to-refresh and 2 load more; other values leave the
                // view unchanged.
                switch (request_type) {
                    case 0:
                        UserOMPresenter.this.view.addDatas(o.list, o.count);
                        break;
                    case 1:
                        UserOMPresenter.this.view.refresh(o.list, o.count);
                        break;
                    case 2:
                        UserOMPresenter.this.view.loadMore(o.list, o.count);
                        break;
                }
            }
        }, param);
    }

    /**
     * Confirms receipt; on success the list reloads from page 1, where the order has moved on.
     */
    public void confirm(final View view, String orderId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", type);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", GeneralUtil.encryptParams(map));
        // The dialog is shown before the request and hidden on success, in completeDialog and in
        // onError, so a failure does not leave it up.
        this.view.showDyDialog();
        HttpUtils.confirm(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                UserOMPresenter.this.view.hideDyDialog();
                UserOMPresenter.this.view.toast("已确认收货");
                // Page 1, size 10, request_type 1: the list is replaced rather than appended, so
                // the confirmed order shows its new state.
                UserOMPresenter.this.getList(view, 1, 10, 1);
            }

            @Override
            public void completeDialog() {
                UserOMPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                UserOMPresenter.this.view.hideDyDialog();
                // The dialog is hidden first, and then SubscriberRes does its usual error
                // handling.
                super.onError(e);
            }
        }, parmas);
    }
}
