/*
 * Holds app-wide string constants: server and page paths, a token-expiry error code and a
 * preferences name; HttpManager reads ROOT_SERVER_API as its default Retrofit base URL.
 */
package com.obridor.baselib.common.base;

public interface BaseConfig {
    String ROOT_SERVER_API = "https:/shop.example/v1/";//服务器地址正式
    String INVITE_GROUP_URL ="pages/index/index?isGroup=1&teamOrderId=";
    String LUCK_WHEEL = "https:/shop.example/v1/activity/#/pages/luck/index/?token=";    //幸运大转盘
    String WX_MINI = "pages/product/index?id=";

    String SERVER_ERR_TOKEN_INVALIDATE = "401";
    String ROOT_SERVER_INVITE_CODE="https:/shop.example/v1/h5/#/pages/login/index?inviteCode=";
    String SHAREDPREFERENCES_NAME = "yun_shop";//用以存储sharedPerference里的key值
}
