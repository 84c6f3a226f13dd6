/*
 * Shows balance history rows with the project name, the time, the balance after the change, and
 * the signed amount of the change. The amount's view is marked selected for positive changes.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.BalanceHistoryBean;

import java.util.List;

public class BalanceHistoryAdapter extends CommonAdapter<BalanceHistoryBean> {

    public BalanceHistoryAdapter(Context context, List<BalanceHistoryBean> datas) {
        super(context, R.layout.item_balance_history, datas);
    }

    @Override
    public void convert(ViewHolder holder, BalanceHistoryBean historyBean) throws Exception {
        holder.setText(R.id.tv_title, historyBean.getProject_name());
        holder.setText(R.id.tv_time, historyBean.getTime());
        // The balance line is a fixed label prefix and the ¥ sign followed by value_after.
        holder.setText(R.id.tv_balance, "余额：¥" + historyBean.getValue_after());
        TextView tvMoney = holder.getView(R.id.tv_money);
        // Selected marks only strictly positive changes, so zero is drawn the same as a debit.
        tvMoney.setSelected(historyBean.getValue_change() > 0);
        // A positive change gets an explicit "+", so 20 shows as +20. A negative value keeps its
        // own minus sign, as in -5, and zero shows with no sign.
        tvMoney.setText(historyBean.getValue_change() > 0 ? "+" + historyBean.getValue_change() : historyBean.getValue_change() + "");
    }
}
