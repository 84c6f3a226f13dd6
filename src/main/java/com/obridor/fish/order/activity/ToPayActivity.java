package com.obridor.fish.order.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.PayUtils;
import com.obridor.fish.base.http.AppImpl;
import com.peldazo.diaoyu.wxapi.bean.WXPayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pays new orders with WeChat: "orders" (the order numbers) and "payment" (the amount) come from
 * the order confirmation. order/applyPayment prepares the payment, which PayUtils hands to WeChat
 * with "[nos]&amount" as its extra data for the success screen. activity lets WXPayEntryActivity
 * close this screen once paid.
 */
public class ToPayActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    public static Activity activity;
    private final int PAY = 1;
    List<String> orders;
    String payment;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_to_pay;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        settitle("支付订单");
        initGoBack();
        orders = (List<String>) getIntent().getSerializableExtra("orders");
        if (orders == null) {
            orders = new ArrayList<>();
        }
        payment = getIntent().getStringExtra("payment");
        TextView tvMoney = findViewById(R.id.tv_money);
        tvMoney.setText("¥" + payment);
        findViewById(R.id.tv_pay).setOnClickListener(v -> {
            if (ToolUtils.isFastClick()) {
                return;
            }
            presenter.payOrder(PAY, orders);
        });
    }

    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        if (what == PAY) {
            WXPayBean bean = ToolUtils.returnObj(obj, WXPayBean.class);
            if (bean != null) {
                PayUtils.payWechat(this, bean, orders.toString() + "&" + payment);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
