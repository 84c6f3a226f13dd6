/*
 * Represents one shop application entry extending BaseModel, with two nested types. ApplyContent
 * carries the applied-for shop number, and Shop carries the shop's number, name, avatar URL and
 * address. Processing fields such as operator, time and result reason are typed Object, while
 * status and result code are ints. All methods only store or return fields.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

import java.io.Serializable;

public class ShopApplyListBean extends BaseModel {

    /**
     * Null until assigned; reading getApply_content().getShop_no() needs a null check first.
     */
    private ApplyContent apply_content;
    private String create_time;
    private int id;
    private String apply_no;
    /**
     * Primitive ints read 0 when unset, so a zero code or status cannot be told apart from an
     * absent one.
     */
    private int operated_result_code;
    /**
     * Object-typed, like operated_time and operator_user_no: any type or null may be stored, so
     * check the type before casting.
     */
    private Object operated_result_reason;
    private int operated_status;
    private Object operated_time;
    private Object operator_user_no;
    /**
     * Separate from apply_content. Both hold a shop_no, and nothing here keeps the two equal.
     */
    private Shop shop;
    private int type;
    /**
     * A String, unlike the Object-typed operator_user_no.
     */
    private String user_no_applier;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOperated_status() {
        return operated_status;
    }

    public void setOperated_status(int operated_status) {
        this.operated_status = operated_status;
    }

    public Object getOperated_result_reason() {
        return operated_result_reason;
    }

    public void setOperated_result_reason(Object operated_result_reason) {
        this.operated_result_reason = operated_result_reason;
    }

    public Object getOperator_user_no() {
        return operator_user_no;
    }

    public void setOperator_user_no(Object operator_user_no) {
        this.operator_user_no = operator_user_no;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApply_no() {
        return apply_no;
    }

    public void setApply_no(String apply_no) {
        this.apply_no = apply_no;
    }

    public int getOperated_result_code() {
        return operated_result_code;
    }

    public void setOperated_result_code(int operated_result_code) {
        this.operated_result_code = operated_result_code;
    }

    public String getUser_no_applier() {
        return user_no_applier;
    }

    public void setUser_no_applier(String user_no_applier) {
        this.user_no_applier = user_no_applier;
    }

    public Object getOperated_time() {
        return operated_time;
    }

    public void setOperated_time(Object operated_time) {
        this.operated_time = operated_time;
    }

    public ApplyContent getApply_content() {
        return apply_content;
    }

    public void setApply_content(ApplyContent apply_content) {
        this.apply_content = apply_content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    /**
     * Static nested, so it can be created without an outer ShopApplyListBean instance.
     */
    public static class ApplyContent {

        private String shop_no;

        public String getShop_no() {
            return shop_no;
        }

        public void setShop_no(String shop_no) {
            this.shop_no = shop_no;
        }
    }

    /**
     * The only type in this file that declares Serializable, so a Shop can be written with Java
     * serialization on its own. Its four fields are Strings, which serialize directly.
     */
    public static class Shop implements Serializable {

        private String shop_no;
        private String name;
        private String url_avator;
        private String address;

        public String getShop_no() {
            return shop_no;
        }

        public void setShop_no(String shop_no) {
            this.shop_no = shop_no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl_avator() {
            return url_avator;
        }

        public void setUrl_avator(String url_avator) {
            this.url_avator = url_avator;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
