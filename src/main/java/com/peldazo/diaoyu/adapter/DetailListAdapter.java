/*
 * Renders cash records as item_detail rows with content, a signed and coloured amount chosen by
 * cash_type, and a creation time.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.CashListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailListAdapter extends BaseQuickAdapter<CashListBean.CashList, BaseViewHolder> {


    private Context context;

    public DetailListAdapter(Context context, List<CashListBean.CashList> data) {
        super(R.layout.item_detail, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CashListBean.CashList item) {
        helper.setText(R.id.tv_content, item.content);
        // cash_type 1 shows "+" in the green-light colour and cash_type 2 shows "-" in the tag8
        // colour, so an amount of "20" with cash_type 2 reads "-20". Other values leave tv_detail
        // as it was, so a recycled row keeps what its previous record set.
        if (item.cash_type == 1) {
            helper.setText(R.id.tv_detail, "+" + item.amount);
            helper.setTextColor(R.id.tv_detail, context.getResources().getColor(R.color.colorGreenLight));
        } else if (item.cash_type == 2) {
            helper.setText(R.id.tv_detail, "-" + item.amount);
            helper.setTextColor(R.id.tv_detail, context.getResources().getColor(R.color.colorTag8));
        }
        helper.setText(R.id.tv_time, item.create_time);
    }
}
