// Stand-in for Tencent IM's TIMUserStatusListener (com.tencent.imsdk, old TIM API): told on the main
// thread when the IM server ends this device's session (the same user logged in on another device).
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();
}
