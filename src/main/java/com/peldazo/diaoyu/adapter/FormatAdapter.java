/*
 * Shows added spec entries as item_norm_add rows, each with a delete icon and a numbered label. No
 * list is passed to the constructor, so rows appear only as callers add data.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.FormatBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FormatAdapter extends BaseQuickAdapter<FormatBean, BaseViewHolder> {

    private Context context;


    public FormatAdapter(Context context) {
        super(R.layout.item_norm_add);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FormatBean item) {
        helper.addOnClickListener(R.id.iv_delete);
        // The label number is the adapter position plus 2, so the row at position 0 shows the
        // label with 2 and the next row shows it with 3.
        helper.setText(R.id.tv_no, "规格" + (helper.getAdapterPosition() + 2));
    }
}
