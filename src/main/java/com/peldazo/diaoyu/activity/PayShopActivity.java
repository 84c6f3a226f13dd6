/*
 * Pays the shop-opening fee. Setup asks OpenPresenter.about for the price, which comes back in
 * success(AboutBean), and confirming calls presenter.pay with the chosen channel. The payment
 * reply comes back in model(PayBean) with either an Alipay order string or WeChat parameters.
 * Alipay runs on a worker thread and reports to mHandler on the main thread, while WeChat hands a
 * PayReq to BaseApp.api and closes the screen. A successful Alipay payment also posts "ok" on
 * EventBus before finishing.
 */
package com.peldazo.diaoyu.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.pay.PayResult;
import com.peldazo.diaoyu.presenter.OpenPresenter;
import com.peldazo.diaoyu.view.OpenView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通店铺：显示开店费用，选微信或支付宝付款。
 */
public class PayShopActivity extends ToolBarColorActivity<OpenPresenter> implements OpenView<PayBean>, View.OnClickListener {
    private static final int SDK_PAY_FLAG = 1;

    private TextView mTvMoney;
    private CheckBox mIvWx;
    private CheckBox mIvZfb;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_shop;
    }

    @Override
    protected String provideTitle() {
        return "开通店铺";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public OpenPresenter createPresenter() {
        return new OpenPresenter(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mIvWx = (CheckBox) findViewById(R.id.iv_wx);
        mIvZfb = (CheckBox) findViewById(R.id.iv_zfb);
        mIvWx.setOnClickListener(this);
        mIvZfb.setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        // Until success arrives, tv_money keeps whatever its layout shows.
        presenter.about(rootView);
    }

    @Override
    public void onClick(View view) {
        // The check boxes behave as a pair: choosing one unchecks the other.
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
                if (mIvWx.isChecked()) {
                    if (!BaseApp.api.isWXAppInstalled()) {
                        toast("请先安装微信");
                        return;
                    }
                    // Only the channel code is sent: 2 for WeChat, 1 for Alipay.
                    presenter.pay(rootView, 2);
                } else if (mIvZfb.isChecked()) {
                    presenter.pay(rootView, 1);
                } else {
                    toast("请选择支付方式");
                }
                break;
        }
    }

    @Override
    public void success(AboutBean bean) {
        // store_price is shown as received, with no formatting.
        mTvMoney.setText("￥" + bean.store_price);
    }

    @Override
    public void model(final PayBean data) {
        // Alipay takes precedence when its string is non-empty; with neither field present nothing
        // happens.
        if (!TextUtils.isEmpty(data.alipay)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // This call blocks, so it runs on its own thread and passes the result map
                    // back through mHandler.
                    Map<String, String> result = new PayTask(PayShopActivity.this).payV2(data.alipay, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }).start();
        } else if (data.weixin != null) {
            PayBean.WxInfo wxInfo = data.weixin;
            PayReq payReq = new PayReq();
            payReq.appId = wxInfo.appid;
            payReq.partnerId = wxInfo.partnerid;
            payReq.prepayId = wxInfo.prepayid;
            payReq.packageValue = wxInfo.packages;
            payReq.nonceStr = wxInfo.noncestr;
            payReq.timeStamp = wxInfo.timestamp + "";
            payReq.sign = wxInfo.sign;
            BaseApp.api.sendReq(payReq);
            // Closes without waiting; no WeChat result is handled here, and no "ok" event is
            // posted for this path.
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) return;
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // resultStatus 为 9000 代表支付成功
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                toast("支付成功");
                // Posted before finishing, so EventBus subscribers to String events receive "ok".
                EventBus.getDefault().post("ok");
                finishActivity();
            } else {
                toast("支付失败");
            }
        }
    };
}
