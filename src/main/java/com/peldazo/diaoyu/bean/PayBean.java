package com.peldazo.diaoyu.bean;

import java.io.Serializable;

/**
 * An order to pay: the Alipay order string, or the WeChat pay request fields.
 */
public class PayBean implements Serializable {
    public String alipay;
    public WxInfo weixin;

    public class WxInfo implements Serializable {
        public String appid, partnerid, prepayid, packages, noncestr, timestamp, sign;
    }
}
