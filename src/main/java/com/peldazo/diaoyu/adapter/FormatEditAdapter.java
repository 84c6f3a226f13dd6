/*
 * Binds each FormatBean spec row into the item_norm_add layout, filling the name, price and stock
 * fields from the bean and routing taps on the delete icon to the adapter's child-click listener.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.FormatBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FormatEditAdapter extends BaseQuickAdapter<FormatBean, BaseViewHolder> {
    private Context context;

    public FormatEditAdapter(Context context, List<FormatBean> data) {
        super(R.layout.item_norm_add, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FormatBean item) {
        helper.addOnClickListener(R.id.iv_delete);
        // The label is the adapter position plus two, so position 0 reads 规格2 and position 1 reads
        // 规格3.
        helper.setText(R.id.tv_no, "规格"+(helper.getAdapterPosition()+2));
        helper.setText(R.id.et_format, item.specs_name);
        helper.setText(R.id.et_price, item.sell_price+"");
        helper.setText(R.id.et_num, item.store_count + "");
    }
}
