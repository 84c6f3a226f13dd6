/*
 * Binds each like notification into an item_zan row. For every row, convert sets the liker's
 * nickname, a time line made of the creation time plus a fixed suffix, and two images (the liker's
 * avatar and the video cover), both loaded through the shared GlideLoad instance using the context
 * kept from the constructor.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.ZanListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZanAdapter extends BaseQuickAdapter<ZanListBean.ZanList, BaseViewHolder> {
    private Context context;

    public ZanAdapter(Context context, List<ZanListBean.ZanList> data) {
        super(R.layout.item_zan, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZanListBean.ZanList item) {
        // Registering the avatar means taps on it reach the host's OnItemChildClickListener
        // separately from whole-row clicks.
        helper.addOnClickListener(R.id.iv_headPic);
        helper.setText(R.id.tv_name, item.nickName);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), (ImageView) helper.getView(R.id.iv_headPic), 2);
        helper.setText(R.id.tv_time, item.create_time + " 赞了你的作品");
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.video_img), (ImageView) helper.getView(R.id.iv_cover), 1);
    }
}
