package com.peldazo.diaoyu.wxapi.bean;

import com.obridor.baselib.bean.BaseModel;

/**
 * The WeChat Pay order the server prepares (order/pay, shopFee/pay), handed to WeChat by
 * PayUtils.
 */
public class WXPayBean extends BaseModel {
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
