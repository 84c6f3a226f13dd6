/*
 * Renders balance records as item_detail rows with content, a signed amount and a creation time,
 * and colours the amount by the record's type.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.BalanceListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BalanceListAdapter extends BaseQuickAdapter<BalanceListBean.CashList, BaseViewHolder> {


    private Context context;

    public BalanceListAdapter(Context context, List<BalanceListBean.CashList> data) {
        super(R.layout.item_detail, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, BalanceListBean.CashList item) {
        helper.setText(R.id.tv_content, item.content);
        // Type 1 shows a "+" prefix in the green-light colour and type 2 a "-" prefix in the tag8
        // colour, so an amount of 5 with type 2 reads "-5". For any other type neither text nor
        // colour is set, so a recycled row keeps what it showed for its previous record.
        if (item.type == 1) {
            helper.setText(R.id.tv_detail, "+" + item.amount);
            helper.setTextColor(R.id.tv_detail, context.getResources().getColor(R.color.colorGreenLight));
        } else if (item.type == 2) {
            helper.setText(R.id.tv_detail, "-" + item.amount);
            helper.setTextColor(R.id.tv_detail, context.getResources().getColor(R.color.colorTag8));
        }
        helper.setText(R.id.tv_time, item.create_time);
    }
}
