/*
 * Shows picked image paths as item_image grid cells, each with a delete icon. The string is passed
 * straight to GlideLoad, without going through GeneralUtil.getImagePath.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.utils.DisplayInfoUtils;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluateImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context context;

    public EvaluateImgAdapter(Context context, List<String> data) {
        super(R.layout.item_image, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideLoad.getInstance().glideLoad(context, item, (ImageView) helper.getView(R.id.iv_pic), 1);
        // Delete taps reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_delete);
        RelativeLayout view = helper.getView(R.id.snack_layout);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The cell width is a third of the screen width after 60 pixels are taken off, so 1080
        // pixels gives (1080 - 60) / 3 = 340. Integer division drops any remainder, and the height
        // is left as the layout sets it.
        params.width = (DisplayInfoUtils.getInstance().getWidthPixels() - 60) / 3;
        view.setLayoutParams(params);
    }
}
