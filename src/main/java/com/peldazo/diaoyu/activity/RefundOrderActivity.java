/*
 * Shows the refund request for one order and lets the user act on it. initAllMembersView reads
 * orderId from the launching Intent and asks the presenter to load it. model, the EntityView
 * callback, fills the views from the returned OrderInfoBean and reveals action buttons according
 * to refund_status and refund_type. A button click goes to onViewClicked, which either opens
 * ExpressInfoActivity or opens a confirm dialog through agree. Confirming that dialog calls
 * presenter.agree or presenter.refuse with a numeric code. mOrderId, set once at start, is the key
 * for the load and for every action.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.rey.material.widget.Button;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class RefundOrderActivity extends ToolBarColorActivity<OrderInfoPresenter> implements EntityView<OrderInfoBean>{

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
    @Bind(R.id.tv_reason)
    TextView mTvReason;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_id)
    TextView mTvId;
    @Bind(R.id.iv_evidence)
    ImageView mIvEvidence;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_fee)
    TextView mTvFee;
    @Bind(R.id.tv_no)
    TextView mTvNo;
    @Bind(R.id.tv_order_time)
    TextView mTvOrderTime;
    @Bind(R.id.tv_order_id)
    TextView mTvOrderId;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.btn_reject)
    Button mBtnReject;
    @Bind(R.id.btn_look)
    Button mBtnLook;
    @Bind(R.id.btn_agree)
    Button mBtnAgree;
    @Bind(R.id.btn_refuse)
    Button mBtnRefuse;
    @Bind(R.id.btn_wait)
    Button mBtnWait;
    @Bind(R.id.btn_get)
    Button mBtnGet;
    /**
     * Holds the launch extras and is reused in onViewClicked, where it is cleared and refilled to
     * carry orderId to ExpressInfoActivity.
     */
    private Bundle mBundle;
    /**
     * Set once from the extras. Every presenter call and the express-info launch use this value.
     */
    private String mOrderId;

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
        return R.layout.activity_refund_order_info;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Precondition: the launching Intent must carry an extras Bundle with an "orderId" string.
        // getExtras returns null when there are none, and the next line would then throw.
        mBundle = getIntent().getExtras();
        mOrderId = mBundle.getString("orderId");
        // The load starts only here. The views stay unfilled and every action button stays as the
        // layout declares it until model runs.
        presenter.orderInfo(rootView,mOrderId);
    }

    @Override
    public OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(getContext());
    }

    /**
     * Only these four ids reach this method; the refuse and wait buttons are not wired to it.
     */
    @OnClick({R.id.btn_agree, R.id.btn_get, R.id.btn_look, R.id.btn_reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                // Each confirm type maps to a presenter call in agree: 1 calls agree with 4, 2
                // calls refuse with 5, and 3 calls agree with 3.
                agree(mOrderId,"同意退款？",1);
                break;
            case R.id.btn_get:
                agree(mOrderId,"确定收到商品并退款？",3);
                break;
            case R.id.btn_look:
                // The launch extras are cleared first, so ExpressInfoActivity receives only
                // orderId and none of the other keys this screen was started with.
                mBundle.clear();
                mBundle.putString("orderId",mOrderId);
                startActivity(ExpressInfoActivity.class,mBundle);
                break;
            case R.id.btn_reject:
                agree(mOrderId,"拒绝退款？",2);
                break;
            default:
                break;
        }
    }

    @Override
    public void model(OrderInfoBean bean) {
        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(bean.list_img),mIvPic,1);
        mTvProductName.setText(bean.product_name);
        mTvSpecs.setText(bean.specs_name);
        mTvNum.setText("×"+bean.num);
        mTvPrice.setText("¥"+bean.orders_total);
        mTvReason.setText(bean.refund_reason);
        // The empty-string prefix makes the argument a String whatever the field's type, so
        // setText never receives a bare int, which it would read as a resource id.
        mTvMoney.setText(""+bean.orders_total);
        mTvTime.setText(bean.refund_apply_time);
        mTvId.setText(bean.refund_number);
        // tui_address must be non-null. Only the first image is shown; the buyer may have sent none.
        if (bean.refund_images != null && !bean.refund_images.isEmpty())
        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(bean.refund_images.get(0)),mIvEvidence,1);
        mTvName.setText("收货人："+bean.tui_address.trueName+" "+bean.tui_address.tel);
        mTvAddress.setText("收货地址："+bean.tui_address.area+bean.tui_address.address);
        // The fee is shown with the 元 currency suffix appended after the freight value.
        mTvFee.setText(bean.freight+"元");
        mTvNo.setText(bean.orderId);
        mTvOrderTime.setText(bean.create_time);
        mTvOrderId.setText(bean.memberId);
        // The parentheses make freight + orders_total evaluate before the prefix is joined. If
        // both are numbers they are added: 10 and 99 show "¥ 109". Without the parentheses the two
        // values would be appended as text and show "¥ 1099".
        mTvTotalPrice.setText("¥ "+(bean.freight+bean.orders_total));
        // Buttons are only ever switched to VISIBLE here, never hidden again. Status 1 shows
        // reject and agree. Status 2 with type 2 shows look and get when a courier number exists,
        // and wait otherwise. Status 3 shows refuse. Any other combination shows none.
        if(bean.refund_status == 1){
            mBtnReject.setVisibility(View.VISIBLE);
            mBtnAgree.setVisibility(View.VISIBLE);
        }else if (bean.refund_status == 2){
            if(bean.refund_type == 2){
                // TextUtils.isEmpty treats null and "" alike, so either value counts as no courier
                // number and shows the wait button.
                if( !TextUtils.isEmpty(bean.refund_courier_number)){
                    mBtnLook.setVisibility(View.VISIBLE);
                    mBtnGet.setVisibility(View.VISIBLE);
                }else {
                    mBtnWait.setVisibility(View.VISIBLE);
                }
            }
        }else if(bean.refund_status == 3){
            mBtnRefuse.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows a centred confirm dialog titled with text. On confirm, type 1 calls agree with 4,
     * type 2 calls refuse with 5 and type 3 calls agree with 3.
     */
    private void agree(String orderId,String text,int type){
        // The dialog uses the pop_cache layout, centred, and closes on a touch outside it or on
        // the back key. Neither of those, nor tv_dismiss, calls the presenter; only tv_affirm
        // does.
        AnyLayer.with(getContext())
                .contentView(R.layout.pop_cache)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)//按退回键取消显示
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        // The title is set in onShowing, before the layer is visible, so the
                        // prompt text is already there when it appears.
                        TextView title = (TextView)anyLayer.getView(R.id.tv_title);
                        title.setText(text);
                    }
                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // The dialog closes before the presenter call. A type other than 1, 2 or 3
                        // therefore just closes it and sends nothing.
                        anyLayer.dismiss();
                        if(type == 1){ //同意退款
                            presenter.agree(rootView,orderId,4);
                        }else if (type ==2){ //拒绝退款
                            presenter.refuse(rootView,orderId,5);
                        }else if (type == 3){ //收到退货，退款
                            presenter.agree(rootView,orderId,3);
                        }
                    }
                })
                .show();
    }

}
