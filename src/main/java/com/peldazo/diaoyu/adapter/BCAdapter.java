/*
 * Binds each LiveListBean.Tui entry to an item_broadcasting row: the name fills the text view, and
 * the image path goes through GeneralUtil.getImagePath before GlideLoad loads it into the head
 * picture view, once for each row BaseQuickAdapter binds.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.LiveListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BCAdapter extends BaseQuickAdapter<LiveListBean.Tui, BaseViewHolder> {

    private Context context;

    public BCAdapter(Context context, List<LiveListBean.Tui> data) {
        super(R.layout.item_broadcasting, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.Tui item) {
        helper.setText(R.id.tv_name, item.name);
        GlideLoad.getInstance().glideLoad(context,GeneralUtil.getImagePath(item.image_path), (ImageView) helper.getView(R.id.iv_headPic),2);
    }
}
