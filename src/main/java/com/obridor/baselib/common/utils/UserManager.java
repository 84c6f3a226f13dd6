/*
 * Singleton wrapper around one private SharedPreferences file that stores an auto-login flag and
 * the JSON of the current user, shop and factory. The getters parse the stored JSON lazily into
 * in-memory fields and reuse them while their key number is non-empty. updateLoginUser writes the
 * user and splits its shops list into shop and factory entries in a single commit, then pushes the
 * user to AppUtils; logout is the same call with null, clearing everything.
 */
package com.obridor.baselib.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.utils.JSONUtil;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.baselib.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserManager {

    /**
     * volatile together with the double-checked lock in sharedInstance makes other threads see a
     * fully built instance.
     */
    private static volatile UserManager manager = null;
    SharedPreferences sp;
    private UserBean mUser;
    private UserBean.ShopsDTO mShop;
    private UserBean.ShopsDTO mFactory;
    private List<String> authorityStrList = new ArrayList<>();

    public static UserManager sharedInstance(Context context) {
        if (manager == null) {
            synchronized (UserManager.class) {
                if (manager == null) {
                    // Only the context from the first call opens the preferences; contexts passed
                    // later are ignored.
                    manager = new UserManager(context);
                }
            }
        }
        return manager;
    }

    private UserManager(Context context) {
        sp = context.getSharedPreferences("yun_shop", Context.MODE_PRIVATE);
    }

    public boolean isAutoLogin() {
        return sp.getBoolean("IsAutoLogin", false);
    }


    public void setAutoLogin(boolean auto) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("IsAutoLogin", auto);
        // commit writes to disk synchronously, and its boolean result is ignored.
        editor.commit();
    }

    public boolean isUserLogin() {
        UserBean user = getCurrentLoginUser();
        // Logged in means a cached or stored user with a non-empty user_no.
        return user != null && !TextUtils.isEmpty(user.getUser_no());
    }

    public UserBean getCurrentLoginUser() {
        // Reloads from preferences when nothing is cached or the cached user_no is empty; a parse
        // failure is only logged, leaving mUser unchanged.
        if (mUser == null || StringUtil.isEmpty(mUser.getUser_no())) {
            String data = sp.getString("CurrentLoginUser", null);
            if (!StringUtil.isEmpty(data)) {
                try {
                    mUser = JSONUtil.jsonToObject(data, UserBean.class);
                } catch (Exception e) {
                    LogUtils.e(e.getLocalizedMessage(), e);
                }
            }
        }
        return mUser;
    }

    public UserBean.ShopsDTO getCurrentShop() {
        if (mShop == null || StringUtil.isEmpty(mShop.getShop_no())) {
            String data = sp.getString("CurrentLoginUserShop", null);
            if (!StringUtil.isEmpty(data)) {
                try {
                    mShop = JSONUtil.jsonToObject(data, UserBean.ShopsDTO.class);
                } catch (Exception e) {
                    LogUtils.e(e.getLocalizedMessage(), e);
                }
            }
        }
        return mShop;
    }

    public UserBean.ShopsDTO getCurrentFactory() {
        // The factory is stored as a ShopsDTO and checked by its shop_no, just like the shop.
        if (mFactory == null || StringUtil.isEmpty(mFactory.getShop_no())) {
            String data = sp.getString("CurrentLoginUserFactory", null);
            if (!StringUtil.isEmpty(data)) {
                try {
                    mFactory = JSONUtil.jsonToObject(data, UserBean.ShopsDTO.class);
                } catch (Exception e) {
                    LogUtils.e(e.getLocalizedMessage(), e);
                }
            }
        }
        return mFactory;
    }

    public void removeCurrentFactory() {
        // The cache is cleared as well as the key, so the getter cannot return the old value from
        // memory.
        mFactory = null;
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("CurrentLoginUserFactory");
        editor.commit();
    }
    public void removeCurrentShop() {
        mShop = null;
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("CurrentLoginUserShop");
        editor.commit();
    }

    public void updateLoginUser(final UserBean user) {
        SharedPreferences.Editor editor = sp.edit();
        // A null user also removes the "authorization" key along with the three stored objects and
        // their caches.
        if (user == null) {
            editor.remove("CurrentLoginUser");
            editor.remove("CurrentLoginUserShop");
            editor.remove("CurrentLoginUserFactory");
            editor.remove("authorization");

            mUser = null;
            mShop = null;
            mFactory = null;
        } else {
            String userData = JSONUtil.objectToJSON(user);
            editor.putString("CurrentLoginUser", userData);

            // Type 1 items become the shop and type 3 the factory, and other types are skipped; if
            // several share a type, the last one wins. A key whose type is absent from the list
            // keeps its earlier value.
            if(!CollectionUtil.isEmpty(user.getShops())){
                // type 1 为店铺，type 3 为工厂
                for (UserBean.ShopsDTO item : user.getShops()){
                    if(item.getType() == 1){
                        editor.putString("CurrentLoginUserShop",JSONUtil.objectToJSON(item));
                        mShop = item;
                    }else if(item.getType() == 3){
                        editor.putString("CurrentLoginUserFactory",JSONUtil.objectToJSON(item));
                        mFactory = item;
                    }
                }
            }

            mUser = user;
        }
        editor.commit();
        // The AppUtils cache is updated after the commit; null clears it there too.
        AppUtils.loadUserData(user);
    }


    public void logout() {
        updateLoginUser(null);
    }

}
