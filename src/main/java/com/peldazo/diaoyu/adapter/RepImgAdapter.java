/*
 * Shows a list of image path strings, one per item_rep_img cell, each loaded into iv_pic through
 * GlideLoad.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public RepImgAdapter(Context context, List<String> objects) {
        super(R.layout.item_rep_img, objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item string goes to GlideLoad unchanged, without the GeneralUtil.getImagePath step
        // that other adapters here apply.
        GlideLoad.getInstance().glideLoad(context, item, (ImageView) helper.getView(R.id.iv_pic), 1);
    }
}
