/*
 * Fills item_coupon rows from PlaceListBean items with the county, name, total play count and
 * total play money; the rows have no click handling.
 */
package com.obridor.fish.mine.adapter;

import android.content.Context;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.order.bean.PlaceListBean;

import java.util.List;

/**
 * 优惠券
 */

public class CouponAdapter extends CommonAdapter<PlaceListBean> {
    public CouponAdapter(Context context, List<PlaceListBean> items) {
        super(context, R.layout.item_coupon, items);
    }

    @Override
    public void convert(ViewHolder holder, PlaceListBean bean) throws Exception {

        // A null county is shown as two spaces rather than skipped, so a reused row never keeps
        // the previous item's district.
        if (bean.getCounty() != null) {
            holder.setText(R.id.tv_district, bean.getCounty());
        } else {
            holder.setText(R.id.tv_district,"  ");
        }
        holder.setText(R.id.tv_name, bean.getName());
        // Concatenating with an empty string turns the count into text, e.g. 12 becomes "12".
        holder.setText(R.id.tv_count, "" + bean.getAd_total_play_cnt());
        holder.setText(R.id.tv_money, "￥" + bean.getAd_total_play_money());

    }
}
