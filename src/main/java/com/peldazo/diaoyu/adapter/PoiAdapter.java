/*
 * Shows AMap search points of interest in item_poi rows, putting each point's title in tv_loc and
 * its snippet in tv_det.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.peldazo.diaoyu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    private Context context;
    public PoiAdapter(Context context,List<PoiItem> imgList) {
        super(R.layout.item_poi, imgList);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {

        // Both text views are set on every bind, so a recycled row never keeps the previous
        // point's text.
        helper.setText(R.id.tv_loc,item.getTitle());
        helper.setText(R.id.tv_det,item.getSnippet());

    }

}
