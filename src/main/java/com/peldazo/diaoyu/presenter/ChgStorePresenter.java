/*
 * Submits an edit of the current store's profile. Setters fill optional store fields, and change
 * builds a parameter map with the current id under storeId plus every field that holds text. The
 * map is encrypted with GeneralUtil.encryptParams and posted through HttpUtils.changeStore as
 * multipart parts, with the store image as an extra file part when a path was set. The view shows
 * loading before the call and hides it on success, completion or error. On success the
 * StoreImgBean result goes to the view's model method.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.StoreImgBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.base.EntityView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ChgStorePresenter extends BasePresenter<EntityView<StoreImgBean>> {

    private Context context;

    public ChgStorePresenter(Context context) {
        this.context = context;
    }

    //店铺名称
    private String store_name;
    //真实姓名
    private String trueName;
    //快递费用
    private String express;
    //地址
    private String address;
    //配送区域
    private String area;
    //店铺头像
    private String store_img;
    //接单区域
    private String send_area;
    //电话
    private String tel;
    //营业时间
    private String store_address;
    //店铺介绍
    private String store_introduction;
    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setStore_img(String store_img) {
        this.store_img = store_img;
    }

    public void setSend_area(String send_area) {
        this.send_area = send_area;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public void setStore_introduction(String store_introduction) {
        this.store_introduction = store_introduction;
    }

    /**
     * storeId is taken from the logged-in model's ids. Each text field is checked with
     * TextUtils.isEmpty, so a null or empty value is simply not sent and the server sees only the
     * fields that were set.
     */
    public void change(View view) {
        Map<String, Object> params = new HashMap<>();
        //参数用户id	string
        params.put("storeId", BaseApp.getModel().getIds());
        //参数 商铺认证 店铺名称	string
        if (!TextUtils.isEmpty(store_name))
        params.put("store_name", store_name);
        //参数 快递费用	string
        if (!TextUtils.isEmpty(express))
        params.put("express", express);
        //参数 配送区域	string
        if (!TextUtils.isEmpty(area))
        params.put("area", area);
        //参数 接单区域	string
        if (!TextUtils.isEmpty(send_area))
        params.put("send_area", send_area);
        //参数 电话	string
        if (!TextUtils.isEmpty(tel))
        params.put("tel", tel);
        //参数 地址	string
        if (!TextUtils.isEmpty(address))
        params.put("address", address);
        //参数 真实姓名	string
        if (!TextUtils.isEmpty(trueName))
        params.put("trueName", trueName);
        //参数 营业时间	string
        if (!TextUtils.isEmpty(store_address))
        params.put("store_address", store_address);
        //参数 介绍	string
        if (!TextUtils.isEmpty(store_introduction))
        params.put("store_introduction", store_introduction);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The parameter part is skipped when the encrypted string is empty, so the body may then
        // hold only the image part, or no parts at all.
        if (!TextUtils.isEmpty(encryptParams))
            bodyMap.put("parameter", ToolsUtils.getBody(encryptParams));
        if (store_img != null) {
            File file = new File(store_img);
            // The key adds a filename clause after the store_img field name, so the part goes out
            // as a file under the local file's name. The field stays null when no image was
            // chosen, and then no part is added.
            bodyMap.put("store_img\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
        }
        // The indicator is shown only after the body is built, so an exception while encrypting or
        // building the file part leaves nothing open on screen.
        this.view.showLoading();
        HttpUtils.changeStore(new SubscriberRes<StoreImgBean>(view) {
            @Override
            public void onSuccess(StoreImgBean bean) {
                ChgStorePresenter.this.view.hideLoading();
                ChgStorePresenter.this.view.model(bean);
            }

            @Override
            public void completeDialog() {
                ChgStorePresenter.this.view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // The base class handles the error first, then the loading indicator is hidden.
                super.onError(e);
                ChgStorePresenter.this.view.hideLoading();
            }
        }, bodyMap);
    }
}
