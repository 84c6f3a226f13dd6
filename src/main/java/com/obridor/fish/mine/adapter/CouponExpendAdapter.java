/*
 * Shows one coupon use per DeductBean in item_coupon_expend rows: the shop name, the order number
 * after the 订单号： label, and the used award amount after a ￥ sign.
 */
package com.obridor.fish.mine.adapter;

import android.content.Context;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.order.bean.DeductBean;

import java.util.List;

/**
 * 优惠券使用
 */

public class CouponExpendAdapter extends CommonAdapter<DeductBean> {
    public CouponExpendAdapter(Context context, List<DeductBean> items) {
        super(context, R.layout.item_coupon_expend, items);
    }

    @Override
    public void convert(ViewHolder holder, DeductBean bean) throws Exception {
        // The shop name is read straight through getShop_info(), so each item needs a shop info
        // bean.
        holder.setText(R.id.tv_shop_name, bean.getShop_info().getShop_name());
        holder.setText(R.id.tv_order_num, "订单号：" + bean.getOrder_no());
        holder.setText(R.id.tv_money, "￥" + bean.getUsed_award_money_amount());


    }
}
