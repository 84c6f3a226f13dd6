/*
 * Binds withdrawal records: pay time, status text, requested and actual amounts, platform
 * commission and a note.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.WithDrawalHistoryBean;

import java.util.List;

public class WithDrawalHistoryAdapter extends CommonAdapter<WithDrawalHistoryBean> {
    public WithDrawalHistoryAdapter(Context context, List<WithDrawalHistoryBean> datas) {
        super(context, R.layout.item_withdrawal_history, datas);
    }

    @Override
    public void convert(ViewHolder holder, WithDrawalHistoryBean bean) throws Exception {
        holder.setText(R.id.tv_time, bean.getPay_time());
        TextView tv_status = holder.getView(R.id.tv_status);
        // Status 2 is the only value that leaves the status view unselected; any other status,
        // such as 1 or 3, puts it in the selected state.
        tv_status.setSelected(bean.getStatus() != 2);
        tv_status.setText(bean.getStatus_desc());
        // Both amounts are shown exactly as the bean's getters return them, with no currency
        // formatting.
        holder.setText(R.id.tv_all_money, bean.getMoney_amount());
        holder.setText(R.id.tv_real_money, bean.getActual_money_amount());
        holder.setText(R.id.tv_shop_money, "平台佣金：-¥" + bean.getBrokerage());
        // An empty or null notice falls back to fixed placeholder text after the note prefix, so
        // the row never shows a bare prefix.
        if (TextUtils.isEmpty(bean.getNotice()))
            holder.setText(R.id.tv_notice, "备注：无");
        else
            holder.setText(R.id.tv_notice, "备注：" + bean.getNotice());
    }
}
