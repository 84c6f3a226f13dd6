// Stand-in for ShareSDK's WeChat support (cn.sharesdk.wechat.utils.WechatHandlerActivity): the
// activity WeChat calls back into. Like the library's, it closes itself once the subclass has had
// WeChat's intent (after onCreate and onNewIntent); what the subclass starts from it, such as the
// sign-in requests, goes on without the screen. The two message hooks the app overrides do nothing
// by default.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }
}
