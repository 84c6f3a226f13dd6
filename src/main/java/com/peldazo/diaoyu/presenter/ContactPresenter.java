/*
 * Fetches the contact information for the current member. contact encrypts the member id into the
 * parameter field, posts it through HttpUtils.contact and hands the ContactBean to the view's
 * model method. No loading dialog is shown or hidden, and errors go to the subscriber's default
 * handling.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.ContactBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;
import java.util.Map;

public class ContactPresenter extends BasePresenter<EntityView<ContactBean>> {
    public void contact(View view) {
        Map<String, Object> params = new HashMap<>();
        //联系我们参数 用户id	string
        params.put("memberId", BaseApp.getModel().getIds());

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        HttpUtils.contact(new SubscriberRes<ContactBean>(view) {
            @Override
            public void onSuccess(ContactBean bean) {
                ContactPresenter.this.view.model(bean);
            }

            @Override
            public void completeDialog() {

            }
        },bodyMap);
    }
}
