/*
 * Validates phone login input and sends three encrypted requests: phone login, WeChat login and
 * token. Results are forwarded to the LoginView. Both login calls show the loading state before
 * the request and hide it in completeDialog, and pass the LoginBean to view.model. The token
 * result goes to view.success instead. The Context given to the constructor is used only for the
 * validation toasts.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.utils.TextUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.LoginView;

import java.util.HashMap;

/**
 * @function 登陆
 */
public class LoginPresenter extends BasePresenter<LoginView<LoginBean>> {
    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty phone, empty
     * password, then TextUtil.isPasswordLengthLegal, whose message asks for 6 to 20 letters or
     * digits. Only when all three pass is the request built and loading shown.
     */
    public void login(View progressBar, String phone,
                      String psd) {
        if (StringUtil.isEmpty(phone)) {
            ToolsUtils.toast(context, "手机号不能为空!");
            return;
        }
        if (StringUtil.isEmpty(psd)) {
            ToolsUtils.toast(context, "密码不能为空!");
            return;
        }
        if (!TextUtil.isPasswordLengthLegal(psd)) {
            ToolsUtils.toast(context, "密码为长度6-20位的字母或数字组合");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", phone);
        map.put("password", psd);
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        // Paired with hideLoading in completeDialog; onSuccess does not hide the loading state
        // itself.
        view.showLoading();
        HttpUtils.login(new SubscriberRes<LoginBean>(progressBar) {
            @Override
            public void completeDialog() {
                LoginPresenter.this.view.hideLoading();
            }

            @Override
            public void onSuccess(LoginBean data) {
                LoginPresenter.this.view.model(data);
            }
        }, body);
    }

    /**
     * Sends the WeChat openid, head image and nickname with no local checks; the response has the
     * same LoginBean shape as phone login and goes to view.model.
     */
    public void wechatLogin(View progressBar, String openid, String image_HEAD, String nickName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        map.put("image_head", image_HEAD);
        map.put("nickName", nickName);
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        view.showLoading();
        HttpUtils.wechatLogin(new SubscriberRes<LoginBean>(progressBar) {
            @Override
            public void completeDialog() {
                LoginPresenter.this.view.hideLoading();
            }

            @Override
            public void onSuccess(LoginBean data) {
                LoginPresenter.this.view.model(data);

            }
        }, body);
    }

    /**
     * The ids argument is sent as memberId rather than read from BaseApp. Unlike the login calls
     * this does not call showLoading, while its completeDialog calls hideLoading.
     */
    public void token(View view, String ids) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", ids);
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        HttpUtils.token(new SubscriberRes<TokenBean>(view) {
            @Override
            public void completeDialog() {
                LoginPresenter.this.view.hideLoading();
            }

            @Override
            public void onSuccess(TokenBean data) {
                LoginPresenter.this.view.success(data);
            }
        }, body);
    }

}
