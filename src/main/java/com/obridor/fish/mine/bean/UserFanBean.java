/*
 * Holds one user entry for the follow and fan lists: introduction, nickname, avatar URL, user
 * number and two relation flags. AttentionFragment reads lists of these from replies with a Gson
 * TypeToken, shows them through FanAdapter, and uses the user number and both flags to choose
 * between following and unfollowing.
 */
package com.obridor.fish.mine.bean;

import com.obridor.baselib.bean.BaseModel;

public class UserFanBean extends BaseModel{

    private String introduction;
    private boolean is_my_fans;
    private String nick_name;
    private String url_avator;
    private String user_no;
    /**
     * This is a boxed Boolean, so it can be null, while is_my_fans is a primitive that defaults to
     * false.
     */
    private Boolean is_my_watching;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean getIs_my_fans() {
        return is_my_fans;
    }

    public void setIs_my_fans(boolean is_my_fans) {
        this.is_my_fans = is_my_fans;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUrl_avator() {
        return url_avator;
    }

    public void setUrl_avator(String url_avator) {
        this.url_avator = url_avator;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public Boolean getIs_my_watching() {
        return is_my_watching;
    }

    public void setIs_my_watching(Boolean is_my_watching) {
        this.is_my_watching = is_my_watching;
    }
}
