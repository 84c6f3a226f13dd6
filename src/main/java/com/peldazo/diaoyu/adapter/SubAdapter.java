/*
 * Each SubListBean.SubList fills one item_sub row. GeneralUtil.getImagePath turns image_head into
 * a path that GlideLoad loads into iv_headPic, and nickName and create_time are shown as they
 * arrive. A tap on iv_dail goes to the host's item-child click listener with the row position.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.SubListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;

import java.util.List;

/**
 * Members invited by the user: avatar, name, join time and a dial button (iv_dail, a child click).
 */
public class SubAdapter extends BaseQuickAdapter<SubListBean.SubList, BaseViewHolder> {
    private Context context;

    public SubAdapter(Context context, List<SubListBean.SubList> data) {
        super(R.layout.item_sub, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubListBean.SubList item) {
        // This is registered on every bind, so recycled rows keep the dial click too.
        helper.addOnClickListener(R.id.iv_dail);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), (ImageView) helper.getView(R.id.iv_headPic), 2);
        helper.setText(R.id.tv_name, item.nickName);
        // create_time is shown unformatted.
        helper.setText(R.id.tv_time, item.create_time);
    }
}
