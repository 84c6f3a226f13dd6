/*
 * Shows image paths in item_product_img cells, each resolved with getImagePath and loaded through
 * GlideLoad; it is built with no list, so paths are added through the adapter's data methods.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    public ProPicAdapter(Context context) {
        super(R.layout.item_product_img);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A tap on iv_delete only reaches the child click listener; convert removes nothing
        // itself.
        helper.addOnClickListener(R.id.iv_delete);
        ImageView ivPhoto= helper.getView(R.id.iv_pic);
        String path= GeneralUtil.getImagePath(item);
        GlideLoad.getInstance().glideLoad(context,path,ivPhoto,3);
    }
}
