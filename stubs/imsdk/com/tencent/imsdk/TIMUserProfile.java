// Stand-in for Tencent IM's TIMUserProfile (com.tencent.imsdk, old TIM API): a user's id, nick
// and face URL as kept in memory by TIMFriendshipManager.
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String identifier;
    String nickName = "";
    String faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
