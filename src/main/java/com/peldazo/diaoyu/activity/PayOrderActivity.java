/*
 * Pays for one confirmed order. It reads the ConfirmBean, note, coupon flag and total from the
 * intent extras, shows the total and product, and lets the user choose WeChat or Alipay.
 * Confirming asks ConfirmPresenter.pay for a payment order, and success receives a PayBean holding
 * either an Alipay order string or WeChat parameters. Alipay runs on a worker thread and reports
 * to mHandler on the main thread. WeChat hands a PayReq to the shared BaseApp.api and closes this
 * screen at once.
 */
package com.peldazo.diaoyu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.peldazo.diaoyu.bean.ConfirmBean;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.pay.PayResult;
import com.peldazo.diaoyu.presenter.ConfirmPresenter;
import com.peldazo.diaoyu.view.PayView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Locale;
import java.util.Map;

/**
 * 订单支付：确认订单页带来的商品、实付金额（已减优惠）和留言，选微信或支付宝下单付款。
 */
public class PayOrderActivity extends ToolBarColorActivity<ConfirmPresenter> implements PayView<ConfirmBean>, View.OnClickListener {
    /**
     * Tags the Alipay result message so the handler ignores any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    private CheckBox mIvWx;
    private CheckBox mIvZfb;
    private ConfirmBean mBean;
    private String mDes;
    private int mIsCoupon;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected String provideTitle() {
        return "订单支付";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ConfirmPresenter createPresenter() {
        return new ConfirmPresenter(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        Bundle bundle = getIntent().getExtras();
        mBean = (ConfirmBean) bundle.getSerializable("bean");
        mDes = bundle.getString("des");
        // The coupon flag is passed to pay unchanged. The total is only displayed, with two
        // decimals; for example, 12.5 becomes ￥12.50.
        mIsCoupon = bundle.getInt("isCoupon");
        ((TextView) findViewById(R.id.tv_money)).setText(String.format(Locale.CHINA, "￥%.2f", bundle.getDouble("total")));
        ((TextView) findViewById(R.id.tv_name)).setText(mBean.product_name + "  x" + mBean.num);
        mIvWx = (CheckBox) findViewById(R.id.iv_wx);
        mIvZfb = (CheckBox) findViewById(R.id.iv_zfb);
        mIvWx.setOnClickListener(this);
        mIvZfb.setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The two check boxes act like radio buttons: tapping one forces the other off.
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
                // The address is checked before anything else, since every pay call sends
                // addressId.
                if (TextUtils.isEmpty(mBean.addressId)) {
                    toast("请先添加收货地址");
                    return;
                }
                if (mIvWx.isChecked()) {
                    if (!BaseApp.api.isWXAppInstalled()) {
                        toast("请先安装微信");
                        return;
                    }
                    // Pay type 2 is sent for WeChat and 1 for Alipay.
                    presenter.pay(rootView, mBean.num, mBean.specsId, mBean.addressId, 2, mDes, mIsCoupon);
                } else if (mIvZfb.isChecked()) {
                    presenter.pay(rootView, mBean.num, mBean.specsId, mBean.addressId, 1, mDes, mIsCoupon);
                } else {
                    toast("请选择支付方式");
                }
                break;
        }
    }

    @Override
    public void model(ConfirmBean entity) {
    }

    @Override
    public void aboutData(AboutBean bean) {
    }

    @Override
    public void success(final PayBean data) {
        // A non-empty alipay string takes precedence. weixin is used only otherwise, and with
        // neither present nothing happens.
        if (!TextUtils.isEmpty(data.alipay)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, so it runs off the main thread;
                    // true asks the SDK to show its loading indicator.
                    Map<String, String> result = new PayTask(PayOrderActivity.this).payV2(data.alipay, true);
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
            // Finishes right after sending; this activity does not receive the WeChat payment
            // result.
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) return;
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // Only status 9000 counts as paid. Any other status keeps the screen open and points
            // the user to the order list to retry.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                toast("支付成功");
                finishActivity();
            } else {
                toast("支付失败，可在我的订单中继续支付");
            }
        }
    };
}
