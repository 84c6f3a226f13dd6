/*
 * Plain holder for one audience member, with all three fields set by its only constructor.
 */
package com.peldazo.diaoyu.chat.liveroom.roomutil.commondef;

/**
 * 观众信息：进出直播间时随房间消息带来的用户 id、昵称、头像。
 */
public class AudienceInfo {
    public String userID;
    public String userName;
    public String userAvatar;

    public AudienceInfo(String userID, String userName, String userAvatar) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }
}
