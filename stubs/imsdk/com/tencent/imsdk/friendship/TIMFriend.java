// Stand-in for Tencent IM's TIMFriend (com.tencent.imsdk.friendship, old TIM API): a listed user.
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriend {
    private final TIMUserProfile profile;

    public TIMFriend(TIMUserProfile profile) {
        this.profile = profile;
    }

    public TIMUserProfile getTimUserProfile() {
        return profile;
    }
}
