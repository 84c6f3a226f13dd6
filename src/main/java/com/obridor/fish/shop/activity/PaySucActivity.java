/*
 * Payment-success screen. onCreate splits the "extra" intent string on "&" into an order number
 * and an amount, shows both, and requests the order detail under code DETAIL. onSuc keeps the
 * parsed order and shows the phone button only when the order needs delivery and has a shop phone.
 * Tapping that button opens the dialer with the shop's number, and the close icon finishes the
 * screen.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.order.bean.OrderBean;

public class PaySucActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.tv_orderId)
    TextView tvOrderIds;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.item_goods_money)
    CommonItem itemMoney;
    String extra;
    /**
     * Request code for the order-detail call, matched in onSuc.
     */
    private final int DETAIL = 101;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Stays null until the detail response arrives, so a phone tap before then does nothing.
     */
    private OrderBean orderBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_pay_suc;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extra = getIntent().getStringExtra("extra");
        // Example: "[A1]&12.50" gives the order text "[A1]", shown as is, and the amount "12.50";
        // the brackets are stripped only for the detail request. With no "&", arr[1] throws and
        // the catch skips the remaining labels and the request.
        String[] arr = extra.split("&");
        try {
            tvMoney.setText(getString(R.string.str_money, arr[1]));
            itemMoney.rightText.setText(getString(R.string.str_money, arr[1]));
            tvOrderIds.setText("订单编号：" + arr[0]);
            presenter.getOrderDetail(DETAIL, arr[0].replace("[", "").replace("]", ""));
        } catch (Exception e) {

        }

    }

    @OnClick({R.id.img_close, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_phone:

                // Covers a tap that comes before onSuc has stored the order.
                if (orderBean != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only fills in the number in the dialer, so the user still places
                    // the call and no call permission is used.
                    Uri data = Uri.parse("tel:" + orderBean.getShop_phone());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSuc(int what, Object response) {
        super.onSuc(what, response);
        if (what == DETAIL) {
            OrderBean bean = (OrderBean) ToolUtils.returnObj(response, OrderBean.class);
            orderBean = bean;
            //是否需要发货
            if (orderBean != null && orderBean.isNeed_send() && orderBean.getShop_phone() != null) {
                tvPhone.setVisibility(View.VISIBLE);
            } else {
                tvPhone.setVisibility(View.GONE);
            }
        }
    }
}
