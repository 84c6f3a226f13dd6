/*
 * A plain holder with a getter and a setter per field and nothing else; every field starts null
 * until its setter runs. Region is the only nested value, and it is fixed once built. Because it
 * is Serializable, the whole bean can travel in an Intent or Bundle extra.
 */
package com.obridor.fish.mine.bean;

import java.io.Serializable;

/**
 * The profile fields sent by user/modify (editInfo). Only the fields set are sent: the JSON is
 * written from the getters and unset (null) ones are left out.
 */
public class UpdateUserBean implements Serializable {
    private String nick_name;
    private String gender;
    private String birthday;
    /**
     * Region must itself be Serializable; otherwise Java serialization of this bean would fail
     * with NotSerializableException whenever region is non-null.
     */
    private Region region;
    private String introduction;
    /**
     * The three homepage_show flags are held as Strings, not booleans, and the bean itself does
     * not check their values.
     */
    private String homepage_show_gender;
    private String homepage_show_age;
    private String homepage_show_region;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHomepage_show_gender() {
        return homepage_show_gender;
    }

    public void setHomepage_show_gender(String homepage_show_gender) {
        this.homepage_show_gender = homepage_show_gender;
    }

    public String getHomepage_show_age() {
        return homepage_show_age;
    }

    public void setHomepage_show_age(String homepage_show_age) {
        this.homepage_show_age = homepage_show_age;
    }

    public String getHomepage_show_region() {
        return homepage_show_region;
    }

    public void setHomepage_show_region(String homepage_show_region) {
        this.homepage_show_region = homepage_show_region;
    }

    /** {"province", "city", "district"}, read back as RegionBean. */
    public static class Region implements Serializable {
        /**
         * The fields are final and have no setters, so to change a region, build a new Region and
         * pass it to setRegion.
         */
        private final String province;
        private final String city;
        private final String district;

        /**
         * No argument is checked, so any part may be null.
         */
        public Region(String province, String city, String district) {
            this.province = province;
            this.city = city;
            this.district = district;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
