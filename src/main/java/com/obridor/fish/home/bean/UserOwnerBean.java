/*
 * Holds user identity fields shared by video owners and comment authors. HomeVideoAdapter reads
 * the _owner nickname and avatar from a video's owner, while the comment adapters read the plain
 * nick_name, url_avator and user_no fields from a comment's user_info. All fields are plain
 * strings with accessors, filled by JSON mapping.
 */
package com.obridor.fish.home.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obridor.baselib.bean.BaseModel;

public class UserOwnerBean extends BaseModel {
    /**
     * The plain and _owner variants are separate fields. Which one is filled depends on the JSON
     * that produced the object, and which one is read depends on the adapter.
     */
    private String nick_name;
    private String nick_name_owner;
    private String url_avator;
    private String url_avator_owner;
    private String user_no;

    /**
     * fastjson maps the JSON key "user_no_owner" onto this field, whose Java name carries an X
     * suffix, as do its getter and setter.
     */
    @JSONField(name = "user_no_owner")
    private String user_no_ownerX;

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

    public String getNick_name_owner() {
        return nick_name_owner;
    }

    public void setNick_name_owner(String nick_name_owner) {
        this.nick_name_owner = nick_name_owner;
    }

    public String getUrl_avator_owner() {
        return url_avator_owner;
    }

    public void setUrl_avator_owner(String url_avator_owner) {
        this.url_avator_owner = url_avator_owner;
    }

    public String getUser_no_ownerX() {
        return user_no_ownerX;
    }

    public void setUser_no_ownerX(String user_no_ownerX) {
        this.user_no_ownerX = user_no_ownerX;
    }
}
