/*
 * Lists PlacePlayRecordBean entries in item_coupon_fish_spot rows with the day, the play count and
 * the award money.
 */
package com.obridor.fish.mine.adapter;

import android.content.Context;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.order.bean.PlacePlayRecordBean;

import java.util.List;

/**
 * 优惠券
 */

public class CouponFishSpotAdapter extends CommonAdapter<PlacePlayRecordBean> {
    public CouponFishSpotAdapter(Context context, List<PlacePlayRecordBean> items) {
        super(context, R.layout.item_coupon_fish_spot, items);
    }

    @Override
    public void convert(ViewHolder holder, PlacePlayRecordBean bean) throws Exception {

        holder.setText(R.id.tv_date, bean.getDay());
        holder.setText(R.id.tv_play_count, "" + bean.getPlay_cnt());
        // The money is followed by 元, so an award of 5 reads "5元".
        holder.setText(R.id.tv_money, bean.getAward_money()+"元");

    }
}
