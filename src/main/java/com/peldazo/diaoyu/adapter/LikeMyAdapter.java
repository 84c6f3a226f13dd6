/*
 * Binds video entries as cover tiles in item_video_my, sizing each cover from the width passed to
 * the constructor, and shows a fixed icon with the goods count formatted by GeneralUtil.getNum.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LikeMyAdapter extends BaseQuickAdapter<VideoListBean.VideoList, BaseViewHolder> {
    private Context context;
    private int w;
    private int h;

    public LikeMyAdapter(Context context, List<VideoListBean.VideoList> data, int w, int h) {
        super(R.layout.item_video_my, data);
        this.context = context;
        this.h = h;
        this.w = w;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.VideoList item) {

        ImageView coverImage = helper.getView(R.id.cover_image);
        // Three tiles share w minus 6 pixels and each is 1.5 times as tall as it is wide; with w =
        // 1080 a cover is 358 wide and 537 high, both by integer division.
        int viewWidth = (w - 6) / 3;
        // The cast requires the cover's parent in the layout to be a FrameLayout; any other parent
        // type would throw ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        params.width = viewWidth;
        params.height = viewWidth * 3 / 2;
        coverImage.setLayoutParams(params);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.video_img), coverImage, 1);
        helper.setImageResource(R.id.iv_img, R.mipmap.xinkong);
        helper.setText(R.id.tv_num, GeneralUtil.getNum(item.goods));
    }

}
