/*
 * Loads and edits a store's profile. storeInfo and expressList fetch data for the form. The
 * setters collect edited values in fields, and change then posts only the non-empty ones, with an
 * optional image file, as a multipart body. Callers must set every field they want changed before
 * calling change, and the fields keep their values after the call. change drives a loading
 * indicator, while the two fetches show none.
 */
package com.peldazo.diaoyu.presenter;

import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.ExpressBean;
import com.peldazo.diaoyu.bean.StoreImgBean;
import com.peldazo.diaoyu.bean.StoreInfoBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.StoreInfoView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreInfoPresenter extends BasePresenter<StoreInfoView<StoreInfoBean>> {

    /**
     * 店家信息
     */
    public void storeInfo(View v){
        // Fetches the store record for the member id held in BaseApp's model and hands it to
        // view.model.
        Map<String,Object> param = new HashMap<>();
        param.put("memberId", BaseApp.getModel().getIds());
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);

        HttpUtils.storeInfo(new SubscriberRes<StoreInfoBean>(v) {
            @Override
            public void onSuccess(StoreInfoBean bean) {
                view.model(bean);
            }

            @Override
            public void completeDialog() {

            }
        }, body);
    }

    /**
     * 快递列表
     */
    public void expressList(View v){
        // Courier list takes no parameters, so an empty unencrypted map is sent and the reply goes
        // to view.expressList.
        Map<String,Object> param = new HashMap<>();

        HttpUtils.expressList(new SubscriberRes<List<ExpressBean>>(v) {
            @Override
            public void onSuccess(List<ExpressBean> bean) {
                view.expressList(bean);
            }

            @Override
            public void completeDialog() {

            }
        }, param);
    }

    /**
     * Edit-form state filled by the setters below and read only by change. Nothing resets it, so a
     * value set once is sent again on every later change call.
     */
    private String express,store_name,area,store_img,send_area,tel,trueName,address,store_address,store_introduction;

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
     * 修改店铺信息
     */
    public void change(View v){
        Map<String,Object> param = new HashMap<>();
        // The store is identified by the logged-in member's id, so the store id is the member id.
        param.put("storeId", BaseApp.getModel().getIds());
        // Each text field is added only when non-empty, so an empty value leaves that field
        // unchanged on the server rather than clearing it.
        if(!TextUtils.isEmpty(store_name)){
            param.put("store_name",store_name);
        }
        if(!TextUtils.isEmpty(express)){
            // The value held in express is sent under the key "expressId".
            param.put("expressId",express);
        }
        if(!TextUtils.isEmpty(area)){
            param.put("area",area);
        }
        if(!TextUtils.isEmpty(send_area)){
            param.put("send_area",send_area);
        }
        if(!TextUtils.isEmpty(tel)){
            param.put("tel",tel);
        }
        if(!TextUtils.isEmpty(trueName)){
            param.put("trueName",trueName);
        }
        if(!TextUtils.isEmpty(address)){
            param.put("address",address);
        }
        if(!TextUtils.isEmpty(store_address)){
            param.put("store_address",store_address);
        }
        if(!TextUtils.isEmpty(store_introduction)){
            param.put("store_introduction",store_introduction);
        }
        String bodys = GeneralUtil.encryptParams(param);
        Map body = new HashMap<>();
        // The parameter part is added only when encryption produced a non-empty string.
        if(!TextUtils.isEmpty(bodys)) {
            body.put("parameter", ToolsUtils.getBody(bodys));
        }
        // store_img holds a local file path; when it is set, the file is attached under the part
        // name "store_img" with its own filename.
        if(store_img!=null){
            File file1 = new File(store_img);
            body.put("store_img\"; filename=\"" + file1.getName(), ToolsUtils.getBody(file1));
        }
        // Loading is shown before the request and hidden on success, completion and error.
        view.showLoading();
        HttpUtils.changeStore(new SubscriberRes<StoreImgBean>(v) {
            @Override
            public void onSuccess(StoreImgBean strings) {
                view.hideLoading();
                view.success(strings);
            }

            @Override
            public void completeDialog() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
            }
        }, body);
    }
}
