/*
 * Binds the small goods thumbnails inside a shop search row: the maximum price behind a full-width
 * yen sign, and the main image loaded by Glide with no crop or rounding.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.GoodsBean;

import java.util.List;

public class SearchWaresAdapter extends CommonAdapter<GoodsBean> {
    private AMapLocation aMapLocation;

    /**
     * Stores the location and redraws every thumbnail in this nested list.
     */
    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        notifyDataSetChanged();
    }

    public SearchWaresAdapter(Context context, List<GoodsBean> datas) {
        super(context, R.layout.item_search_good, datas);
    }

    @Override
    public void convert(ViewHolder holder, GoodsBean goodsBean) throws Exception {
        holder.setText(R.id.tv_price, "￥" + goodsBean.getPrice_maximum());
        ImageView iv = (ImageView) holder.getView(R.id.iv_good);
        Glide.with(mContext).load(goodsBean.getUrl_main_img()).into(iv);
    }
}
