// Stand-in for the modified TUIKit's IUIKitCallBack (com.tencent.qcloud.tim.uikit.base).
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
