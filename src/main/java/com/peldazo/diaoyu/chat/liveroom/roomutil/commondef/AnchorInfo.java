/*
 * Plain holder for one anchor or co-host, filled field by field or all at once through the
 * four-argument constructor.
 */
package com.peldazo.diaoyu.chat.liveroom.roomutil.commondef;

/**
 * 主播（或连麦者）信息：用户 id、昵称、头像，以及拉流地址。
 */
public class AnchorInfo {
    public String userID;
    public String userName;
    public String userAvatar;
    public String accelerateURL;

    public AnchorInfo() {
    }

    public AnchorInfo(String userID, String userName, String userAvatar, String accelerateURL) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.accelerateURL = accelerateURL;
    }
}
