/*
 * Lists growth-value records in item_growup rows, one per GrowListBean.GrowList, with no click
 * handling.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.GrowListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GrowListAdapter extends BaseQuickAdapter<GrowListBean.GrowList, BaseViewHolder> {
    private Context context;

    public GrowListAdapter(Context context, List<GrowListBean.GrowList> data) {
        super(R.layout.item_growup, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowListBean.GrowList item) {
        helper.setText(R.id.tv_title, item.content);
        // The amount gets the 成长值 suffix; num 10 reads 10成长值.
        helper.setText(R.id.tv_content, item.num+"成长值");
        helper.setText(R.id.tv_time, item.create_time);
    }
}
