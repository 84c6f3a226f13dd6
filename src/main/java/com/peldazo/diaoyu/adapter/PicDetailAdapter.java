/*
 * Binds each GoodDetailBean image record to an item_img_sd cell, resolving image_path with
 * GeneralUtil.getImagePath and loading it through GlideLoad with the constructor's context.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.GoodDetailBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PicDetailAdapter extends BaseQuickAdapter<GoodDetailBean.Images, BaseViewHolder> {
    private Context context;
    public PicDetailAdapter(Context context,List<GoodDetailBean.Images> imgList) {
        super(R.layout.item_img_sd, imgList);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodDetailBean.Images item) {
        ImageView ivPhoto= helper.getView(R.id.iv_sd);
        // Logs imageId and the raw path at error level on every bind.
        Log.e(TAG, item.imageId + "+++convert+++: " +item.image_path);
        // The image is loaded again on each bind, so a recycled cell shows this item's picture and
        // not the last one.
        String path= GeneralUtil.getImagePath(item.image_path);

        GlideLoad.getInstance().glideLoad(context,path,ivPhoto,3);
    }

}
