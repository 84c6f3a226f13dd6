/*
 * Receives WeChat SDK callbacks and turns a payment result into UI. On success it closes the order
 * screens held in static fields and then either shows a renewal toast or opens the payment-success
 * screen. On cancellation or failure it shows a toast. Each launching or new intent is passed to
 * the IWXAPI handler, which calls onReq or onResp, and onResp then finishes the activity.
 */
package com.peldazo.diaoyu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.luck.picture.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.fish.order.activity.ConfirmOrderActivity;
import com.obridor.fish.order.activity.ToPayActivity;
import com.obridor.fish.shop.activity.PaySucActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI         api;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handleIntent reads the WeChat result carried by the launching intent and dispatches it
        // to onReq or onResp on this object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent (Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this result rather than
        // the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq (BaseReq req) {
        Log.e("---", req.getType() + req.toString());
    }

    @Override
    public void onResp (BaseResp resp) {
        try {
            // 19: response to launching a WeChat mini program
            if (resp.getType() == 19) {
                String Extra=  ((WXLaunchMiniProgram.Resp) resp).extMsg;
            }
        } catch (Exception failure2) {
            LogUtils.e(failure2.toString());
        } finally {

            // The finally block runs for every response, including mini-program ones, and treats
            // errCode 0 as a successful payment.
            if (((PayResp) resp).errCode == 0) {
                try {
                    if(ConfirmOrderActivity.activity != null)
                        ConfirmOrderActivity.activity.finish();
                    if(ToPayActivity.activity != null)
                        ToPayActivity.activity.finish();
                    String extra=((PayResp) resp).extData;
                    // extData containing "type=renew" shows only a toast; any other extData is
                    // forwarded to the success screen under the key "extra".
                    if(extra.contains("type=renew")){
                        ToastUtils.showToast(this,"续费成功");
                    }else{
                        startActivity(new Intent(this, PaySucActivity.class).putExtra("extra",((PayResp) resp).extData));
                    }
                    finish();
                } catch (Exception failure) {
                    LogUtils.e(failure.toString());
                }
            } else if (((PayResp) resp).errCode == -2) {
                ToastUtils.showToast(this, "支付被取消");
            }else if (((PayResp) resp).errCode == -3) {
                // The SDK's errStr is appended to the failure message.
                ToastUtils.showToast(this, "支付失败：" + ((PayResp) resp).errStr);
            }
            finish();
        }
    }
}
