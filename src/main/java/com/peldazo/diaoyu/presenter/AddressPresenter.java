/*
 * Submits a member's name, phone, area and address, and passes the server's AddressBean to the
 * view. The fields and the BaseApp member id are folded into one encrypted string sent under
 * "parameter". No loading dialog is shown, so completeDialog has nothing to undo, and errors go
 * only to the base SubscriberRes handling.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.AddressBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;

public class AddressPresenter extends BasePresenter<EntityView<AddressBean>> {

    private Context context;

    public AddressPresenter(Context context) {
        this.context = context;
    }

    public void address(View v, String trueName, String tel, String area, String address) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("tel", tel);
        map.put("trueName", trueName);
        map.put("area", area);
        map.put("address", address);
        String request = GeneralUtil.encryptParams(map);
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("parameter", request);
        // Unlike AddAdsPresenter.addAds, there is no is_default flag and the screen is not closed
        // on success; the result is only handed to view.model.
        HttpUtils.address(new SubscriberRes<AddressBean>(v) {
            @Override
            public void onSuccess(AddressBean objectBaseEntit) {
                view.model(objectBaseEntit);
            }

            @Override
            public void completeDialog() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, pa);

    }


}
