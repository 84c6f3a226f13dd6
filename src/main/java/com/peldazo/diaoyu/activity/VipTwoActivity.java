/*
 * Takes the user through paying for an upgrade tied to a record id from the launch extras, using
 * either WeChat or Alipay. PayPresenter first supplies a price to success, which displays it. On
 * confirmation, the chosen payment method is sent with presenter.upgrade, and the presenter
 * answers with a PayBean in model. model either runs the Alipay payment on a worker thread, whose
 * result comes back through mHandler on the main thread, or hands a WeChat request to BaseApp.api
 * and closes the screen at once.
 */
package com.peldazo.diaoyu.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.pay.AuthResult;
import com.peldazo.diaoyu.pay.PayResult;
import com.peldazo.diaoyu.presenter.PayPresenter;
import com.peldazo.diaoyu.view.AboutView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VipTwoActivity extends ToolBarColorActivity<PayPresenter> implements AboutView<PayBean> {


    @Bind(R.id.tv_weibi)
    TextView mTvWeibi;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.iv_wx)
    CheckBox mIvWx;
    @Bind(R.id.iv_zfb)
    CheckBox mIvZfb;
    /**
     * Record id from the launch extras, sent with every upgrade request.
     */
    private String mRecordId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_vip_two;
    }

    @Override
    protected String provideTitle() {
        return "我的推广";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        presenter.about(rootView);
        // recordId is read after the price request has been issued. It is only needed later, when
        // bt_ok is pressed.
        mRecordId = getIntent().getExtras().getString("recordId");
    }

    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter(getContext());
    }


    @OnClick({R.id.iv_wx, R.id.iv_zfb, R.id.bt_ok})
    public void onViewClicked(View view) {
        // The two CheckBoxes are kept mutually exclusive by hand: tapping one checks it and
        // unchecks the other.
        switch (view.getId()) {
            case R.id.iv_wx:
                mIvWx.setChecked(true);
                mIvZfb.setChecked(false);
                break;
            case R.id.iv_zfb:
                mIvWx.setChecked(false);
                mIvZfb.setChecked(true);
                break;
            case R.id.bt_ok:
                mTvMoney.getText().toString().trim();
                // WeChat is sent as pay type 2 and Alipay as pay type 1. With neither box checked,
                // no request is made.
                if (mIvWx.isChecked()) {
                    presenter.upgrade(rootView, mRecordId, 2);
                } else if (mIvZfb.isChecked()) {
                    presenter.upgrade(rootView, mRecordId, 1);
                }

                break;
        }
    }

    @Override
    public void success(AboutBean bean) {
        // Both views show tui_price. Joining it to a string makes setText receive text, so a
        // numeric value is not read as a string resource id.
        mTvMoney.setText("" + bean.tui_price);
        mTvWeibi.setText("" + bean.tui_price);

    }

    @Override
    public void model(final PayBean data) {
        // A non-empty alipay field selects Alipay. Otherwise the weixin part is used, and its
        // fields are read directly.
        if (!TextUtils.isEmpty(data.alipay)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow finishes, so it runs on its own thread.
                    // Passing true lets the SDK show its loading indicator.
                    PayTask alipay = new PayTask(VipTwoActivity.this);
                    Map<String, String> result = alipay.payV2(data.alipay, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The result Map is posted to mHandler so that the toast and the finish call
                    // happen on the main thread, not the worker thread.
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            PayBean.WxInfo wxInfo = data.weixin;
            PayReq payReq = new PayReq();
            payReq.appId = wxInfo.appid;
            payReq.partnerId = wxInfo.partnerid;
            payReq.prepayId = wxInfo.prepayid;
            payReq.packageValue = wxInfo.packages;
            payReq.nonceStr = wxInfo.noncestr;
            // PayReq takes timeStamp as a string, so the value is converted by concatenation.
            payReq.timeStamp = wxInfo.timestamp + "";
            payReq.sign = wxInfo.sign;
            BaseApp.api.sendReq(payReq);
            // The activity closes right after the request is sent, so the WeChat outcome is not
            // handled in this class.
            finish();
        }

    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VipTwoActivity.this.getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the app model's type becomes 2, and the string "ok" is posted
                        // on the default EventBus to any subscriber of String events. This happens
                        // before the screen closes.
                        BaseApp.getModel().setType(2);
                        EventBus.getDefault().post("ok");
                        finishActivity();
                    } else {
                        Toast.makeText(VipTwoActivity.this.getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(VipTwoActivity.this.getContext(),
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(VipTwoActivity.this.getContext(),
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;

            }
        }
    };

}
