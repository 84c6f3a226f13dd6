// Stand-in for Tencent IM's TIMCallBack (com.tencent.imsdk, old TIM API); the IM server cannot be had.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
