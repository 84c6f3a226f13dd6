/*
 * Handles phone binding in three steps: request an SMS code, submit the code the user typed, then
 * bind the phone to a member on the server. The first two steps go through SMSSDK, and the Context
 * is used only for validation toasts. The last step sends tel and memberId as an encrypted
 * "parameter" and delivers the returned LoginBean to view.model.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.base.EntitySmsView;

import java.util.HashMap;

public class BindPresenter extends BasePresenter<EntitySmsView<LoginBean>> {

    private Context context;

    public BindPresenter(Context context) {
        this.context = context;
    }

    public void validphone(String phone) {

        if (StringUtil.isEmpty(phone)) {
            ToolsUtils.toast(context, "手机号不能为空!");
            return;
        }

        // No callback is passed, so the view is told to start its verification step as soon as
        // this call returns, not after any delivery result.
        SMSSDK.getVerificationCode("86", phone, "5667652", null);

        view.verification();
    }


    public void validDate(String code, String phone) {

        if (StringUtil.isEmpty(phone)) {
            ToolsUtils.toast(context, "手机号不能为空!");
            return;
        }

        // Only the length is checked: "1234" passes, while "123" or "12345" is rejected with a
        // toast.
        if (code.length() != 4) {
            ToolsUtils.toast(context, "验证码格式无效!");
            return;
        }

        SMSSDK.submitVerificationCode("86", phone, code);

    }


    /**
     * Here memberId comes from the caller, not from BaseApp.
     */
    public void bind(View v, String tel, String memberId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("memberId", memberId);
        String request = GeneralUtil.encryptParams(map);
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("parameter", request);
        HttpUtils.bind(new SubscriberRes<LoginBean>(v) {
            @Override
            public void onSuccess(LoginBean objectBaseEntity) {
                view.model(objectBaseEntity);
            }

            @Override
            public void completeDialog() {

            }
        }, pa);

    }


}
