/*
 * Binds a user's videos into a three-column grid of covers sized from the width passed in, each
 * cover showing its play count.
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

/**
 * 我的视频适配器
 */

public class VideoMyAdapter extends BaseQuickAdapter<VideoListBean.VideoList, BaseViewHolder> {
    private int viewWidth;
    private int viewHeight;
    private Context context;

    public VideoMyAdapter(Context context, List<VideoListBean.VideoList> per, int viewWidth, int viewHeight) {
        super(R.layout.item_video_my, per);
        this.context = context;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListBean.VideoList bean) {
        ImageView coverImage = holder.getView(R.id.cover_image);

        // Three columns share viewWidth minus 6, and each cover is half again as tall as it is
        // wide. For viewWidth 1080 that is (1080 - 6) / 3 = 358 wide and 358 * 3 / 2 = 537 high,
        // with integer division dropping remainders.
        int itemWH = (viewWidth - 6) / 3;

        // The cast needs the cover's parent to be a FrameLayout. The size is set on every bind, so
        // recycled views match.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        flp.width = itemWH;
        flp.height = itemWH * 3 / 2;
        coverImage.setLayoutParams(flp);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(bean.video_img), coverImage, 1);
        holder.setText(R.id.tv_num, GeneralUtil.getNum(bean.play_count));
    }
}
