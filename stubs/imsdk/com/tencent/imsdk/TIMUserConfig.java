// Stand-in for Tencent IM's TIMUserConfig (com.tencent.imsdk, old TIM API): holds the user status
// listener given to TIMManager.setUserConfig.
package com.tencent.imsdk;

public class TIMUserConfig {
    TIMUserStatusListener userStatusListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }
}
