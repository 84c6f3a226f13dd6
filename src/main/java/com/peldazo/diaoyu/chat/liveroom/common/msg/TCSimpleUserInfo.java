/*
 * Public fields for one user in the live room, as shown in the audience avatar list.
 */
package com.peldazo.diaoyu.chat.liveroom.common.msg;

/**
 * 直播间里的用户：id、昵称、头像
 */
public class TCSimpleUserInfo {
    public String userid;
    public String nickname;
    public String avatar;

    public TCSimpleUserInfo(String userId, String nickname, String avatar) {
        this.userid = userId;
        this.nickname = nickname;
        this.avatar = avatar;
    }
}
