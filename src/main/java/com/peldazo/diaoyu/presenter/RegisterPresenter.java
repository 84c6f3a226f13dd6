/*
 * Covers phone-based account flows for a RegisterView: requesting and checking an SMS verification
 * code through SMSSDK, registering, resetting a forgotten password, changing the bound phone
 * number and fetching a fresh token. The SMS steps check input locally, toast the first problem
 * found and return early. The network steps encrypt their fields into one "parameter" entry and
 * pass the reply to the view. forget and changeTel show a dialog before sending and hide it in
 * both completeDialog and onSuccess.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.utils.TextUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.RegisterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView<List<String>>> {

    private Context context;

    public RegisterPresenter(Context context) {
        super();
        this.context = context;
    }

    /**
     * An empty phone stops here with a toast. Otherwise verification() is called right after the
     * code request is issued, not after any reply to it.
     */
    public void validphone(String phone){
        if (StringUtil.isEmpty(phone)) {
            ToolsUtils.toast(context, "手机号不能为空!");
            return;
        }
        SMSSDK.getVerificationCode("86", phone, "5667652", null);
        view.verification();
    }

    /**
     * 验证验证码
     *
     * @param code
     * @param phone
     * @param password
     */
    public void validDate(String code, String phone, String password) {
        // Checks run in order and stop at the first failure: empty phone, a code not exactly 4
        // characters long, an empty password, then the password length. With a phone set, code
        // "123" and any password, only the code-format toast appears.
        if (StringUtil.isEmpty(phone)) {
            ToolsUtils.toast(context, "手机号不能为空!");
            return;
        }
        if (code.length() != 4) {
            ToolsUtils.toast(context, "验证码格式无效!");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToolsUtils.toast(context, "密码不能为空!");
            return;
        }
        if (!TextUtil.isPasswordLengthLegal(password)) {
            ToolsUtils.toast(context, "密码为长度6-20位的字母或数字组合");
            return;
        }
        // Nothing is returned or passed to the view here; the method ends once the code is
        // submitted.
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    /**
     * 注册
     */
    public void register(View view, String tel, String password, String spread_id) {
        // spread_id is sent only when non-empty. tel and password are sent as given, without the
        // checks that validDate makes.
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("password", password);
        if(!TextUtils.isEmpty(spread_id)){
            map.put("spread_id",spread_id);
        }
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        HttpUtils.register(new SubscriberRes<LoginBean>(view) {
            @Override
            public void completeDialog() {

            }

            @Override
            public void onSuccess(LoginBean register) {
                RegisterPresenter.this.view.successData(register);
            }
        }, merchant);

    }
    public void forget(View view, String tel, String password) {
        Map<String, Object> map = new HashMap<>();
        // tel and password are sent with no local checks.
        map.put("tel", tel);
        map.put("password", password);
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        this.view.showDyDialog();
        HttpUtils.forget(new SubscriberRes<List<String>>(view) {
            @Override
            public void completeDialog() {
                RegisterPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onSuccess(List<String> bean) {
                RegisterPresenter.this.view.hideDyDialog();
                RegisterPresenter.this.view.success(bean);
            }
        }, merchant);
    }

    public void changeTel(View view, String tel) {
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        // type is fixed at 1, and memberId comes from BaseApp's model rather than from a
        // parameter.
        map.put("type", 1);
        map.put("memberId", BaseApp.getModel().getIds());
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        this.view.showDyDialog();
        HttpUtils.changeTel(new SubscriberRes<List<String>>(view) {
            @Override
            public void completeDialog() {
                RegisterPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onSuccess(List<String> bean) {
                RegisterPresenter.this.view.hideDyDialog();
                RegisterPresenter.this.view.success(bean);
            }
        }, merchant);
    }
    //重新获取Token
    public void token(View view, String memberId){
        Map<String, Object> map = new HashMap<>();
        // Uses the memberId passed in, not the one stored in BaseApp's model. The resulting
        // TokenBean goes to the view's token method.
        map.put("memberId", memberId);
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        HttpUtils.token(new SubscriberRes<TokenBean>(view) {
            @Override
            public void completeDialog() {
            }

            @Override
            public void onSuccess(TokenBean bean) {
                RegisterPresenter.this.view.token(bean);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }, merchant);
    }


}
