/*
 * Fetches the shipment entries for one order and passes the list to the view, with a loading
 * dialog kept up while the request runs.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.ExpInfoBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressPresenter extends BasePresenter<EntityView<List<ExpInfoBean>>> {

    private Context context;

    public ExpressPresenter(Context context) {
        this.context = context;
    }


    /**
     * orderId is the only field, and it is encrypted into the single "parameter" entry the request
     * carries.
     */
    public void deliver(View view, String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> requestbodymap = new HashMap<>();
        requestbodymap.put("parameter", parameter);
        // this.view is needed because the View parameter shadows the field. The dialog is shown
        // before the call, and success, completion and error each call hideDyDialog so it comes
        // down on every path.
        this.view.showDyDialog();
        HttpUtils.expInfo(new SubscriberRes<List<ExpInfoBean>>(view) {
            @Override
            public void onSuccess(List<ExpInfoBean> bean) {
                ExpressPresenter.this.view.hideDyDialog();
                ExpressPresenter.this.view.model(bean);
            }

            @Override
            public void completeDialog() {
                ExpressPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                ExpressPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        }, requestbodymap);
    }


}
