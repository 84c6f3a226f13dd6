/*
 * Lists delivery-fee tiers, one row per tier. Each row shows the distance band, the base price,
 * the order-amount band the tier covers and its discount as a whole percentage.
 */
package com.obridor.fish.order.adapter;

import android.content.Context;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.order.bean.SendFeeInfoBean;

import java.util.List;

public class SendFeeAdapter extends CommonAdapter<SendFeeInfoBean.Details.SendFeeInfo> {
    /**
     * This keeps the list given to the superclass so the last-row test below can read its size.
     */
    List<SendFeeInfoBean.Details.SendFeeInfo> datas;

    public SendFeeAdapter(Context mContext, List<SendFeeInfoBean.Details.SendFeeInfo> mData) {
        super(mContext, R.layout.item_send_fee, mData);
        this.datas = mData;
    }

    @Override
    public void convert(ViewHolder holder, SendFeeInfoBean.Details.SendFeeInfo orderBean) throws Exception {
        holder.setText(R.id.tv_distance, orderBean.getStart_distance() + "-" + orderBean.getEnd_distance());
        holder.setText(R.id.tv_base_price, orderBean.getBase_price() + "");
        // The last tier shows only its start amount with a plus, such as 100+, while earlier tiers
        // show a start-end band, such as 50-100. This relies on the layout position matching the
        // index in datas.
        if (holder.getLayoutPosition() == datas.size() - 1) {
            holder.setText(R.id.tv_order_start_end_money, orderBean.getOrder_start_money() + "+");
        } else {
            holder.setText(R.id.tv_order_start_end_money, orderBean.getOrder_start_money() + "-" + orderBean.getOrder_end_money());
        }
        // The discount fraction is scaled and truncated to an int, so 0.855 becomes 85%.
        holder.setText(R.id.tv_discount, ((int) (orderBean.getDiscount() * 100)) + "%");
    }
}
