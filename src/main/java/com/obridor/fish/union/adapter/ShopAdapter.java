/*
 * Renders each ShopBean as a row with a rounded avatar, name, address, optional distance, coloured
 * brand tags and an immediate-delivery badge, and opens the shop's home screen on tap. The
 * distance appears only after setaMapLocation supplies the device position and is hidden until
 * then. Rows of type 3 are treated as factories: they hide one label and open the factory screen
 * instead of the shop screen.
 */
package com.obridor.fish.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.shop.activity.ShopHomeActivity;
import com.obridor.fish.shop.activity.factory.FactoryHomeActivity;
import com.obridor.fish.shop.bean.ShopBean;

import java.util.List;

public class ShopAdapter extends CommonAdapter<ShopBean> {

    /**
     * Device position used for distances; null hides the distance text.
     */
    private AMapLocation aMapLocation;

    /**
     * Redraws every row so that distances appear or update.
     */
    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        notifyDataSetChanged();
    }
    public ShopAdapter(Context context, List<ShopBean> datas) {
        super(context, R.layout.item_shop, datas);
    }

    @Override
    public void convert(ViewHolder holder, ShopBean shopBean) throws Exception {
        ImageView img_shop = (ImageView) holder.getView(R.id.img_shop);

        //使用apply方法设置多个Transform
        RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(15)));
        Glide.with(mContext).load(shopBean.getUrl_avator()).apply(requestOptions).into(img_shop);
        holder.setText(R.id.tv_shop_name, shopBean.getName());
        holder.setText(R.id.tv_address, shopBean.getAddress());

        TextView tv_distant = (TextView) holder.getView(R.id.tv_distant);

        if (aMapLocation != null) {
            tv_distant.setVisibility(View.VISIBLE);
            double mLatitude = aMapLocation.getLatitude();
            double mLongitude = aMapLocation.getLongitude();

            LatLng mLatLng = new LatLng(mLatitude, mLongitude);
            double lat = shopBean.getLocation_lat();
            double lng = shopBean.getLocation_lng();
            LatLng endLatLng = new LatLng(lat, lng);
            // Straight-line distance in metres between the device and the shop.
            float distants = AMapUtils.calculateLineDistance(mLatLng, endLatLng);
            // Above 1000 m the distance is shown in kilometres: 2500 m becomes 2.5 with
            // R.string.distance. At 1000 m or less, such as 800, R.string.distance_m gets the
            // metre value.
            if (distants > 1000) {
                tv_distant.setText(mContext.getString(R.string.distance, (distants / 1000)));
            } else {
                tv_distant.setText(mContext.getString(R.string.distance_m, distants));
            }
        } else {
            tv_distant.setVisibility(View.GONE);
        }
        if (shopBean.getType() == 3) {
            holder.getView(R.id.tv).setVisibility(View.GONE);
        }
        TextView tv_tag = (TextView) holder.getView(R.id.tv_tag);

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // A null or empty brand list leaves the tag text empty; setText still runs below, so a
        // recycled row loses its old tags.
        if (!CollectionUtil.isEmpty(shopBean.getBrands_contracted())) {

            for (int i = 0; i < shopBean.getBrands_contracted().size(); i++) {
                // The four colours repeat every four brands. Every brand gets a " | " separator
                // after its name.
                int colorIndex = i % 4;
                String str = shopBean.getBrands_contracted().get(i);
                ForegroundColorSpan blueSpan;
                if (colorIndex == 0) {
                    str = str + " | ";
                    int color = Color.parseColor("#77BF4A");
                    blueSpan = new ForegroundColorSpan(color);
                } else if (colorIndex == 1) {
                    str = str + " | ";
                    int color = Color.parseColor("#BA6363");
                    blueSpan = new ForegroundColorSpan(color);
                } else if (colorIndex == 2) {
                    str = str + " | ";
                    int color = Color.parseColor("#6399BA");
                    blueSpan = new ForegroundColorSpan(color);
                } else if (colorIndex == 3) {
                    str = str + " | ";
                    int color = Color.parseColor("#BAB063");
                    blueSpan = new ForegroundColorSpan(color);
                } else {
                    int color = Color.parseColor("#E1B177");
                    blueSpan = new ForegroundColorSpan(color);
                }
                // Each span covers the brand and its separator; with six brands, the fifth and
                // sixth reuse the first and second colours (4 % 4 = 0, 5 % 4 = 1).
                ssb.append(str, blueSpan, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        tv_tag.setText(ssb);

        // The listener is replaced on each bind so it always captures this row's shopBean.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopBean.getType() == 3) {
                    // Both screens receive shop_no, but under different extra keys: "shopNo" for
                    // factories and "shopId" for shops.
                    mContext.startActivity(new Intent(mContext, FactoryHomeActivity.class).putExtra("shopNo", shopBean.getShop_no()));
                } else {
                    mContext.startActivity(new Intent(mContext, ShopHomeActivity.class).putExtra("shopId", shopBean.getShop_no()));
                }
            }
        });

        TextView tv_support_send = (TextView) holder.getView(R.id.tv_support_send);
        // Visibility is set both ways, so a recycled row does not keep the badge from an earlier
        // shop.
        tv_support_send.setVisibility(shopBean.isSupport_send_now() ? View.VISIBLE : View.GONE);
    }

}
