/*
 * Receives WeChat callbacks and turns a successful login into user profile data. onCreate and
 * onNewIntent pass the incoming intent to IWXAPI.handleIntent with this activity as handler, which
 * leads to onReq or onResp. For a successful SendAuth response, the code is exchanged for an
 * access token and openid by an OkGo GET. Those are then used in a second GET for user info, and
 * the raw response is posted on EventBus as a WechatEvent. Messages sent from WeChat either launch
 * this app or toast their extInfo.
 */
package com.peldazo.diaoyu.wxapi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.peldazo.diaoyu.events.WechatEvent;
import com.peldazo.diaoyu.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    private IWXAPI mWeixinAPI;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The third argument asks the SDK to check the app signature.
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWeixinAPI.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent consistent with the newest intent before it is handled.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Denied, cancelled and unlisted codes are only logged; only ERR_OK continues the flow.
        LogUtils.e(resp.errCode + "");
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LogUtils.e("ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LogUtils.e("ERR_USER_CANCEL");
                break;
            case BaseResp.ErrCode.ERR_OK:
                LogUtils.e("ERR_OK");
                // Only login responses carry an authorization code; other successful responses
                // stop here.
                SendAuth.Resp newResp = resp instanceof SendAuth.Resp ? (SendAuth.Resp) resp : null;
                if (newResp != null) getAccess_token(newResp.code);
                break;
            default:
                break;
        }
    }

    //via微信code调用access_token
    private void getAccess_token(String code) {
        // Exchanges the one-time code for a token using grant_type authorization_code.
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=" + "YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        LogUtils.e("getAccess_token");
        OkGo.<String>get(path).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e("getAccess_token_result:" + response.body());
                JSONObject object;
                try {
                    // A body lacking access_token or openid throws JSONException, which shows the
                    // failure toast instead of fetching user info.
                    object = new JSONObject(response.body());
                    String access_token = object.getString("access_token");
                    String openid = object.getString("openid");
                    getUserMesg(access_token, openid);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "微信授权失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    //via access_token调用微信接口获取用户信息
    private void getUserMesg(String access_token, String openid) {
        String path = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        LogUtils.e("getUserMesg");
        OkGo.<String>get(path).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e("getAccess_token_result:" + response.body());

                // The whole response is posted, so subscribers parse the profile JSON themselves.
                EventBus.getDefault().post(new WechatEvent(response));
            }
        });
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            PackageManager packageManager = getPackageManager();
            // Starts this app through its own launcher intent.
            Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }

    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage message) {
        // Only WXAppExtendObject payloads are handled; their extInfo text is toasted.
        if (message != null && message.mediaObject != null && (message.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) message.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
