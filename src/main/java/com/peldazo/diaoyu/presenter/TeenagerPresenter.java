/*
 * Manages teenager mode for the logged-in member and checks a verification form before submitting
 * its code. teenager sends whichever optional fields are present, with the member id, encrypted
 * under "parameter", and gives the returned strings to view.model. validDate performs only local
 * checks, showing a toast on the first failure, and passes the code to SMSSDK when all checks
 * pass.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.utils.TextUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeenagerPresenter extends BasePresenter<EntityView<List<String>>> {

    private Context context;

    public TeenagerPresenter(Context context){
        this.context = context;
    }

    /**
     *  青少年模式
     */
    public void teenager(View v,String password,int type,String old_password,String tel){
        Map<String,Object> param = new HashMap<>();
        param.put("memberId", BaseApp.getModel().getIds());
        if(!TextUtils.isEmpty(password)) {
            param.put("password", password);
        }
        // A type of 0 means "not given" and is omitted from the request.
        if(type!=0) {
            param.put("type", type);
        }
        if(!TextUtils.isEmpty(old_password)) {
            param.put("old_password", old_password);
        }
        if(!TextUtils.isEmpty(tel)) {
            param.put("tel", tel);
        }
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);

        HttpUtils.teenager(new SubscriberRes<List<String>>(v) {
            @Override
            public void onSuccess(List<String> bean) {
                view.model(bean);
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
     * 校验输入后提交验证码
     */
    public void validDate(String code, String phoneNo, String password){
        if (StringUtil.isEmpty(phoneNo)) {
            ToolsUtils.toast(context, "手机号不能为空!");
            return;
        }

        // The code must be exactly 4 characters; "123" and "12345" are both rejected.
        if (code.length()!=4) {
            ToolsUtils.toast(context, "验证码格式无效!");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToolsUtils.toast(context, "密码不能为空!");
            return;
        }

        // Length and character rules are left to TextUtil; the toast says 6 to 20 letters or
        // digits.
        if (!TextUtil.isPasswordLengthLegal(password)) {
            ToolsUtils.toast(context, "密码为长度6-20位的字母或数字组合");
            return;
        }

        // Submits the code for phoneNo with country code "86". This method does not handle the
        // outcome or report it to the view.
        SMSSDK.submitVerificationCode("86", phoneNo, code);

    }
}
