/*
 * Marks the session as logged in and stores the user's id, phone, nickname, avatar path and member
 * type in the app model. It then pushes the avatar and nickname to the IM profile through
 * TIMManager.
 */
package com.peldazo.diaoyu.chat;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.LoginBean;

public class LoginHelper {

    public static void saveLoginBean(LoginBean loginBean) {
        BaseApp.getModel().setLogin(true);
        BaseApp.getModel().setIds(loginBean.memberId);
        BaseApp.getModel().setUserPhone(loginBean.tel);
        BaseApp.getModel().setUsername(loginBean.nickName);
        BaseApp.getModel().setImagePath(loginBean.image_head);
        BaseApp.getModel().setType(loginBean.member_type);

        TIMManager.changeAvatar(loginBean.image_head);
        TIMManager.changeName(loginBean.nickName);
    }

}
