/*
 * Shows a given list of image paths in item_product_img cells, each with an iv_delete icon
 * registered for child clicks and its picture resolved with getImagePath and loaded through
 * GlideLoad.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProPicEditAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    public ProPicEditAdapter(Context context, List<String> imgList) {
        super(R.layout.item_product_img, imgList);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registered on every bind; the click goes to the adapter's child click listener, which
        // gets the row position.
        helper.addOnClickListener(R.id.iv_delete);
        ImageView ivPhoto= helper.getView(R.id.iv_pic);
        String path= GeneralUtil.getImagePath(item);
        GlideLoad.getInstance().glideLoad(context,path,ivPhoto,4);
    }
}
