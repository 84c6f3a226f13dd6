/*
 * Shows one order's details and, for one order type, lets the user complete or cancel it. On setup
 * it reads orderId and type from the launching intent, asks the presenter for the order, and sets
 * button visibility from type alone. The presenter's result later arrives in model, which fills
 * every label. The cancel button opens a confirmation layer that calls the presenter. The go
 * button sends a finish request directly and closes the screen on success. The look button opens
 * the express info screen for the same order.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.OrderInfoBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.presenter.OrderInfoPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.base.EntityView;
import com.rey.material.widget.Button;

import java.util.HashMap;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class OrderInfoActivity extends ToolBarColorActivity<OrderInfoPresenter> implements EntityView<OrderInfoBean> {

    @Override
    protected String provideTitle() {
        return "订单详情";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_info;
    }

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
    @Bind(R.id.btn_look)
    Button mBtnLook;
    @Bind(R.id.btn_go)
    Button mBtnGo;
    @Bind(R.id.btn_cancel)
    Button mBtnCancel;
    /**
     * Read from the intent extras. It is used by the order info request, the cancel call, the
     * finish request and the express screen.
     */
    private String mOrderId;
    /**
     * The launching intent's extras, kept so the bundle can be reused when opening the express
     * screen.
     */
    private Bundle mBundle;
    private int mType;
    private OrderInfoBean data;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The activity must be started with extras, since getString and getInt are called on the
        // result directly. A missing type reads as 0, which leaves all buttons hidden.
        mBundle = getIntent().getExtras();
        mOrderId = mBundle.getString("orderId");
        mType = mBundle.getInt("type");
        // The request starts before the button visibility is set. Its result reaches model later,
        // so the visibility chosen below depends only on type, not on the loaded order.
        presenter.orderInfo(rootView, mOrderId);

        mBtnLook.setVisibility(View.GONE);
        mBtnGo.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);

        // these states show no extra buttons
        if (mType == 1 || mType == 3 || mType == 4 || mType == 5) {
        }

        // For example, type 6 shows go and cancel. Every other type, including 1 through 5, keeps
        // all three buttons hidden.
        if (mType == 6) {
            mBtnGo.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(getContext());
    }

    @Override
    public void model(OrderInfoBean model) {
        data = model;
        mTvName.setText("收货人：" + model.trueName + " " + model.tel);
        mTvAddress.setText("收货地址：" + model.area + model.address);
        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(model.list_img), mIvPic, 1);
        mTvProductName.setText(model.product_name);
        mTvSpecs.setText(model.specs_name);
        mTvNum.setText("×" + model.num);
        mTvPrice.setText("¥" + model.orders_total);
        mTvFee.setText(model.freight + "元");
        mTvOrderId.setText(model.orderId);
        mTvUserId.setText(model.memberId);
        mTvTime.setText(model.create_time);
        // A pay_method of 1 shows the Alipay label; any other value, including 0, shows WeChat.
        mTvPaymethod.setText(model.pay_method == 1 ? "支付宝" : "微信");
        mTvRemark.setText(model.leave_word);

        // The parentheses make freight + orders_total evaluate on its own before it joins the
        // prefix. Without them each value would be appended as separate text: for numbers 10 and
        // 90, the label shows ¥ 100 rather than ¥ 1090.
        mTvTotalPrice.setText("¥ " + (model.freight + model.orders_total));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_go, R.id.btn_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancelling goes through a confirmation layer. Closing it by an outside tap, the
                // back key or the dismiss view does nothing else; only the affirm view calls the
                // presenter.
                AnyLayer.with(getContext())
                        .contentView(R.layout.pop_cache)
                        .backgroundColorRes(R.color.dialog_bg)
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                            @Override
                            public void onShowing(@NonNull AnyLayer anyLayer) {
                                // The title text is set each time the layer shows, rather than
                                // coming from the layout.
                                TextView tvTitle = anyLayer.getView(R.id.tv_title);
                                tvTitle.setText("确定取消？");
                            }

                            @Override
                            public void onShown(@NonNull AnyLayer anyLayer) {

                            }
                        })
                        .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                            @Override
                            public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                                anyLayer.dismiss();
                            }
                        })
                        .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                            @Override
                            public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                                anyLayer.dismiss();
                                // The layer is dismissed before the request is sent. The value 1
                                // and the order id are passed straight to the presenter.
                                presenter.cancel(rootView, 1, mOrderId);
                            }
                        })
                        .show();
                break;
            case R.id.btn_go:
                finishOrder();
                break;
            case R.id.btn_look:
                // Clearing the reused extras bundle drops type and leaves only orderId for the
                // next screen. mType was already copied into a field, so this screen is
                // unaffected.
                mBundle.clear();
                mBundle.putString("orderId", mOrderId);
                startActivity(ExpressInfoActivity.class, mBundle);
                break;
        }
    }

    /**
     * 完成订单
     */
    private void finishOrder() {
        // Same request shape as the team screen's request: the order id is encrypted into one
        // string and sent under the key parameter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", mOrderId);
        final String s = GeneralUtil.encryptParams(map);
        final HashMap<String, Object> map1 = new HashMap<>();
        map1.put("parameter", s);
        // Shown before the request. onSuccess, completeDialog and onError each hide it, so it
        // closes however the call ends.
        showDyDialog();
        HttpUtils.orderFinish(new SubscriberRes<List<String>>(rootView) {
            @Override
            public void onSuccess(List<String> model) {
                hideDyDialog();
                // A successful finish closes this screen without refreshing anything on it first.
                finish();
            }

            @Override
            public void completeDialog() {
                hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideDyDialog();
                // The dialog is hidden before the base error handling runs.
                super.onError(e);
            }
        }, map1);
    }
}
