/*
 * Renders the shop-side order list. Each row shows the buyer's avatar and nickname, a status
 * header, the order number and time, a nested goods list from OrderGoodsAdapter, the paid and
 * total amounts, a contact number and a delivery or self-pickup tag. Only status 1 shows
 * tv_cancel_after, and a tap on it hands the whole OrderBean to the OnClickListener given to the
 * constructor.
 */
package com.obridor.fish.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.order.bean.OrderBean;

import java.util.List;

public class ShopOrderAdapter extends CommonAdapter<OrderBean> {
    private OnClickListener listener;

    public ShopOrderAdapter(Context mContext, List<OrderBean> mData, OnClickListener listener) {
        super(mContext, R.layout.item_shop_order, mData);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final OrderBean orderBean) throws Exception {
        ImageView img_avatar = holder.getView(R.id.img_avatar);
        // The avatar is circle-cropped. This binding needs getUser_info() to return a non-null
        // object for every order.
        Glide.with(mContext).load(orderBean.getUser_info().getUrl_avator()).circleCrop().into(img_avatar);
        holder.setText(R.id.tv_nickname, orderBean.getUser_info().getNick_name());
        TextView tv_status = holder.getView(R.id.tv_status);
        RelativeLayout rl_top = holder.getView(R.id.rl_top);
        final View tv_cancel_after = holder.getView(R.id.tv_cancel_after);
        // Selection is cleared first so a recycled row does not keep the selected header of an
        // order it showed earlier.
        rl_top.setSelected(false);
        // Status 4 shows 已核销 and disables the header. Status 1 shows 用户下单购买 with tv_cancel_after
        // visible. Any other value is shown as 用户取消订单, with the header enabled and selected.
        if (orderBean.getStatus() == 4) {
            rl_top.setEnabled(false);
            tv_status.setText("已核销");
            tv_cancel_after.setVisibility(View.GONE);
        } else {
            if (orderBean.getStatus() == 1) {
                rl_top.setEnabled(true);
                tv_status.setText("用户下单购买");
                tv_cancel_after.setVisibility(View.VISIBLE);
            } else {
                rl_top.setEnabled(true);
                rl_top.setSelected(true);
                tv_status.setText("用户取消订单");
                tv_cancel_after.setVisibility(View.GONE);
            }
        }
        // The handler is set on every bind so it captures this row's order. A null listener makes
        // the tap do nothing.
        tv_cancel_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCancelAfter(orderBean);
            }
        });
        holder.setText(R.id.tv_order_num, "订单号：" + orderBean.getOrder_no());
        holder.setText(R.id.tv_time, "下单时间:" + orderBean.getCreate_time());
        RecyclerView rv = holder.getView(R.id.rv);
        // The nested adapter is rebuilt per bind, and an empty goods list skips this setup.
        if (!CollectionUtil.isEmpty(orderBean.getWares_datas())) {
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext, orderBean.getWares_datas());
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setAdapter(adapter);
        }

        // 实付 shows getMoney_pay and 总价 shows getMoney_total, both formatted through dou_money.
        holder.setText(R.id.tv_real_payment, "实付：" + mContext.getString(R.string.dou_money, orderBean.getMoney_pay()));
        holder.setText(R.id.tv_all_money, "总价：" + mContext.getString(R.string.dou_money, orderBean.getMoney_total()));
        holder.setText(R.id.tv_phone, "联系方式：" + orderBean.getShop_phone());
        // delivery or self-pickup label
        if (orderBean.isNeed_send()) {
            holder.setVisible(R.id.tv_send, true);
            holder.setVisible(R.id.tv_self, false);
        } else {
            holder.setVisible(R.id.tv_send, false);
            holder.setVisible(R.id.tv_self, true);
        }
    }

    /**
     * The single callback receives the full OrderBean rather than just its number.
     */
    public interface OnClickListener {

        void onCancelAfter(OrderBean orderBean);
    }
}
