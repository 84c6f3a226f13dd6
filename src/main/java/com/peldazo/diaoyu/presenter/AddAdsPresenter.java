/*
 * Creates, loads and edits a member's delivery address. addAds and addsEdit pack the form fields
 * into a map, turn it into one string with GeneralUtil.encryptParams, and send that under the
 * single key "parameter"; addsInfo does the same with just the address id. Each call shows the
 * view's loading dialog before the request and hides it again in the success, completion and error
 * callbacks. A successful add or edit toasts and closes the screen, while a successful lookup
 * hands the AddrBean to view.model.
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

public class AddAdsPresenter extends BasePresenter<EntityView<AddrBean>> {

    private Context context;

    public AddAdsPresenter(Context context) {
        this.context = context;
    }

    public void addAds(View v, String trueName, String tel, String area, String address,
                       int is_default) {

        HashMap<String, Object> map = new HashMap<>();
        // The member id is read at call time rather than stored in the presenter, so it follows
        // whichever member BaseApp currently holds.
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("trueName", trueName);
        map.put("tel", tel);
        map.put("area", area);
        map.put("address", address);
        map.put("is_default", is_default);
        // Keys are sent exactly as written; the server receives only this one string, which is why
        // it is wrapped in a second map below.
        String request = GeneralUtil.encryptParams(map);
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("parameter", request);
        // Shown before the request so that one of the three callbacks below can dismiss it;
        // dropping any of their hideDyDialog calls can leave the dialog open on that path.
        view.showDyDialog();
        HttpUtils.addAds(new SubscriberRes<List<String>>(v) {
            @Override
            public void onSuccess(List<String> objectBaseEntity) {
                view.hideDyDialog();
                view.toast("添加成功");
                view.finishActivity();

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


    /**
     * Loads one address by its id; only addressId is sent, with no member id.
     */
    public void addsInfo(View v, String addressId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("addressId", addressId);
        String request = GeneralUtil.encryptParams(map);
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("parameter", request);
        view.showDyDialog();
        HttpUtils.addsInfo(new SubscriberRes<AddrBean>(v) {
            @Override
            public void onSuccess(AddrBean objectBaseEntity) {
                view.hideDyDialog();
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


    /**
     * Takes the same fields as addAds plus addressId, which tells the edit endpoint which record
     * it targets.
     */
    public void addsEdit(View v, String trueName, String tel, String area, String address,
                       int is_default,String addressId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("addressId", addressId);
        map.put("trueName", trueName);
        map.put("tel", tel);
        map.put("area", area);
        map.put("address", address);
        map.put("is_default", is_default);
        String request = GeneralUtil.encryptParams(map);
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("parameter", request);
        view.showDyDialog();
        // On success, shows the same toast text as addAds and closes the screen.
        HttpUtils.addsEdit(new SubscriberRes<List<String>>(v) {
            @Override
            public void onSuccess(List<String> objectBaseEntity) {
                view.hideDyDialog();
                view.toast("添加成功");
                view.finishActivity();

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
