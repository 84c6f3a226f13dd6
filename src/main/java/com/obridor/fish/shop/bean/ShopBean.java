/*
 * Holds one shop record as plain mutable fields, each reached only through a getter and setter
 * that read or assign it with no checks, conversion or side effects. It extends BaseModel and
 * nests VerifyData, an inner class reached through verify_data. Unset fields keep Java defaults:
 * 0, 0.0 or false for primitives, and null for strings, lists and verify_data, so callers must
 * handle null lists and text. Several values that look like counts or money are kept as strings,
 * so any parsing or formatting is done by the code that uses them.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

import java.util.List;

public class ShopBean extends BaseModel {
    private String address;
    private int agency_status;
    private int agency_wait_handle_cnt;
    /**
     * The list fields are stored and returned by reference with no copy, so later changes to a
     * list passed in show up in this bean.
     */
    private List<String> brands_contracted;
    private int count_viewers;
    /**
     * Unlike count_viewers, which is an int, this is a String, so it may be null or hold any text;
     * this class does no conversion between the two.
     */
    private String count_viewers_today;
    private String create_time;
    private String distance;
    /**
     * Kept as a float, so it can hold a fractional value; it reads 0.0 until set.
     */
    private float grade_service;
    private int id;
    /**
     * location_lat and location_lng are separate doubles with no range check; each reads 0.0 until
     * set.
     */
    private double location_lat;
    private double location_lng;
    private String name;
    private String open_util_time;
    private String remark_address;
    private int sales_monthly;
    private String shopHours;
    private String shop_desc;
    private String shop_no;
    private int status;
    private boolean support_send_now;
    private List<String> tags_service;
    private String telephone;
    /**
     * today_orders_count and today_orders_money are strings, not numbers, so they pass through
     * unchanged and any sum or comparison needs parsing by the caller.
     */
    private String today_orders_count;
    private String today_orders_money;
    private int type;
    private String url_avator;
    private String url_home_bg;
    private List<String> urls_environments_pic;
    private int user_no_owner;
    /**
     * Null until setVerify_data is called; VerifyData is an inner class, so building one directly
     * needs an enclosing ShopBean, as in shop.new VerifyData().
     */
    private VerifyData verify_data;
    /**
     * waresList and wares_list are two independent fields with their own accessors; setting one
     * leaves the other unchanged, so a reader must use the same one the writer filled.
     */
    private List<GoodsBean> waresList;
    /**
     * Kept beside waresList but not linked to it: nothing here sets or clears it when either list
     * changes.
     */
    private String waresListErrorMsg;
    private List<GoodsBean> wares_list;
    private String wechat_no;

    public VerifyData getVerify_data() {
        return verify_data;
    }

    public void setVerify_data(VerifyData verify_data) {
        this.verify_data = verify_data;
    }

    public String getWaresListErrorMsg() {
        return waresListErrorMsg;
    }

    public void setWaresListErrorMsg(String waresListErrorMsg) {
        this.waresListErrorMsg = waresListErrorMsg;
    }

    public void setAgency_status(int agency_status) {
        this.agency_status = agency_status;
    }

    /**
     * The boolean accessor uses the is prefix, giving the pair isSupport_send_now and
     * setSupport_send_now; it returns false until set.
     */
    public boolean isSupport_send_now() {
        return support_send_now;
    }

    public void setSupport_send_now(boolean support_send_now) {
        this.support_send_now = support_send_now;
    }

    public int getAgency_wait_handle_cnt() {
        return agency_wait_handle_cnt;
    }

    public void setAgency_wait_handle_cnt(int agency_wait_handle_cnt) {
        this.agency_wait_handle_cnt = agency_wait_handle_cnt;
    }

    public int getAgency_status() {
        return agency_status;
    }

    public String getWechat_no() {
        return wechat_no;
    }

    public void setWechat_no(String wechat_no) {
        this.wechat_no = wechat_no;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public void setShop_desc(String shop_desc) {
        this.shop_desc = shop_desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }


    public String getToday_orders_count() {
        return today_orders_count;
    }

    public void setToday_orders_count(String today_orders_count) {
        this.today_orders_count = today_orders_count;
    }

    public String getToday_orders_money() {
        return today_orders_money;
    }

    public void setToday_orders_money(String today_orders_money) {
        this.today_orders_money = today_orders_money;
    }

    public String getCount_viewers_today() {
        return count_viewers_today;
    }

    public void setCount_viewers_today(String count_viewers_today) {
        this.count_viewers_today = count_viewers_today;
    }

    public String getOpen_util_time() {
        return open_util_time;
    }

    public void setOpen_util_time(String open_util_time) {
        this.open_util_time = open_util_time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getBrands_contracted() {
        return brands_contracted;
    }

    /**
     * Assigns the reference as given; passing null makes getBrands_contracted return null.
     */
    public void setBrands_contracted(List<String> brands_contracted) {
        this.brands_contracted = brands_contracted;
    }

    public int getCount_viewers() {
        return count_viewers;
    }

    public void setCount_viewers(int count_viewers) {
        this.count_viewers = count_viewers;
    }

    public float getGrade_service() {
        return grade_service;
    }

    public void setGrade_service(float grade_service) {
        this.grade_service = grade_service;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getRemark_address() {
        return remark_address;
    }

    public void setRemark_address(String remark_address) {
        this.remark_address = remark_address;
    }

    public int getSales_monthly() {
        return sales_monthly;
    }

    public void setSales_monthly(int sales_monthly) {
        this.sales_monthly = sales_monthly;
    }

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public List<String> getTags_service() {
        return tags_service;
    }

    public void setTags_service(List<String> tags_service) {
        this.tags_service = tags_service;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUrl_avator() {
        return url_avator;
    }

    public void setUrl_avator(String url_avator) {
        this.url_avator = url_avator;
    }

    public String getUrl_home_bg() {
        return url_home_bg;
    }

    public void setUrl_home_bg(String url_home_bg) {
        this.url_home_bg = url_home_bg;
    }

    public List<String> getUrls_environments_pic() {
        return urls_environments_pic;
    }

    public void setUrls_environments_pic(List<String> urls_environments_pic) {
        this.urls_environments_pic = urls_environments_pic;
    }

    public int getUser_no_owner() {
        return user_no_owner;
    }

    public void setUser_no_owner(int user_no_owner) {
        this.user_no_owner = user_no_owner;
    }

    public List<GoodsBean> getWaresList() {
        return waresList;
    }

    /**
     * Affects only waresList; getWares_list still returns whatever was last passed to
     * setWares_list.
     */
    public void setWaresList(List<GoodsBean> waresList) {
        this.waresList = waresList;
    }

    public List<GoodsBean> getWares_list() {
        return wares_list;
    }

    public void setWares_list(List<GoodsBean> wares_list) {
        this.wares_list = wares_list;
    }

    public double getLocation_lat() {
        return location_lat;
    }

    public void setLocation_lat(double location_lat) {
        this.location_lat = location_lat;
    }

    public double getLocation_lng() {
        return location_lng;
    }

    public void setLocation_lng(double location_lng) {
        this.location_lng = location_lng;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the ShopBean that created it;
     * its three string fields have no checks and start as null.
     */
    public class VerifyData extends BaseModel {
        /**
         * url_IDCard_front : 身份证照片（正面）
         * url_IDCard_behind : 身份证照片（反面）
         * url_liscense_business : 营业执照
         */

        private String url_IDCard_front;
        private String url_IDCard_behind;
        private String url_liscense_business;

        public String getUrl_IDCard_front() {
            return url_IDCard_front;
        }

        public void setUrl_IDCard_front(String url_IDCard_front) {
            this.url_IDCard_front = url_IDCard_front;
        }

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
    }
}
