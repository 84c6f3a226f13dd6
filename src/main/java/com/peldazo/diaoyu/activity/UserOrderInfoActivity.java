/*
 * Shows the details of a single order and offers refund or review actions, chosen by the order
 * type passed in the launch extras. On start it reads orderId and type, asks OrderInfoPresenter
 * for the order and sets which buttons are visible. The presenter later delivers an OrderInfoBean
 * to model, which fills the texts, image, coupon row and QR code and keeps the bean in data. The
 * click handler reads data, so neither action starts another activity until model has run. Refund
 * goes through a confirmation layer before opening ApplyRefundActivity, while review opens
 * EvaluateActivity directly.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.OrderInfoBean;
import com.peldazo.diaoyu.presenter.OrderInfoPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.base.EntityView;
import com.rey.material.widget.Button;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class UserOrderInfoActivity extends ToolBarColorActivity<OrderInfoPresenter> implements EntityView<OrderInfoBean> {


    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.iv_pic)
    ImageView mIvPic;
    @Bind(R.id.tv_product_name)
    TextView mTvProductName;
    @Bind(R.id.tv_specs)
    TextView mTvSpecs;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_fee)
    TextView mTvFee;
    @Bind(R.id.tv_order_id)
    TextView mTvOrderId;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_user_id)
    TextView mTvUserId;
    @Bind(R.id.tv_paymethod)
    TextView mTvPaymethod;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.tv_express)
    TextView mTvExpress;
    @Bind(R.id.btn_refund)
    Button mBtnRefund;
    @Bind(R.id.btn_look)
    Button mBtnLook;
    @Bind(R.id.btn_buy)
    Button mBtnBuy;
    @Bind(R.id.btn_evaluate)
    Button mBtnEvaluate;
    @Bind(R.id.ll_xfq)
    LinearLayout mLLXfq;
    @Bind(R.id.tv_xfq)
    TextView mTvXfq;
    @Bind(R.id.iv_qr_code)
    ImageView mIvQRCode;
    /**
     * Holds the launch extras. It is also reused as the argument bundle when opening
     * EvaluateActivity.
     */
    private Bundle mBundle;
    private String mOrderId;
    /**
     * Order type from the launch extras. Values 1 to 4 pick a button set; any other value leaves
     * the layout's defaults.
     */
    private int mType;
    /**
     * Last order delivered by model. It is null until the presenter responds, and both click paths
     * check for that.
     */
    private OrderInfoBean data;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_order_info;
    }

    @Override
    protected String provideTitle() {
        return "订单详情";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // A missing type key is read by getInt as 0. That value matches no case in the switch
        // below, so the buttons keep their layout state.
        mBundle = getIntent().getExtras();
        mOrderId = mBundle.getString("orderId");
        mType = mBundle.getInt("type");
        // The order arrives through model rather than being returned here, so none of the setup
        // below depends on data.
        presenter.orderInfo(rootView, mOrderId);

        // Buy and look are hidden for every type; only refund and evaluate vary by type.
        mBtnBuy.setVisibility(View.GONE);
        mBtnLook.setVisibility(View.GONE);
        // 按订单类型切换退款、评价按钮
        switch (mType) {
            // Type 1 keeps refund visible and relabels it "退款". Type 2 keeps whatever the layout
            // declares for both buttons.
            case 1:
                mBtnRefund.setText("退款");
                break;
            case 2:
                break;
            // Type 3 swaps refund for evaluate. Type 4 hides both, leaving this screen with no
            // action buttons.
            case 3:
                mBtnRefund.setVisibility(View.GONE);
                mBtnEvaluate.setVisibility(View.VISIBLE);
                break;
            case 4:
                mBtnRefund.setVisibility(View.GONE);
                mBtnEvaluate.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void model(OrderInfoBean data) {
        // The bean is stored before any view is filled, so the click handlers read the same order
        // that the screen shows.
        this.data = data;
        mTvName.setText("收货人：" + data.trueName + " " + data.tel);
        mTvAddress.setText("收货地址：" + data.area + data.address);

        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(data.list_img), mIvPic, 1);

        mTvProductName.setText(data.product_name);
        mTvSpecs.setText(data.specs_name);
        mTvNum.setText("×" + data.num);
        mTvPrice.setText("¥" + data.orders_total);
        mTvFee.setText(data.freight + "元");
        mTvOrderId.setText(data.orderId);
        mTvUserId.setText(data.memberId);
        mTvTime.setText(data.create_time);
        // pay_method 1 shows the Alipay label. Every other value, including 0 or an unknown code,
        // shows the WeChat label.
        mTvPaymethod.setText(data.pay_method == 1 ? "支付宝" : "微信");
        mTvExpress.setText(data.company_name);
        mTvRemark.setText(data.leave_word);
        // The parentheses make freight and orders_total combine before the currency prefix is
        // joined. With numeric values 8 and 92 this shows ¥ 100; without the parentheses it would
        // show ¥ 892.
        mTvTotalPrice.setText("¥ " + (data.freight + data.orders_total));

        // is_use_coupon 0 hides the coupon row. Any other value shows the row with use_coupon as
        // its text.
        if (data.is_use_coupon == 0) {
            mLLXfq.setVisibility(View.GONE);
        } else {
            mLLXfq.setVisibility(View.VISIBLE);
            mTvXfq.setText(data.use_coupon);
        }
        //二维码
        if (!TextUtils.isEmpty(data.qcode_str)) {
            mIvQRCode.setVisibility(View.VISIBLE);
            // CodeUtils draws a 260 by 260 pixel code from qcode_str, with null as the logo. When
            // the string is null or empty, the image view keeps the visibility the layout gives
            // it.
            mIvQRCode.setImageBitmap(CodeUtils.createImage(data.qcode_str, 260, 260, null));

        }


    }


    @OnClick({R.id.btn_refund, R.id.btn_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refund:
                // Builds a centred layer from pop_cache that can be closed by touching outside it
                // or pressing back. Its title text is set in onShowing through the layer's own
                // getView.
                AnyLayer.with(getContext())
                        .contentView(R.layout.pop_cache)
                        .backgroundColorRes(R.color.dialog_bg)
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                            @Override
                            public void onShowing(AnyLayer anyLayer) {
                                ((TextView) (anyLayer.getView(R.id.tv_title))).setText("确定退款？");
                            }

                            @Override
                            public void onShown(AnyLayer anyLayer) {
                            }
                        })
                        .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View v) {
                                anyLayer.dismiss();
                            }
                        })
                        .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View v) {
                                // The layer is dismissed before the null check, so confirming with
                                // no loaded order just closes it. The local Bundle shadows the
                                // mBundle field, which leaves the launch extras untouched.
                                // refund_type from the order, not mType, is passed on as "type".
                                anyLayer.dismiss();
                                if (data == null) return;
                                Bundle mBundle = new Bundle();
                                mBundle.putString("orderId", data.orderId);
                                mBundle.putInt("type", data.refund_type);
                                startActivity(ApplyRefundActivity.class, mBundle);
                            }
                        })
                        .show();
                break;
            case R.id.btn_evaluate:
                if (data == null) break;
                // Unlike the refund path, this reuses the field bundle holding the launch extras.
                // clear removes orderId and type first, so EvaluateActivity receives only the four
                // keys put below.
                mBundle.clear();
                mBundle.putString("specs_name", data.specs_name);
                mBundle.putString("orderId", data.orderId);
                mBundle.putString("list_img", data.list_img);
                mBundle.putString("product_name", data.product_name);
                startActivity(EvaluateActivity.class, mBundle);
                break;
        }
    }

}
