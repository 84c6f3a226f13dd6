/*
 * Updates the signed-in user's Tencent IM profile through TIMFriendshipManager.modifySelfProfile.
 * Each method fills a map keyed by IM profile tag names, always adds the fixed location value
 * "sz", and sends the map asynchronously; failure and success are only logged. The two saveInfo
 * overloads send nickname and avatar together, from a LoginBean or a MyBean, while changeName and
 * changeAvatar each send one field. Only changeName touches local state: it copies the nickname
 * into the app model once the request succeeds.
 */
package com.peldazo.diaoyu.chat;

import android.util.Log;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.util.HashMap;

public class TIMManager {

    /**
     * tecent，保存用户信息
     */
    public static void saveInfo(LoginBean loginBean) {
        HashMap<String, Object> profileMap = new HashMap<>();
        profileMap.put("Tag_Profile_IM_Nick", loginBean.nickName);
        // The avatar goes through GeneralUtil.getImagePath first, so the profile receives whatever
        // path that helper produces rather than the raw image_head.
        profileMap.put("Tag_Profile_IM_Image", GeneralUtil.getImagePath(loginBean.image_head));
        profileMap.put("Tag_Profile_IM_Location", "sz");
        // The call returns at once and the callback runs later, so callers cannot rely on the
        // profile being updated when this method returns.
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("tag", "modifySelfProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("tag", "modifySelfProfile success");
            }
        });
    }

    /**
     * 保存个人信息
     */
    public static void saveInfo(MyBean myBean) {
        HashMap<String, Object> profileMap = new HashMap<>();
        profileMap.put("Tag_Profile_IM_Nick", myBean.nickName);
        profileMap.put("Tag_Profile_IM_Image", GeneralUtil.getImagePath(myBean.image_head));
        profileMap.put("Tag_Profile_IM_Location", "sz");
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("tag", "modifySelfProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("tag", "modifySelfProfile success");
            }
        });
    }

    /**
     * change login data
     */
    public static void changeName(final String nicName) {
        HashMap<String, Object> profileMap = new HashMap<>();
        profileMap.put("Tag_Profile_IM_Nick", nicName);
        profileMap.put("Tag_Profile_IM_Location", "sz");
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("tag", "modifySelfProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("tag", "modifySelfProfile success");
                // The model is written only on success, so a failed request makes no change to the
                // local username here.
                BaseApp.getModel().setUsername(nicName);
            }
        });
    }

    public static void changeAvatar(String imagePath) {
        HashMap<String, Object> profileMap = new HashMap<>();
        // Unlike changeName, a successful request leaves the app model untouched; LoginHelper
        // stores the image path itself.
        profileMap.put("Tag_Profile_IM_Image", GeneralUtil.getImagePath(imagePath));
        profileMap.put("Tag_Profile_IM_Location", "sz");
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("tag", "modifySelfProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("tag", "modifySelfProfile success");


            }
        });
    }

}
