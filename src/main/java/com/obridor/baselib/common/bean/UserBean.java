/*
 * Holds one user's profile as Gson parses it from JSON whose keys match the field names. Plain
 * values sit beside Object-typed fields that accept whatever JSON type the server sends, a nested
 * settings object, a region, and a list of shops described by ShopsDTO. Every accessor reads or
 * writes its field directly, with no checks, conversions or copies. Making sense of the raw values
 * is therefore left to the caller.
 */
package com.obridor.baselib.common.bean;

import com.obridor.baselib.bean.BaseModel;

import java.util.List;

//用户信息
public class UserBean extends BaseModel {


    private String birthday;
    /**
     * An int field reads 0 when its key is missing or null, so a 0 here can mean either.
     */
    private int gender;
    /**
     * Typed Object, so any JSON value is accepted. With Gson's default handling a string arrives
     * as String, a number as Double (5 becomes 5.0), an object as a map, and null stays null.
     * Callers must check the type before casting.
     */
    private Object id_fishfarm;
    private int id_shop;
    private Object id_supplier;
    private String introduction;
    private String nick_name;
    private String phone;
    private RegionBean region;
    private int register_just_now;
    private String url_avator;
    private String url_home_bg;
    private String user_no;
    private int user_type;
    private Object ban_util_time;
    /**
     * A boxed Integer, so an absent or null key leaves it null rather than 0. Unboxing that null
     * into an int throws NullPointerException.
     */
    private Integer count_favour_video;
    /**
     * Stored as double, so amounts are binary floating point; for example, 0.1 plus 0.2 does not
     * give exactly 0.3.
     */
    private double award_money_consumed;
    private double award_money_consumable;
    /**
     * Counts arrive as String, so a caller who needs arithmetic must parse them first.
     */
    private String count_fans;
    private String count_watching; //关注人数
    /**
     * Null when the key is absent, and an empty list when the server sends an empty array.
     */
    private List<ShopsDTO> shops;  // 商家店铺
    /**
     * JavaBean naming makes the getter isIs_my_watching. Gson ignores getters and writes the
     * is_my_watching key straight into the field.
     */
    private boolean is_my_watching;
    private boolean is_my_fans;
    private String coins_count;

    /**
     * Object-typed like id_fishfarm, so whether the server sends a boolean, a number or a string,
     * the value parses without error and its Java type follows the JSON type.
     */
    private Object have_real_name;//是否实名认证
    private Object shutup_util_time;

    private Object user_status;
    private SettingsBean settings;//	用户设置信息

    private Object fishfarm_no; //水产行商编号（水产行用户）

    private String ip_region;  //是用户ip所在地

    private Object mgr_password_key; //保密证件号（水产行用户）
    private Object shop_no; //	商户编号
    private Object supplier_no; //	供应商编号



    /**
     * A non-static inner class, so code that builds one needs an enclosing instance, as in
     * user.new SettingsBean(). ShopsDTO is static and needs none.
     */
    public class SettingsBean extends BaseModel {
        /**
         * Held as text, so checks compare against the string "1". A JSON number sent here is
         * turned into its text by Gson.
         */
        private String homepage_show_gender; //主页显示性别（0隐藏，1显示）
        private String homepage_show_age; //主页显示年龄（0隐藏，1显示）
        private String homepage_show_region; //主页显示地区（0隐藏，1显示）

        public String getHomepage_show_age() {
            return homepage_show_age;
        }

        public void setHomepage_show_age(String homepage_show_age) {
            this.homepage_show_age = homepage_show_age;
        }

        public String getHomepage_show_gender() {
            return homepage_show_gender;
        }

        public void setHomepage_show_gender(String homepage_show_gender) {
            this.homepage_show_gender = homepage_show_gender;
        }

        public String getHomepage_show_region() {
            return homepage_show_region;
        }

        public void setHomepage_show_region(String homepage_show_region) {
            this.homepage_show_region = homepage_show_region;
        }
    }



    public double getAward_money_consumed() {
        return award_money_consumed;
    }

    public void setAward_money_consumed(double award_money_consumed) {
        this.award_money_consumed = award_money_consumed;
    }

    public double getAward_money_consumable() {
        return award_money_consumable;
    }

    public void setAward_money_consumable(double award_money_consumable) {
        this.award_money_consumable = award_money_consumable;
    }

    public String getCoins_count() {
        return coins_count;
    }

    public void setCoins_count(String coins_count) {
        this.coins_count = coins_count;
    }

    public String getCount_watching() {
        return count_watching;
    }

    public void setCount_watching(String count_watching) {
        this.count_watching = count_watching;
    }

    public String getCount_fans() {
        return count_fans;
    }

    public void setCount_fans(String count_fans) {
        this.count_fans = count_fans;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Object getId_fishfarm() {
        return id_fishfarm;
    }

    public void setId_fishfarm(Object id_fishfarm) {
        this.id_fishfarm = id_fishfarm;
    }

    public int getId_shop() {
        return id_shop;
    }

    public void setId_shop(int id_shop) {
        this.id_shop = id_shop;
    }

    public Object getId_supplier() {
        return id_supplier;
    }

    public void setId_supplier(Object id_supplier) {
        this.id_supplier = id_supplier;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public RegionBean getRegion() {
        return region;
    }

    public void setRegion(RegionBean region) {
        this.region = region;
    }

    public int getRegister_just_now() {
        return register_just_now;
    }

    public void setRegister_just_now(int register_just_now) {
        this.register_just_now = register_just_now;
    }

    public SettingsBean getSettings() {
        return settings;
    }

    public void setSettings(SettingsBean settings) {
        this.settings = settings;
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

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public Object getBan_util_time() {
        return ban_util_time;
    }

    public void setBan_util_time(Object ban_util_time) {
        this.ban_util_time = ban_util_time;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Integer  getCount_favour_video() {
        return count_favour_video;
    }

    public void setCount_favour_video(Integer count_favour_video) {
        this.count_favour_video = count_favour_video;
    }

    public Object getHave_real_name() {
        return have_real_name;
    }

    public void setHave_real_name(Object have_real_name) {
        this.have_real_name = have_real_name;
    }

    public boolean isIs_my_watching() {
        return is_my_watching;
    }

    public void setIs_my_watching(boolean is_my_watching) {
        this.is_my_watching = is_my_watching;
    }

    public boolean isIs_my_fans() {
        return is_my_fans;
    }

    public void setIs_my_fans(boolean is_my_fans) {
        this.is_my_fans = is_my_fans;
    }

    public List<ShopsDTO> getShops() {
        return shops;
    }

    public void setShops(List<ShopsDTO> shops) {
        this.shops = shops;
    }

    public Object getShutup_util_time() {
        return shutup_util_time;
    }

    public void setShutup_util_time(Object shutup_util_time) {
        this.shutup_util_time = shutup_util_time;
    }

    public Object getUser_status() {
        return user_status;
    }

    public void setUser_status(Object user_status) {
        this.user_status = user_status;
    }

    public Object getFishfarm_no() {
        return fishfarm_no;
    }

    public void setFishfarm_no(Object fishfarm_no) {
        this.fishfarm_no = fishfarm_no;
    }

    public String getIp_region() {
        return ip_region;
    }

    public void setIp_region(String ip_region) {
        this.ip_region = ip_region;
    }

    public Object getMgr_password_key() {
        return mgr_password_key;
    }

    public void setMgr_password_key(Object mgr_password_key) {
        this.mgr_password_key = mgr_password_key;
    }

    /**
     * This shop_no on UserBean is an Object, while ShopsDTO.shop_no is a String. The two are
     * separate keys at different levels of the JSON.
     */
    public Object getShop_no() {
        return shop_no;
    }

    public void setShop_no(Object shop_no) {
        this.shop_no = shop_no;
    }

    public Object getSupplier_no() {
        return supplier_no;
    }

    public void setSupplier_no(Object supplier_no) {
        this.supplier_no = supplier_no;
    }

    /**
     * Static nested model for each entry of shops. status and type are boxed Integers, so they
     * stay null when their keys are missing.
     */
    public static class ShopsDTO {
        private String name;
        private String shop_no;
        private Integer status;
        private Integer type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShop_no() {
            return shop_no;
        }

        public void setShop_no(String shop_no) {
            this.shop_no = shop_no;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
