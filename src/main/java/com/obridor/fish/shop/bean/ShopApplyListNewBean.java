/*
 * Carries a shop application record without extending BaseModel. It has ints for status, result
 * code, id and type, and an ApplyContent holding three URL strings. Unlike ShopApplyListBean, its
 * ApplyContent is an inner class, and it has no Object-typed fields or Shop object.
 */
package com.obridor.fish.shop.bean;

public class ShopApplyListNewBean{

    /**
     * Ints default to 0, so an unset result code, status, id or type reads as 0.
     */
    private int operated_result_code;
    private String create_time;
    private String user_no_applier;
    private String apply_no;
    private int operated_status;
    private int id;
    private int type;
    /**
     * Null until assigned; check it before calling its getters.
     */
    private ApplyContent apply_content;

    public int getOperated_result_code() {
        return operated_result_code;
    }

    public void setOperated_result_code(int operated_result_code) {
        this.operated_result_code = operated_result_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_no_applier() {
        return user_no_applier;
    }

    public void setUser_no_applier(String user_no_applier) {
        this.user_no_applier = user_no_applier;
    }

    public String getApply_no() {
        return apply_no;
    }

    public void setApply_no(String apply_no) {
        this.apply_no = apply_no;
    }

    public int getOperated_status() {
        return operated_status;
    }

    public void setOperated_status(int operated_status) {
        this.operated_status = operated_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ApplyContent getApply_content() {
        return apply_content;
    }

    public void setApply_content(ApplyContent apply_content) {
        this.apply_content = apply_content;
    }

    /**
     * Not static: each ApplyContent belongs to an enclosing ShopApplyListNewBean, so it is created
     * as outer.new ApplyContent(). Code that has no outer instance cannot create one with a plain
     * constructor call.
     */
    public class ApplyContent {

        /**
         * The three URL fields are plain Strings stored as given; nothing here checks their format
         * or that any is present.
         */
        private String url_IDCard_behind;
        private String url_liscense_business;
        private String url_IDCard_front;

        public String getUrl_IDCard_behind() {
            return url_IDCard_behind;
        }

        public void setUrl_IDCard_behind(String url_IDCard_behind) {
            this.url_IDCard_behind = url_IDCard_behind;
        }

        public String getUrl_liscense_business() {
            return url_liscense_business;
        }

        public void setUrl_liscense_business(String url_liscense_business) {
            this.url_liscense_business = url_liscense_business;
        }

        public String getUrl_IDCard_front() {
            return url_IDCard_front;
        }

        public void setUrl_IDCard_front(String url_IDCard_front) {
            this.url_IDCard_front = url_IDCard_front;
        }
    }
}
