/*
 * Holds one comment or reply, with its counts, author details and a list of already loaded replies
 * of the same type. VideoCommentAdapter compares cnt_comment with subComments.size() to decide
 * whether to offer more replies, and hands subComments to VideoSubCommentAdapter for the nested
 * list. The id and counters are boxed Integers and may be null when absent, unlike favoured, which
 * defaults to false.
 */
package com.obridor.fish.home.bean;

import com.obridor.baselib.bean.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentBean extends BaseModel {

    private String  create_time;

    private boolean favoured;

    /**
     * The total reply count reported for this comment. It can exceed subComments.size() when only
     * some replies are loaded, and a null value makes the adapter's comparison throw.
     */
    private Integer cnt_comment;
    private Integer cnt_favour;
    private String content;
    private Integer id;
    /**
     * Typed as Object, so it accepts any JSON value, including null.
     */
    private Object id_cmt_main;
    private Object id_cmt_reply_to;
    private String id_object;
    private String ip_region;
    private Integer type;
    private UserOwnerBean user_info;//封装用户信息
    private String user_no;//用户编码
    private String user_no_object_owner;//可评论的对象的拥有者编码



    /**
     * Starts as an empty list, so size() and isEmpty work when the source omits replies. A
     * setSubComments(null) call removes that guarantee.
     */
    private List<VideoCommentBean> subComments = new ArrayList<>();

    /**
     * Starts at 1 and changes only through setPage.
     */
    private int page = 1;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isFavoured() {
        return favoured;
    }

    public void setFavoured(boolean favoured) {
        this.favoured = favoured;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<VideoCommentBean> getSubComments() {
        return subComments;
    }

    public void setSubComments(List<VideoCommentBean> subComments) {
        this.subComments = subComments;
    }

    public Integer getCnt_comment() {
        return cnt_comment;
    }

    public void setCnt_comment(Integer cnt_comment) {
        this.cnt_comment = cnt_comment;
    }

    public Integer getCnt_favour() {
        return cnt_favour;
    }

    public void setCnt_favour(Integer cnt_favour) {
        this.cnt_favour = cnt_favour;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The adapters pass this to onReplay(int, String), which unboxes it, so a null id throws at
     * tap time.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Object getId_cmt_main() {
        return id_cmt_main;
    }

    public void setId_cmt_main(Object id_cmt_main) {
        this.id_cmt_main = id_cmt_main;
    }

    public Object getId_cmt_reply_to() {
        return id_cmt_reply_to;
    }

    public void setId_cmt_reply_to(Object id_cmt_reply_to) {
        this.id_cmt_reply_to = id_cmt_reply_to;
    }

    public String getId_object() {
        return id_object;
    }

    public void setId_object(String id_object) {
        this.id_object = id_object;
    }

    public String getIp_region() {
        return ip_region;
    }

    public void setIp_region(String ip_region) {
        this.ip_region = ip_region;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * The author's details. Comment adapters read nick_name, url_avator and user_no from this
     * object without a null check.
     */
    public UserOwnerBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserOwnerBean user_info) {
        this.user_info = user_info;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public String getUser_no_object_owner() {
        return user_no_object_owner;
    }

    public void setUser_no_object_owner(String user_no_object_owner) {
        this.user_no_object_owner = user_no_object_owner;
    }


}
