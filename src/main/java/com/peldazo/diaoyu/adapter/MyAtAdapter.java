/*
 * Binds MyAtBean entries to item_ta_attention rows showing an avatar and a name.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.MyAtBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyAtAdapter extends BaseQuickAdapter<MyAtBean, BaseViewHolder> {
    private Context context;

    public MyAtAdapter(Context context, List<MyAtBean> data) {
        super(R.layout.item_ta_attention, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAtBean item) {
        // The path is resolved with GeneralUtil.getImagePath and loaded by GlideLoad with the same
        // last argument, 2, that the comment rows pass for avatars.
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_path), (ImageView) helper.getView(R.id.iv_headPic), 2);
        helper.setText(R.id.tv_name, item.name);
    }
}
