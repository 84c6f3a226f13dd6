package com.peldazo.diaoyu.chat.liveroom.user;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.chat.liveroom.common.net.TCHTTPMgr;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in member as the live room and IM see them: id, nickname, avatar and room cover.
 */
public class TCUserMgr {

    private static TCUserMgr instance;
    private String userId;
    private String nickname;
    private String avatar;
    private String coverPic;

    public static synchronized TCUserMgr getInstance() {
        if (instance == null) {
            instance = new TCUserMgr();
        }
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The room cover; the avatar unless one was set.
     */
    public String getCoverPic() {
        return coverPic;
    }

    /**
     * After a login: the profile from the login reply.
     */
    public void configUserInfo(LoginBean loginBean, TokenBean tokenBean) {
        userId = loginBean.memberId;
        nickname = loginBean.nickName;
        avatar = loginBean.image_head;
        coverPic = loginBean.image_head;
    }

    /**
     * After an automatic login: the profile stored at the last login.
     */
    public void configUserInfoWithoutLoginBean(TokenBean tokenBean) {
        userId = BaseApp.getModel().getIds();
        nickname = BaseApp.getModel().getUsername();
        avatar = BaseApp.getModel().getImagePath();
        coverPic = avatar;
    }

    /**
     * The IM account itself is created by the app server; this checks the name (letters, digits
     * or "_", 4 to 24) and password (6 to 16 characters) the live room accepts.
     */
    public void register(String userName, String password, TCHTTPMgr.Callback callback) {
        if (userName == null || !userName.matches("[A-Za-z0-9_]{4,24}")) {
            callback.onFailure(610, "用户名格式错误");
        } else if (password == null || password.length() < 6 || password.length() > 16) {
            callback.onFailure(611, "密码格式错误");
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("userid", userName);
            } catch (JSONException ignored) {
            }
            callback.onSuccess(data);
        }
    }

    /**
     * Signs userName in to IM with the token's signature.
     */
    public void login(final String userName, String password, final TokenBean tokenBean, final TCHTTPMgr.Callback callback) {
        TUIKit.login(userName, tokenBean.talk_sign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                userId = userName;
                        callback.onSuccess(new JSONObject());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }
}
