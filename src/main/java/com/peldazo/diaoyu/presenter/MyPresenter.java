/*
 * Loads the current member's profile, submits profile edits with an optional avatar upload,
 * requests withdrawals and checks for a new version, passing each result to the ChangeView.
 * Profile edits are set one at a time through setters and kept on the presenter. change() then
 * sends only the non-empty ones, plus sex when it is non-zero. Because the fields persist, a value
 * set before one change call is sent again by later calls unless it is reset. change() builds a
 * multipart body of RequestBody parts, and checkNew sends an empty, unencrypted map.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.ChangeView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * @function 我的信息
 */
public class MyPresenter extends BasePresenter<ChangeView<MyBean>> {

    /**
     * These pending profile edits are read by change(); a field left null or empty is not sent.
     */
    private String nickName;
    private String sign;
    private String area;
    private String birth;
    private String image_head;
    /**
     * 0 means unset, so a sex value of 0 is never sent.
     */
    private int sex;
    private String spread_id;
    private String alipay;
    private String trueName;
    private String weixin;
    private String openid_wx;

    /**
     * Can be replaced with setContext; none of the methods here read it.
     */
    private Context context;

    public MyPresenter(Context context) {
        this.context = context;
    }

    /**
     * Shows loading before the request and hides it on success (before model is called), in
     * completeDialog and after the base error handling.
     */
    public void my(View progressBar) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());// 用户id
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        view.showLoading();
        HttpUtils.my(new SubscriberRes<MyBean>(progressBar) {
            @Override
            public void onSuccess(MyBean data) {
                MyPresenter.this.view.hideLoading();
                MyPresenter.this.view.model(data);
            }

            @Override
            public void completeDialog() {
                MyPresenter.this.view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MyPresenter.this.view.hideLoading();
            }
        }, body);
    }

    public void setOpenid_wx(String openid_wx){
        this.openid_wx=openid_wx;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setSpread_id(String spread_id) {
        this.spread_id = spread_id;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setImage_head(String image_head) {
        this.image_head = image_head;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    /**
     * For example, with only nickName "A" and sex 2 set, the encrypted map holds memberId,
     * nickName and sex, and no file part is added while image_head is null.
     */
    public void change(View view) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(sign)) {
            map.put("sign", sign);
        }
        if (!TextUtils.isEmpty(area)) {
            map.put("area", area);
        }
        if (!TextUtils.isEmpty(birth)) {
            // The server key is "birthday", while the field and setter use birth.
            map.put("birthday", birth);
        }
        if (sex != 0) {
            map.put("sex", sex);
        }
        if (!TextUtils.isEmpty(spread_id)) {
            map.put("spread_id", spread_id);
        }
        if (!TextUtils.isEmpty(alipay)) {
            map.put("alipay", alipay);
        }
        if (!TextUtils.isEmpty(trueName)) {
            map.put("trueName", trueName);
        }
        if (!TextUtils.isEmpty(openid_wx)) {
            map.put("openid_wx", openid_wx);
        }
        if (!TextUtils.isEmpty(weixin)) {
            map.put("weixin", weixin);
        }
        String params = GeneralUtil.encryptParams(map);
        // Values here are RequestBody objects, so the encrypted parameters and the avatar file
        // travel as separate parts.
        HashMap<String, RequestBody> body = new HashMap<>();
        // If encryption yields an empty string, the "parameter" part is left out.
        if (!TextUtils.isEmpty(params)) {
            body.put("parameter", ToolsUtils.getBody(params));
        }
        // multipart part name carrying the file name for the avatar upload
        if (image_head != null) {
            // image_head is treated as a local file path; only its last path segment, from
            // getName, reaches the server as the file name.
            File file = new File(image_head);
            body.put("image_head\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
        }
        HttpUtils.change(new SubscriberRes<MyBean>(view) {
            @Override
            public void onSuccess(MyBean data) {
                MyPresenter.this.view.success(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void completeDialog() {

            }
        }, body);
    }

    /**
     * Sends the member id, expend_type, the amount as a string and type; the returned string list
     * goes to view.focus.
     */
    public void withdraw(View view, int expend_type, String amount, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("expend_type", expend_type);
        map.put("amount", amount);
        map.put("type", type);
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        HttpUtils.withdraw(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> data) {
                MyPresenter.this.view.focus(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void completeDialog() {

            }
        }, body);
    }

    /**
     * Sends an empty map without the "parameter" wrapper; the TokenBean response goes to
     * view.version.
     */
    public void checkNew(View view) {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.checkNew(new SubscriberRes<TokenBean>(view) {
            @Override
            public void onSuccess(TokenBean data) {
                MyPresenter.this.view.version(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void completeDialog() {

            }
        }, map);
    }
}
