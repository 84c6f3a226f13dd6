/*
 * Sends a password change for the signed-in member, whose id comes from BaseApp's model, with the
 * old and new passwords in one encrypted parameter. The reply list goes straight to the
 * EntityView's model. Errors go through SubscriberRes's own onError, and completeDialog does
 * nothing here.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PwdChangePresenter extends BasePresenter<EntityView<List<String>>> {

    /**
     * The passwords are not checked here; empty or identical values are sent as given.
     */
    public void pwdChange(View view, String old_password,String new_password){
        Map<String,Object> map = new HashMap();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("old_password",old_password);
        map.put("new_password",new_password);
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);

        HttpUtils.pwdChange(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> dataBean) {
                PwdChangePresenter.this.view.model(dataBean);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
            @Override
            public void completeDialog() {

            }
        }, merchant);
    }
}
