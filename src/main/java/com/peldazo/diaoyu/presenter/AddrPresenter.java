/*
 * Fetches the current member's address list and passes it to the view. addrList sends the member
 * id from BaseApp as an encrypted "parameter" string and shows the loading dialog first. It then
 * hides the dialog in whichever of the success, completion or error callbacks runs; on success the
 * List<AddrBean> goes to view.model unchanged.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.AddrBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;
import java.util.List;

public class AddrPresenter extends BasePresenter<EntityView<List<AddrBean>>> {

    private Context context;

    public AddrPresenter(Context context) {
        this.context = context;
    }

    public void addrList(View v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        String request = GeneralUtil.encryptParams(map);
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("parameter", request);
        view.showDyDialog();
        HttpUtils.addrList(new SubscriberRes<List<AddrBean>>(v) {
            @Override
            public void onSuccess(List<AddrBean> objectBaseEntity) {
                view.hideDyDialog();
                // The list is forwarded as received, so an empty list reaches the view the same
                // way a full one does.
                view.model(objectBaseEntity);
            }

            @Override
            public void completeDialog() {
                view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.hideDyDialog();
                super.onError(e);
            }
        }, pa);

    }


}
