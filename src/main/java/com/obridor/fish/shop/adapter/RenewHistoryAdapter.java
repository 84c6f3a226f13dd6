/*
 * Binds renewal history rows: the renewed day count in the title, the pay time, and the fee amount
 * with a yen sign prepended as plain text.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.RenewHistoryBean;

import java.util.List;

public class RenewHistoryAdapter extends CommonAdapter<RenewHistoryBean> {
    public RenewHistoryAdapter(Context context, List<RenewHistoryBean> datas) {
        super(context, R.layout.item_renew_history, datas);
    }

    @Override
    public void convert(ViewHolder holder, RenewHistoryBean bean) throws Exception {
        holder.setText(R.id.tv_title, "续费" + bean.getBuy_days() + "天");
        holder.setText(R.id.tv_time, bean.getPay_time());
        // The amount is concatenated exactly as getFee_amount returns it, without the dou_money
        // formatting other adapters use.
        holder.setText(R.id.tv_money, "¥" + bean.getFee_amount());
    }
}
