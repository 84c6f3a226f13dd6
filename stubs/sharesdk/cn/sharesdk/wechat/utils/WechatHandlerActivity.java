// Stand-in for ShareSDK's WeChat support (cn.sharesdk.wechat.utils.WechatHandlerActivity): the
// activity WeChat calls back into. WeChat is not installed here, so no message ever arrives; the
// two message hooks the app overrides do nothing by default.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }
}
