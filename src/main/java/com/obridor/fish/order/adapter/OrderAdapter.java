/*
 * Renders the user's own order list. Each row shows the shop name, a status label with the buttons
 * that status allows, the amount owed and a nested goods list bound by OrderGoodsAdapter. Delete,
 * pay and cancel taps pass the order number to an optional OnStateListener. Tapping the row, or
 * any nested goods row, opens UserOrderDetailActivity with the number under the "orderNo" extra.
 * Only the three-argument constructor sets the listener.
 */
package com.obridor.fish.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.order.activity.UserOrderDetailActivity;
import com.obridor.fish.order.bean.OrderBean;

import java.util.List;

public class OrderAdapter extends CommonAdapter<OrderBean> {
    /**
     * This stays null under the two-argument constructor. The delete, pay and cancel handlers
     * check it, so those taps then do nothing.
     */
    OnStateListener listener;


    public OrderAdapter(Context mContext, List<OrderBean> mData) {
        super(mContext, R.layout.item_my_order, mData);
    }

    public OrderAdapter(Context mContext, List<OrderBean> mData, OnStateListener listener) {
        super(mContext, R.layout.item_my_order, mData);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final OrderBean orderBean) throws Exception {
        // A fresh nested adapter is made on every bind, so a recycled row never keeps the goods of
        // the order it showed before.
        final OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext, orderBean.getWares_datas());
        RecyclerView rv = holder.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // A tap on a goods row is replayed as a click on the order row's item view, so
                // goods taps act like row taps.
                holder.itemView.performClick();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        final View tv_delete = holder.getView(R.id.tv_delete);
        final View tv_pay = holder.getView(R.id.tv_pay);
        final View tv_get_goods = holder.getView(R.id.tv_get_goods);
        final View tv_cancel = holder.getView(R.id.tv_cancel);
        holder.setText(R.id.tv_shop_name, orderBean.getShop_name());
        TextView tv_state = holder.getView(R.id.tv_state);
        // A recycled row keeps the buttons of the order it showed before: only this state's stay.
        for (View v : new View[]{tv_delete, tv_pay, tv_get_goods, tv_cancel}) v.setVisibility(View.GONE);

        // Status codes map as follows: -1 to -4 means cancelled (delete shown), 0 means awaiting
        // payment (pay and cancel), -5 or -6 means refunded (delete), and 1 or 2 means awaiting
        // verification (get-goods and cancel). Any other code shows 已完成 with no buttons. For
        // example, status 2 shows 待核销 with tv_get_goods and tv_cancel visible.
        if (orderBean.getStatus() == -1 || orderBean.getStatus() == -2
                || orderBean.getStatus() == -3 || orderBean.getStatus() == -4) {
            //已取消
            tv_state.setText("已取消");
            tv_delete.setVisibility(View.VISIBLE);
        } else if (orderBean.getStatus() == 0) {
            //未付款
            tv_state.setText("等待付款");
            tv_pay.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        } else if (orderBean.getStatus() == -6 || orderBean.getStatus() == -5) {
            //已退款
            tv_state.setText("已退款");
            tv_delete.setVisibility(View.VISIBLE);
        } else if (orderBean.getStatus() == 1 || orderBean.getStatus() == 2) {
            //待核销
            tv_state.setText("待核销");
            tv_get_goods.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            //已完成
            tv_state.setText("已完成");
        }

        // The handlers are reattached on every bind so each one captures this row's OrderBean, not
        // the order a recycled view held earlier.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onDel(orderBean.getOrder_no());
            }
        });

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onPay(orderBean.getOrder_no(), orderBean.getMoney_pay());
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCancel(orderBean.getOrder_no());
            }
        });


        // With no deduction the text is only the formatted paid amount. Otherwise the coin count
        // is appended, so paying 12.5 with 30 coins gives the dou_money text for 12.5 followed by
        // +30鱼币.
        if (orderBean.getMoney_deduction() == 0) {
            holder.setText(R.id.tv_all_money, mContext.getString(R.string.dou_money, orderBean.getMoney_pay()));
        } else {
            holder.setText(R.id.tv_all_money, mContext.getString(R.string.dou_money, orderBean.getMoney_pay()) + "+" + orderBean.getUsed_coin_count() + "鱼币");
        }
        // The click is set on the convert view on every bind, so the detail screen always opens
        // for the order this row currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, UserOrderDetailActivity.class)
                        .putExtra("orderNo", orderBean.getOrder_no()));
            }
        });
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch before the nested RecyclerView handles it
                // itself, whenever the row's item view has a click listener.
                return holder.itemView.hasOnClickListeners();
            }
        });
    }

    /**
     * Callbacks for the row buttons, each keyed by the order number. Only onPay also receives an
     * amount.
     */
    public interface OnStateListener {
        void onDel(String orderNo);

        void onPay(String orderNo, double totalMoney);

        void onCancel(String orderNo);
    }
}
