/*
 * Adds user-facing constants on top of BaseConfig: verification-code timing, a password pattern,
 * session preference keys, favourite-type codes, certification states, and order, report and
 * booking status numbers. Anything that implements or names UserConfig also sees every BaseConfig
 * constant, because interface fields are inherited.
 */
package com.obridor.baselib.common.base;

public interface UserConfig extends BaseConfig {

    /**
     * 60000 ms is 60 seconds, the same span as the 60 held by DEFAULT_VALIDATE_CODE_PERIOD.
     */
    int SEND_IDENTIFY_DELAY_MILLISEC = 60000;

    int DEFAULT_VALIDATE_CODE_PERIOD = 60;

    /**正则表达式*/
    String PWD_FORM_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,12}$";
    /***********************
     * Session Storage
     ***********************/
    String PREF_CURRENT_LOGIN_USER = "CurrentLoginUser";
    /**
     * Each key must stay distinct from the others, or two pieces of session data would overwrite
     * each other under one key.
     */
    String PREF_CURRENT_ADDRESS_USER_INFO = "CurrentAddressUserInfo";
    String PREF_CURRENT_LOGIN_USER_INFO = "CurrentLoginUserInfo";
    String PREF_CURRENT_LOGIN_USER_SHOP = "CurrentLoginUserShop";
    String PREF_IS_AUTOLOGIN = "IsAutoLogin";
    String PREF_CURRENT_LOGIN_USER_FACTORY = "CurrentLoginUserFactory";

    /**
     * Favourite-type codes are strings, unlike the int statuses below, so callers compare them as
     * text, for example "4" for teams.
     */
    String TYPE_COLLECT_TEAM = "4";
    String TYPE_COLLECT_COURSE = "1";
    String TYPE_COLLECT_COACH = "2";
    String TYPE_COLLECT_CADDIE = "3";
    String TYPE_COLLECT_CLUB = "5";
    String TYPE_COLLECT_SELLER = "6";
    String TYPE_COLLECT_MALL = "7";
    String TYPE_COLLECT_MATCH = "5";
    String TYPE_COLLECT_TRAVEL = "8";
    String TYPE_COLLECT_CUSTOM = "9";
    String TYPE_COLLECT_CUSTOMMANAGER = "11";

    /**认证状态 0 未认证 1 成功 2 认证中 3 失败*/
    String STATUS_VIP_NONE = "0";
    String STATUS_VIP_SUC = "1";
    String STATUS_VIP_CHECKING = "2";
    String STATUS_VIP_FAIL = "3";

    /**********************
     *
     * 订单状态
     *
     **********************/
    int ticketOk=0;
    /**
     * The same number recurs across groups: 1 is ticketNo, courseUnPay and courseJubao. A value
     * only has meaning together with the group it came from.
     */
    int ticketNo =1;
    //商城订单
    int shopAll=0;
    int courseUnPay=1;
    int courseCancle=6;//订单取消
    int courseComment=4;
    int shopUnPay=28;
    int shopUnsend=29;
    int shopYessend=30;
    int shopComment=31;
    int courseCommlete = 5; //课程订单完成
    int courseBeSureBallCenter = 2;
    /**          举报列表
     * */
    int courseJubao=1;//举报课程
    int shopJubao=2;//举报商城
    int chartJubao=5;//举报聊天
    int quanziJubao=4;//举报圈子
    int personJubao=0;//举报个人
    int CoachClassJubao=3;
    /************************
     *           订单状态   （以下都是）
     */
    int business=6; //业务订单
    int businessClub=7; //业务订单

    int coachUnPay=14;//教练未支付
    int coachUnReply=15;//教练待回复
    int coachSufYY=16;//教练预约成功
    int coachUnCommnet=17;//教练未评论'
    int coachNoaccept=19;//教练未接单
    int coachcancle=20;//教练订单取消

    int classUnPay=21;//体验课待支付
    int classUnReply=22;//体验课待回复
    int classSufYY=23;//约课成功
    int classUnCommnet=24;//课程未评论
    int classCommplete=25;//课程已完成
    int classNoaccept=26;//课程未接单
    int classcancle=27;//订单取消

    /**
     * 订单状态 8球童未回复  9球童预约成功 10球童未评论 11球童完成 12球童未接单 13球童取消
     */

    int caddieUnReply = 8;//球童待回复
    int caddieSufYY = 9;//球童约课成功
    int caddieUnCommnet = 10;//球童课程未评论
    int caddieCommplete = 11;//球童课程已完成
    int caddieNoaccept = 12;//球童课程未接单
    int caddieCancle = 13;//球童订单取消

}
