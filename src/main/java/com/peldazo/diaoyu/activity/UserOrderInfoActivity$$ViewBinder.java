/*
 * Connects the views of UserOrderInfoActivity's layout to its @Bind fields, wires two of its
 * buttons to its click handler, and later releases those fields. bind looks up each view by
 * resource id inside source, casts it to the field's declared type and stores it on the target.
 * The refund and evaluate buttons also get a listener that forwards every accepted tap to the
 * target's onViewClicked. unbind sets every field that bind assigned back to null, so the target
 * no longer holds references into the view tree.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.rey.material.widget.Button;

/**
 * T may be UserOrderInfoActivity or any subclass of it. The fields written here are
 * package-private in the activity, which is why this class sits in the same package.
 */
public class UserOrderInfoActivity$$ViewBinder<T extends UserOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Only the refund and evaluate lookups use it again
        // after the cast, to attach a click listener.
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
        target.mIvPic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
        target.mTvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'mTvProductName'");
        view = finder.findRequiredView(source, R.id.tv_specs, "field 'mTvSpecs'");
        target.mTvSpecs = (TextView) finder.castView(view, R.id.tv_specs, "field 'mTvSpecs'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_fee, "field 'mTvFee'");
        target.mTvFee = (TextView) finder.castView(view, R.id.tv_fee, "field 'mTvFee'");
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
        target.mTvOrderId = (TextView) finder.castView(view, R.id.tv_order_id, "field 'mTvOrderId'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_user_id, "field 'mTvUserId'");
        target.mTvUserId = (TextView) finder.castView(view, R.id.tv_user_id, "field 'mTvUserId'");
        view = finder.findRequiredView(source, R.id.tv_paymethod, "field 'mTvPaymethod'");
        target.mTvPaymethod = (TextView) finder.castView(view, R.id.tv_paymethod, "field 'mTvPaymethod'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        target.mTvRemark = (TextView) finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
        target.mTvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_express, "field 'mTvExpress'");
        target.mTvExpress = (TextView) finder.castView(view, R.id.tv_express, "field 'mTvExpress'");
        // The description names both the field and the handler method because this one view serves
        // both. That text appears in the error message if R.id.btn_refund is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.btn_refund, "field 'mBtnRefund' and method 'onViewClicked'");
        target.mBtnRefund = (Button) finder.castView(view, R.id.btn_refund, "field 'mBtnRefund'");
        // DebouncingOnClickListener drops repeated taps that arrive before the first one has been
        // processed on the main thread. A quick double tap therefore opens the refund confirmation
        // once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // The look and buy buttons are stored but get no listener here. The activity hides both of
        // them on start.
        view = finder.findRequiredView(source, R.id.btn_look, "field 'mBtnLook'");
        target.mBtnLook = (Button) finder.castView(view, R.id.btn_look, "field 'mBtnLook'");
        view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy'");
        target.mBtnBuy = (Button) finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
        // Evaluate shares onViewClicked with refund, and the activity tells the two apart by view
        // id.
        view = finder.findRequiredView(source, R.id.btn_evaluate, "field 'mBtnEvaluate' and method 'onViewClicked'");
        target.mBtnEvaluate = (Button) finder.castView(view, R.id.btn_evaluate, "field 'mBtnEvaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_xfq, "field 'mLLXfq'");
        target.mLLXfq = (LinearLayout) finder.castView(view, R.id.ll_xfq, "field 'mLLXfq'");
        view = finder.findRequiredView(source, R.id.tv_xfq, "field 'mTvXfq'");
        target.mTvXfq = (TextView) finder.castView(view, R.id.tv_xfq, "field 'mTvXfq'");
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQRCode'");
        target.mIvQRCode = (ImageView) finder.castView(view, R.id.iv_qr_code, "field 'mIvQRCode'");
    }

    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.mTvAddress = null;
        target.mIvPic = null;
        target.mTvProductName = null;
        target.mTvSpecs = null;
        target.mTvNum = null;
        target.mTvPrice = null;
        target.mTvFee = null;
        target.mTvOrderId = null;
        target.mTvTime = null;
        target.mTvUserId = null;
        target.mTvPaymethod = null;
        target.mTvRemark = null;
        target.mTvTotalPrice = null;
        target.mTvExpress = null;
        target.mBtnRefund = null;
        target.mBtnLook = null;
        target.mBtnBuy = null;
        target.mBtnEvaluate = null;
        target.mLLXfq = null;
        target.mTvXfq = null;
        target.mIvQRCode = null;
    }
}
