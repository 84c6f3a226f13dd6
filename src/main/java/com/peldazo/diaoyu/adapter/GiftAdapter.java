/*
 * Shows one page of a gift grid. The constructor copies only the part of the full gift list that
 * belongs to page index into its own list and swaps that in as the adapter data. Each cell then
 * shows the gift's price and image.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.GiftBean;
import com.peldazo.diaoyu.chat.liveroom.audience.TCAudienceActivity;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GiftBean.Gift, BaseViewHolder> {
    private Context context;
    private List<GiftBean.Gift> dataList = new ArrayList<>();

    public GiftAdapter(Context context, List<GiftBean.Gift> data, int index) {
        super(R.layout.item_gift, data);
        this.context = context;
        // Page size comes from TCAudienceActivity.item_grid_num; with 8 per page, index 1 copies
        // positions 8 to 15.
        int start = index * TCAudienceActivity.item_grid_num;
        int end = TCAudienceActivity.item_grid_num + start;
        // The loop stops at the end of data or at end, whichever comes first, so a last partial
        // page has fewer cells and an index past the data gives an empty page.
        for (int i = start; i < data.size(); i++) {
            if (i >= end) {
                break;
            } else {
                dataList.add(data.get(i));
            }
        }
        // setNewData replaces the list passed to super, so the adapter shows only this page's
        // slice.
        setNewData(dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean.Gift item) {
        helper.setText(R.id.tv_price, item.price);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image), (ImageView) helper.getView(R.id.iv_img), 1);
    }
}
