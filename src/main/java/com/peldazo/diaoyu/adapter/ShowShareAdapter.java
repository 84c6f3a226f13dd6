/*
 * Each ShareBean becomes one item_share_show row. Its resId drawable goes into iv_icon and its
 * name into tv_name; BaseQuickAdapter supplies the list handling and calls convert once per bound
 * row.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.ShareBean;

import java.util.List;

/**
 * The targets of a share panel: icon over name.
 */
public class ShowShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    private Context context;

    public ShowShareAdapter(Context context, List<ShareBean> data) {
        super(R.layout.item_share_show, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        // resId must be a drawable resource id, since setImageResource loads it directly.
        helper.setImageResource(R.id.iv_icon, item.resId);
        helper.setText(R.id.tv_name, item.name);
    }
}
