/*
 * Fills each row of item_msg_content from a MsgBean: tv_content shows the title and content joined
 * by a full-width colon, and tv_time shows the creation time, while CommonAdapter handles
 * inflation and the list.
 */
package com.obridor.fish.msg.adapter;

import android.content.Context;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.msg.bean.MsgBean;

import java.util.List;

public class MsgItemAdapter extends CommonAdapter<MsgBean> {

    public MsgItemAdapter(Context mContext, List<MsgBean> mDatas) {
        super(mContext, R.layout.item_msg_content, mDatas);
    }

    @Override
    public void convert(ViewHolder holder, MsgBean msgBean) throws Exception {
        holder.setText(R.id.tv_content, msgBean.getTitle()+"："+msgBean.getContent());
        holder.setText(R.id.tv_time,msgBean.getCreate_time());
    }
}
