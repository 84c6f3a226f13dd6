/*
 * Lists shop search results, each with a rounded avatar, name, address, optional distance from the
 * user, colored brand tags, a quick-delivery marker and a horizontal strip of the shop's goods.
 * The goods strip is a nested SearchWaresAdapter built on every bind, and taps on its items are
 * re-sent as clicks on the row. The user's location is held in one field shared by all rows:
 * setting it redraws the list, and while it is null the distance view is hidden. Tapping the
 * ll_search area opens a factory home for shop type 3 and a shop home for any other type.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.shop.activity.ShopHomeActivity;
import com.obridor.fish.shop.activity.factory.FactoryHomeActivity;
import com.obridor.fish.shop.bean.ShopBean;

import java.util.List;

public class SearchAdapter extends CommonAdapter<ShopBean> {
    /**
     * Null until setaMapLocation is called; every convert reads it to decide whether to compute
     * and show a distance.
     */
    private AMapLocation aMapLocation;

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        notifyDataSetChanged();
    }

    public SearchAdapter(Context context, List<ShopBean> datas) {
        super(context, R.layout.item_search, datas);

    }

    @Override
    public void convert(ViewHolder holder, ShopBean shopBean) throws Exception {
        // A fresh adapter and layout manager are created on each bind, so the nested list always
        // reflects this shop's wares_list even when the row view is recycled.
        SearchWaresAdapter searchWaresAdapter = new SearchWaresAdapter(mContext, shopBean.getWares_list());
        RecyclerView rvGoods = holder.getView(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvGoods.setAdapter(searchWaresAdapter);
        searchWaresAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // A tap on a goods thumbnail is turned into a click on the row's root view rather
                // than opening that goods item.
                holder.getConvertView().performClick();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        ImageView imgShop = (ImageView) holder.getView(R.id.img_shop);
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(15)));

        Glide.with(mContext)
                .load(shopBean.getUrl_avator())
                .apply(options)
                .into(imgShop);
        holder.setText(R.id.tv_shop_name, shopBean.getName());
        holder.setText(R.id.tv_address, shopBean.getAddress());
        TextView tvDistant = holder.getView(R.id.tv_distant);
        if (aMapLocation != null) {
            tvDistant.setVisibility(View.VISIBLE);
            // calculateLineDistance gives the straight-line distance in metres. Above 1000 it is
            // divided by 1000 for the distance resource, so 2500 becomes 2.5; at 1000 or less,
            // including exactly 1000, distance_m gets the metre value.
            float dis = AMapUtils.calculateLineDistance(new LatLng(aMapLocation.getLatitude(),
                    aMapLocation.getLongitude()), new LatLng(shopBean.getLocation_lat(), shopBean.getLocation_lng()));
            if (dis > 1000) {
                tvDistant.setText(mContext.getString(R.string.distance, dis / 1000));
            } else {
                tvDistant.setText(mContext.getString(R.string.distance_m, dis));
            }
        } else {
            tvDistant.setVisibility(View.GONE);
        }
        // Only type 3 touches the tv view here, hiding it.
        if (shopBean.getType() == 3){
            holder.getView(R.id.tv).setVisibility(View.GONE);
        }

        TextView tvTap = holder.getView(R.id.tv_tag);
        // The builder is set on tv_tag even when there are no brands, so an empty list clears tags
        // left over from a recycled row. With brands A and B the text becomes "A | B | ", each
        // part colored by its position.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!CollectionUtil.isEmpty(shopBean.getBrands_contracted())) {
            for (int i = 0; i < shopBean.getBrands_contracted().size(); i++) {
                // Colors cycle every four brands. Every position of each group gets a " | "
                // separator after the name.
                int pos = i % 4;
                String brand = shopBean.getBrands_contracted().get(i);
                ForegroundColorSpan colorSpan = null;
                if (pos == 0) {
                    brand = brand + " | ";
                    colorSpan = new ForegroundColorSpan(Color.parseColor("#77BF4A"));
                } else if (pos == 1) {
                    brand = brand + " | ";
                    colorSpan = new ForegroundColorSpan(Color.parseColor("#BA6363"));
                } else if (pos == 2) {
                    brand = brand + " | ";
                    colorSpan = new ForegroundColorSpan(Color.parseColor("#6399BA"));
                } else if (pos == 3) {
                    brand = brand + " | ";
                    colorSpan = new ForegroundColorSpan(Color.parseColor("#BAB063"));
                } else {
                    colorSpan = new ForegroundColorSpan(Color.parseColor("#E1B177"));
                }
                builder.append(brand, colorSpan, 18);
            }
        }

        tvTap.setText(builder);

        // Type 3 sends the shop number under "shopNo" to the factory screen; other types send the
        // same number under "shopId" to the shop screen, so each target reads a different extra
        // key.
        holder.getView(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopBean.getType() == 3) {
                    mContext.startActivity(new Intent(mContext, FactoryHomeActivity.class)
                            .putExtra("shopNo",shopBean.getShop_no()));
                }else {
                    mContext.startActivity(new Intent(mContext, ShopHomeActivity.class)
                            .putExtra("shopId",shopBean.getShop_no()));
                }
            }
        });

        // Visibility is set in both directions from isSupport_send_now on every bind.
        holder.getView(R.id.tv_support_send).setVisibility(shopBean.isSupport_send_now() ? View.VISIBLE : View.GONE);
    }
}
