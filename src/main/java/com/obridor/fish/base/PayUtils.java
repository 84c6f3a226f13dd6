/*
 * Builds a WeChat Pay request from a server-issued WXPayBean and sends it through the WeChat Open
 * SDK. It uses the fixed "Sign=WXPay" package value and carries the coupon id in extData, so it
 * comes back with the payment result.
 */
package com.obridor.fish.base;

import android.content.Context;

import com.peldazo.diaoyu.wxapi.bean.WXPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayUtils {

    /**
     * The prepay id, nonce, timestamp and sign are copied from data without change, so they must
     * come from the same signed server response. The API is registered with the app id just before
     * sendReq.
     */
    public static void payWechat(Context context, WXPayBean data, String couponId) {
        PayReq req = new PayReq();
        //appid 应用从官方网站申请到的合法appId
        req.appId = Constant.WECHAT_ID;
        req.partnerId = "";

        req.prepayId = data.getPrepayid();

        req.packageValue = "Sign=WXPay";

        req.nonceStr = data.getNoncestr();

        req.timeStamp = data.getTimestamp();

        req.sign = data.getSign();
        req.extData = couponId;

        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WECHAT_ID, false);
        api.registerApp(Constant.WECHAT_ID);
        api.sendReq(req);
    }

    public interface OnPayResultListener {
        void onAlipay(Map<String, String> result);
    }
}
