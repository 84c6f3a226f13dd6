/*
 * Fetches a list of HotBean options for a PayView and places a payment order for a video, passing
 * the returned PayBean to the view's success.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.HotBean;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.PayView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotPresenter extends BasePresenter<PayView<List<HotBean>>> {

    private Context context;

    public HotPresenter(Context context) {
        this.context = context;
    }

    public void hot(View view) {
        Map<String, Object> requestbodymap = new HashMap<>();
        // The request map is empty, so hot sends no parameters at all.
        HttpUtils.hot(new SubscriberRes<List<HotBean>>(view) {
            @Override
            public void onSuccess(List<HotBean> bean) {
                HotPresenter.this.view.model(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void completeDialog() {

            }
        }, requestbodymap);
    }


    /**
     * from is sent as pay_method and amount as the given string. sex equal to -1 and a null or
     * empty area are left out, so sex=-1 with area="" sends only memberId, pay_method, amount and
     * videoId.
     */
    public void hotPay(View view, String amount, int from, String video, int sex, String area) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("pay_method", from);
        params.put("amount", amount);//金额
        params.put("videoId", video);
        if (sex != -1)
            params.put("sex", sex);
        if (!TextUtils.isEmpty(area))
            params.put("area", area);//范围
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> requestbodymap = new HashMap<>();
        requestbodymap.put("parameter", parameter);
        // Only success reaches the view. Errors go to the base onError, and completion does
        // nothing here.
        HttpUtils.hotPay(new SubscriberRes<PayBean>(view) {
            @Override
            public void onSuccess(PayBean bean) {
                HotPresenter.this.view.success(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void completeDialog() {

            }
        }, requestbodymap);
    }
}
