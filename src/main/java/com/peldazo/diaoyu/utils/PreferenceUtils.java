/*
 * Keeps one shared handle to a private SharedPreferences file and offers a typed getter and setter
 * for each stored key: login state, account fields, a token and various profile values. init must
 * run before any getter or setter, because it builds the only instance and loads the file into the
 * static field that every accessor reads. Each setter writes one key through the shared editor and
 * commits it at once, and clear removes every key in the file together. Keys that are missing read
 * back as null for strings and as false or 0 for the boolean and int values.
 */
package com.peldazo.diaoyu.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    /**
     * Name of the preferences file. It differs from the "config" file used by SPUtils, so keys
     * written there are not visible here.
     */
    private static final String PREFERENCE_NAME = "_ZYKJMJ";
    /**
     * The key strings are what is written into the file; renaming one leaves values saved under
     * the old name unreadable.
     */
    private static final String LOGIN = "login";
    private static final String ID = "id";
    private static final String USERPHONE = "userPhone";
    private static final String PHONE = "Phone";
    private static final String COMPANY = "Company";
    private static final String BACKGROUND = "background";
    private static final String IMAGEPATH = "ImagePath";
    private static final String FRIEND = "friend";
    private static final String GROUP = "group";
    private static final String EXPEND_MIN1 = "expend_min1";
    private static final String EXPEND_MIN2 = "expend_min2";
    private static final String QIANMING = "qianming";
    private static final String IDS = "ids";
    private static final String MANAGER = "manager";
    private static final String AVATAR = "avatar";
    private static final String MONEYS = "moneys";
    private static final String REALNAME = "realname";
    private static final String PASSWORD = "password";
    private static final String IS_OK = "is_ok";
    private static final String TYPE = "type";
    private static final String USERNAME = "username";
    private static final String ADDRESS = "address";
    private static final String KEFU = "kefu";
    private static final String VERSION = "version";
    private static final String IS_INTRO = "is_intro";
    private static final String SEX = "sex";
    private static final String WEIZHI = "weizhi";
    private static final String TOKEN = "Token";
    /**
     * One editor is reused by every setter. Each setter puts one value and commits straight away,
     * so no edit stays pending between calls.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Static and assigned only by the constructor, so any accessor called before init throws
     * NullPointerException while this is still null.
     */
    private static SharedPreferences mSharedPreference;
    private static PreferenceUtils mUtil;

    /**
     * Private, so the only instance comes from init.
     */
    private PreferenceUtils(Context c) {
        mSharedPreference = c.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreference.edit();
    }

    /**
     * Synchronized, so two threads calling init at the same time cannot create two instances. Only
     * the Context from the first call is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static synchronized PreferenceUtils init(Context c) {
        if (mUtil == null) {
            mUtil = new PreferenceUtils(c);
        }
        return mUtil;
    }

    //get
    public boolean isLogin() {
        // Reads false until setLogin(true) is called, and false again after clear.
        return mSharedPreference.getBoolean(LOGIN, false);
    }

    public int getId() {
        // Returns 0 when no id has been stored, so 0 also means "not set".
        return mSharedPreference.getInt(ID, 0);
    }

    public String getUserPhone() {
        // USERPHONE ("userPhone") and PHONE ("Phone") are separate keys, and writing one does not
        // change the other.
        return mSharedPreference.getString(USERPHONE, null);
    }

    public String getPhone() {
        return mSharedPreference.getString(PHONE, null);
    }

    public String getCompany() {
        return mSharedPreference.getString(COMPANY, null);
    }

    public String getBackground() {
        return mSharedPreference.getString(BACKGROUND, null);
    }

    public String getImagePath() {
        return mSharedPreference.getString(IMAGEPATH, null);
    }

    public String getFriend() {
        return mSharedPreference.getString(FRIEND, null);
    }

    public String getGroup() {
        return mSharedPreference.getString(GROUP, null);
    }

    public String getAddress() {
        return mSharedPreference.getString(ADDRESS, null);
    }

    public String getUsername() {
        return mSharedPreference.getString(USERNAME, null);
    }

    public int getType() {
        return mSharedPreference.getInt(TYPE, 0);
    }

    public int getIsOk() {
        // Kept as an int that defaults to 0, although the name reads like a flag.
        return mSharedPreference.getInt(IS_OK, 0);
    }

    public String getPassword() {
        return mSharedPreference.getString(PASSWORD, null);
    }

    public String getAvatar() {
        return mSharedPreference.getString(AVATAR, null);
    }

    public String getRealName() {
        return mSharedPreference.getString(REALNAME, null);
    }

    public String getMoneys() {
        return mSharedPreference.getString(MONEYS, null);
    }

    public String getIds() {
        return mSharedPreference.getString(IDS, null);
    }

    public String getKefu() {
        return mSharedPreference.getString(KEFU, null);
    }

    public int getManager() {
        return mSharedPreference.getInt(MANAGER, 0);
    }

    public String getVersion() {
        return mSharedPreference.getString(VERSION, null);
    }

    public String getQianming() {
        return mSharedPreference.getString(QIANMING, null);
    }

    public String getIsIntro() {
        // Stored and read as a String rather than a boolean, so callers must compare against the
        // exact text they passed to setIsIntro.
        return mSharedPreference.getString(IS_INTRO, null);
    }

    public String getSex() {
        return mSharedPreference.getString(SEX, null);
    }

    public String getToken() {
        return mSharedPreference.getString(TOKEN, null);
    }

    public String getWeizhi() {
        return mSharedPreference.getString(WEIZHI, null);
    }


    public String getExpend_min1() {
        return mSharedPreference.getString(EXPEND_MIN1, null);
    }

    public String getExpend_min2() {
        return mSharedPreference.getString(EXPEND_MIN2, null);
    }


    //set
    public void setLogin(boolean islon) {
        mEditor.putBoolean(LOGIN, islon);
        // commit writes to disk on the calling thread and returns only when the write is done.
        mEditor.commit();
    }

    public void setId(int id) {
        mEditor.putInt(ID, id);
        mEditor.commit();
    }

    public void setType(int type) {
        mEditor.putInt(TYPE, type);
        mEditor.commit();
    }

    public void setIsOk(int isOk) {
        mEditor.putInt(IS_OK, isOk);
        mEditor.commit();
    }

    public void setUsername(String mUsername) {
        // Passing null removes the key, because SharedPreferences treats putString with null as
        // remove, so getUsername returns null again afterwards.
        mEditor.putString(USERNAME, mUsername);
        mEditor.commit();
    }

    public void setPassword(String mPassword) {
        mEditor.putString(PASSWORD, mPassword);
        mEditor.commit();
    }

    public void setAvatar(String mAvatar) {
        mEditor.putString(AVATAR, mAvatar);
        mEditor.commit();
    }

    public void setMoneys(String mMoneys) {
        mEditor.putString(MONEYS, mMoneys);
        mEditor.commit();
    }

    public void setManager(int mManager) {
        mEditor.putInt(MANAGER, mManager);
        mEditor.commit();
    }

    public void setQianming(String qianming) {
        mEditor.putString(QIANMING, qianming);
        mEditor.commit();
    }

    public void setFriend(String friend) {
        mEditor.putString(FRIEND, friend);
        mEditor.commit();
    }

    public void setIds(String ids) {
        mEditor.putString(IDS, ids);
        mEditor.commit();
    }

    public void setExpend_min1(String min1) {
        mEditor.putString(EXPEND_MIN1, min1);
        mEditor.commit();
    }

    public void setExpend_min2(String min2) {
        mEditor.putString(EXPEND_MIN2, min2);
        mEditor.commit();
    }

    public void setGroup(String group) {
        mEditor.putString(GROUP, group);
        mEditor.commit();
    }

    public void setRealName(String realname) {
        mEditor.putString(REALNAME, realname);
        mEditor.commit();
    }

    public void setUserPhone(String userPhone) {
        mEditor.putString(USERPHONE, userPhone);
        mEditor.commit();
    }

    public void setPhone(String phone) {
        mEditor.putString(PHONE, phone);
        mEditor.commit();
    }

    public void setWeizhi(String weizhi) {
        mEditor.putString(WEIZHI, weizhi);
        mEditor.commit();
    }

    public void setCompany(String company) {
        mEditor.putString(COMPANY, company);
        mEditor.commit();
    }

    public void setBackground(String background) {
        mEditor.putString(BACKGROUND, background);
        mEditor.commit();
    }

    public void setImagePath(String path) {
        mEditor.putString(IMAGEPATH, path);
        mEditor.commit();
    }

    public void setAddress(String address) {
        mEditor.putString(ADDRESS, address);
        mEditor.commit();
    }

    public void setKefu(String kefu) {
        mEditor.putString(KEFU, kefu);
        mEditor.commit();
    }

    public void setVersion(String version) {
        mEditor.putString(VERSION, version);
        mEditor.commit();
    }

    public void setIsIntro(String is_intro) {
        mEditor.putString(IS_INTRO, is_intro);
        mEditor.commit();
    }

    public void setSex(String sex) {
        mEditor.putString(SEX, sex);
        mEditor.commit();
    }

    public void setToken(String token) {
        mEditor.putString(TOKEN, token);
        mEditor.commit();
    }

    public void clear() {
        // Marks every key in this file for removal, including the login flag and the token. Once
        // committed, every getter returns its default.
        mEditor.clear();
        mEditor.commit();
    }
}
