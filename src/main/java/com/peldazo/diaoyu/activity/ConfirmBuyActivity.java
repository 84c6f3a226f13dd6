/*
 * Order confirmation screen for one product spec and quantity passed in the launch extras. On
 * start it asks the presenter for the order details and for the coupon settings. model() fills the
 * product views, computes the subtotal and attaches the coupon switch, and aboutData() enables
 * that switch and stores the coupon cap ratio. Picking an address goes through AddrActivity, and
 * the result is merged into the stored bean. The buy button hands the bean, total, note and coupon
 * flag to PayOrderActivity and closes this screen. The fields mConfirmBean, mTotal, iscoup and
 * mXfqM carry state between these callbacks.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.bean.AddrBean;
import com.peldazo.diaoyu.bean.ConfirmBean;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.presenter.ConfirmPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.PayView;

public class ConfirmBuyActivity extends ToolBarColorActivity<ConfirmPresenter> implements PayView<ConfirmBean> {

    @Bind(R.id.tv_receiver)
    TextView mTvReceiver;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_spec)
    TextView mTvSpec;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_express)
    TextView mTvExpress;
    @Bind(R.id.et_des)
    EditText mEtDes;
    @Bind(R.id.iv_img)
    ImageView iv_img;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.xfq_sw)
    Switch mSwitch;
    @Bind(R.id.tv_xfq_ye)
    TextView tvXfq;

    /**
     * Request code for the address picker, matched again in onActivityResult.
     */
    private static final int ADDR_CODE = 100;
    /**
     * Stays null until model() runs, and while it is null both the buy button and an address
     * result are ignored.
     */
    private ConfirmBean mConfirmBean;
    /**
     * The total shown and sent to payment, recomputed on every toggle of the coupon switch.
     */
    private double mTotal;
    /**
     * Holds 1 while the coupon switch is on and 0 while it is off, and is passed to payment as
     * isCoupon.
     */
    private int iscoup;
    /**
     * The fraction of the subtotal that a coupon may cover. It stays 0 until aboutData() sets it,
     * which caps the coupon deduction at 0.
     */
    private double mXfqM;
    

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        Bundle bundle = getIntent().getExtras();
        // Quantity and spec id are read as strings and passed to the presenter unchanged.
        String n = bundle.getString("num");
        String s = bundle.getString("specsId");
        presenter.addOrderInfo(rootView, n,s);
        presenter.about(rootView);
    }

    @Override
    public ConfirmPresenter createPresenter() {
        return new ConfirmPresenter(getContext());
    }

    @OnClick({R.id.ll_add_info, R.id.tv_express, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_info:
                startActivityForResult(AddrActivity.class, ADDR_CODE);
                break;
            case R.id.btn_buy:
                // Buying is ignored until the order details have arrived.
                if (mConfirmBean == null) return;
                String des = mEtDes.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mConfirmBean);
                bundle.putDouble("total", mTotal);
                bundle.putString("des", des);
                bundle.putInt("isCoupon",iscoup);
                startActivity(PayOrderActivity.class, bundle);
                // Finishing after the launch keeps this screen from coming back when the user
                // leaves the payment screen.
                finish();
        }
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_confirm_buy;
    }

    @Override
    protected String provideTitle() {
        return "确认订单";
    }

    @Override
    public void model(final ConfirmBean data) {
        mConfirmBean = data;
        showInfo(mConfirmBean);
        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(data.list_img),iv_img,1);
        mTvName.setText(data.product_name);
        mTvSpec.setText(data.specs_name);
        mTvPrice.setText("¥ " + data.sell_price);
        mTvNum.setText(data.num + "件");
        mTvExpress.setText("快递"+data.freight+"元");
        tvXfq.setText("是否使用消费券" + "("+ data.coupon_money +")");
        // The subtotal is final so the switch listener can capture it, and each toggle recomputes
        // from this base instead of from the current mTotal.
        final double subtotal = data.sell_price * data.num + data.freight;
        mTotal = GeneralUtil.doubleFormat(subtotal);
        mTvTotalPrice.setText("合计：¥" + mTotal);
        // Each new bean resets the coupon flag to off, matching the full-subtotal total just
        // shown.
        iscoup = 0;
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                {
                    iscoup = 1;
                    // The deduction is the smaller of the coupon balance c and the cap m. For
                    // example, price 20 × 3 plus freight 5 gives a subtotal of 65, and a ratio of
                    // 0.1 gives m = 6.5. A coupon of "4" then yields 61, while a coupon of "10" is
                    // capped and yields 58.5.
                    double m = subtotal * mXfqM;
                    // coupon_money is a string, and Double.parseDouble throws
                    // NumberFormatException if it is not numeric.
                    double c = Double.parseDouble(data.coupon_money);
                    if (c < m) {
                        mTotal = GeneralUtil.doubleFormat(subtotal - c);
                    } else
                        mTotal = GeneralUtil.doubleFormat(subtotal - m);
                    mTvTotalPrice.setText("合计：¥" + mTotal);
                }else
                {
                    iscoup = 0;
                    mTotal = GeneralUtil.doubleFormat(subtotal);
                    mTvTotalPrice.setText("合计：¥" + mTotal);
                }
            }
        });
    }

    @Override
    public void aboutData(AboutBean bean) {
        mSwitch.setEnabled(true);
        // coupon_max is treated as a percentage, and dividing by 100.0 keeps the result
        // fractional, so 30 becomes 0.3.
        mXfqM = bean.coupon_max/100.0;
    }

    @Override
    public void success(PayBean bean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the current address unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDR_CODE:
                    Bundle bundle = data.getExtras();
                    AddrBean addrBean = (AddrBean) bundle.getSerializable("addrInfo");
                    // The chosen address is copied into the bean so that it reaches
                    // PayOrderActivity with the rest of the order.
                    if (mConfirmBean == null) return;
                    mConfirmBean.trueName = addrBean.trueName;
                    mConfirmBean.tel = addrBean.tel;
                    mConfirmBean.area = addrBean.area;
                    mConfirmBean.address = addrBean.address;
                    mConfirmBean.addressId = addrBean.addressId;
                    showInfo(mConfirmBean);
                    break;
            }
        }
    }

    private void showInfo(ConfirmBean data) {
        // If any of the address, name or phone is empty, only the address line is replaced with
        // the prompt, and the receiver line keeps its previous text.
        if (TextUtils.isEmpty(data.address) || TextUtils.isEmpty(data.trueName) || TextUtils.isEmpty(data.tel)) {
            mTvAddress.setText("请设置收货地址");
        } else if (!TextUtils.isEmpty(data.address) || !TextUtils.isEmpty(data.trueName) || !TextUtils.isEmpty(data.tel)) {
            mTvReceiver.setText("收货人：" + data.trueName+" "+data.tel);
            mTvAddress.setText("收货地址：" + data.area + data.address);
        }
    }
}
