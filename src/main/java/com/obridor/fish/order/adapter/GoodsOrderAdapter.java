/*
 * Binds one SpecsBean into the item_order_goods row layout shared with the cart and order goods
 * adapters. Its main image is loaded through Glide with a center-crop and 15-pixel rounded
 * corners, and the product name, price, spec title and quantity fill the text views.
 */
package com.obridor.fish.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.SpecsBean;

import java.util.List;

public class GoodsOrderAdapter extends CommonAdapter<SpecsBean> {
    public GoodsOrderAdapter(Context mContext, List<SpecsBean> mData) {
        super(mContext, R.layout.item_order_goods, mData);
    }

    @Override
    public void convert(ViewHolder holder, SpecsBean specsBean) throws Exception {
        final ImageView img_goods = holder.getView(R.id.img_goods);
        RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(15)));
        Glide.with(mContext).load(specsBean.getUrl_main_img()).apply(options).into(img_goods);
        holder.setText(R.id.tv_goods_name, specsBean.getGoodName());
        // The price is converted with Double.valueOf before it reaches the dou_money format
        // string, as in the cart rows.
        holder.setText(R.id.tv_price, mContext.getString(R.string.dou_money, Double.valueOf(specsBean.getPrice())));
        holder.setText(R.id.tv_sku, specsBean.getTitle());
        // This row reads getQuantity, while the cart and order goods rows read getCount. A
        // quantity of 2 shows 共2件.
        holder.setText(R.id.tv_quantity, "共" + specsBean.getQuantity() + "件");
    }
}
