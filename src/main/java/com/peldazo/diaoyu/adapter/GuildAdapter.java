/*
 * Binds guild entries into item_guild rows and turns the tv_enter button into a join or leave
 * control, depending on the entry's membership state. Button taps are delivered as child clicks.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.GuildListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GuildAdapter extends BaseQuickAdapter<GuildListBean.GuildList, BaseViewHolder> {
    private Context context;

    public GuildAdapter(Context context, List<GuildListBean.GuildList> data) {
        super(R.layout.item_guild, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuildListBean.GuildList item) {
        helper.setText(R.id.tv_name, item.name);
        helper.addOnClickListener(R.id.tv_enter);
        // Only is_in values 2 and 0 are handled; any other value leaves the recycled button's
        // previous text and background in place.
        if(item.is_in==2){ //已加入
            helper.setText(R.id.tv_enter, "退出公会");
            helper.setBackgroundRes(R.id.tv_enter,R.drawable.shape_attention_grey_bg);
        }else if(item.is_in==0){ // 未加入
            helper.setText(R.id.tv_enter,"加入公会");
            helper.setBackgroundRes(R.id.tv_enter,R.drawable.shape_purple_bg);
        }
        helper.addOnClickListener(R.id.tv_enter);
    }

}
