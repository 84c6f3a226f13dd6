// Stand-in for Tencent IM's TIMValueCallBack (com.tencent.imsdk, old TIM API); the IM server cannot be had.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
