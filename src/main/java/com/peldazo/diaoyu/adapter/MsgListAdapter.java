/*
 * Binds MsgListBean.MsgList entries into item_xttz rows by copying each entry's title, creation
 * time and content strings into three text views, with no formatting and no click handling.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.MsgListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MsgListBean.MsgList, BaseViewHolder> {
    private Context context;

    public MsgListAdapter(Context context, List<MsgListBean.MsgList> data) {
        super(R.layout.item_xttz, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListBean.MsgList item) {
        helper.setText(R.id.tv_tile, item.title);

        helper.setText(R.id.tv_time, item.create_time);

        helper.setText(R.id.tv_content, item.content);

    }
}
