/*
 * Shows one order's refund request and its outcome. initAllMembersView reads orderId from the
 * launch extras and asks the presenter to load it. model, the EntityView callback, keeps the
 * returned OrderInfoBean in data, fills the views, and sets a status label. Status 2 reveals
 * tv_tuihuo and status 3 reveals tv_apply. Clicking tv_tuihuo opens FillExpressActivity with
 * product details read from data, so that click depends on model having run first.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class RefundUserActivity extends ToolBarColorActivity<OrderInfoPresenter> implements EntityView<OrderInfoBean>{

    @Bind(R.id.iv_pic)
    ImageView mIvPic;
    @Bind(R.id.tv_product_name)
    TextView mTvProductName;
    @Bind(R.id.tv_specs)
    TextView mTvSpecs;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_reason)
    TextView mTvReason;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_id)
    TextView mTvId;
    @Bind(R.id.tv_tuihuo)
    TextView mTvTuohuo;
    @Bind(R.id.iv_evidence)
    ImageView mIvEvidence;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_apply)
    TextView mTvApply;
    private Bundle mBundle;
    private String mOrderId;
    /**
     * Stays null until model runs. onViewClicked checks it so an early click does nothing.
     */
    private OrderInfoBean data;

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
        return R.layout.activity_refund_user_info;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Precondition: the launching Intent must carry extras with an "orderId" string. Without
        // any extras, getExtras returns null and the next line throws.
        mBundle = getIntent().getExtras();
        mOrderId = mBundle.getString("orderId");
        presenter.orderInfo(rootView,mOrderId);
    }

    @Override
    public OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(getContext());
    }

    @Override
    public void model(OrderInfoBean bean) {
        // The bean is stored before any view is touched, so the click handler can read it.
        data = bean;
        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(bean.list_img),mIvPic,1);
        mTvProductName.setText(bean.product_name);
        mTvSpecs.setText(bean.specs_name);
        mTvNum.setText("×"+bean.num);
        mTvReason.setText(bean.refund_reason);
        mTvMoney.setText(""+bean.orders_total);
        mTvTime.setText(bean.refund_apply_time);
        mTvId.setText(bean.refund_number);

        // The evidence photo is optional when applying; tui_address must be non-null.
        if (bean.refund_images != null && !bean.refund_images.isEmpty())
        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(bean.refund_images.get(0)),mIvEvidence,1);
        mTvName.setText("收货人："+bean.tui_address.trueName+" "+bean.tui_address.tel);
        mTvAddress.setText("收货地址："+bean.tui_address.area+bean.tui_address.address);
        // Status 2 shows "商家已同意" and the tv_tuihuo action; status 3 shows "商家已拒绝" and tv_apply.
        // Any other status leaves the label as the layout sets it and reveals neither.
        if(bean.refund_status == 2){
            mTvStatus.setText("商家已同意");
            mTvTuohuo.setVisibility(View.VISIBLE);
        }else if(bean.refund_status == 3){
            mTvStatus.setText("商家已拒绝");
            mTvApply.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.tv_tuihuo, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tuihuo:
                // A click that lands before the order has loaded returns here without starting
                // anything.
                if(data == null){
                    return;
                }
                // A new Bundle is built rather than reusing mBundle, so FillExpressActivity
                // receives only these five keys. putString requires each value to be a String.
                Bundle bundle = new Bundle();
                bundle.putString("product_name",data.product_name);
                bundle.putString("num",data.num);
                bundle.putString("list_img",data.list_img);
                bundle.putString("specs_name",data.specs_name);
                bundle.putString("orderId",data.orderId);
                startActivity(FillExpressActivity.class,bundle);

                break;
        }
    }
}
