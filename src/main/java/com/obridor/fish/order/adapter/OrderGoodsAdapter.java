/*
 * Binds one goods line of an existing order into item_order_goods. OrderAdapter and
 * ShopOrderAdapter both use it for the nested list in their order rows. The line's spec image is
 * loaded with a center-crop and 15-pixel rounded corners, then the name, spec price, spec title
 * and count are filled in.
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
import com.obridor.fish.order.bean.OrderGoodsBean;

import java.util.List;

public class OrderGoodsAdapter extends CommonAdapter<OrderGoodsBean> {

    public OrderGoodsAdapter(Context mContext, List<OrderGoodsBean> mData) {
        super(mContext, R.layout.item_order_goods, mData);
    }

    @Override
    public void convert(ViewHolder holder, OrderGoodsBean orderGoodsBean) throws Exception {
        final ImageView img_goods = holder.getView(R.id.img_goods);
        RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(15)));
        // Unlike the cart and spec rows, this load names bg_default as the image to show when
        // loading fails.
        Glide.with(mContext).load(orderGoodsBean.getUrl_spec_main_img()).error(R.mipmap.bg_default).apply(options).into(img_goods);
        holder.setText(R.id.tv_goods_name, orderGoodsBean.getTitle_wares());
        // The spec price goes to dou_money as it is, with no Double.valueOf step.
        holder.setText(R.id.tv_price, mContext.getString(R.string.dou_money, orderGoodsBean.getPrice_spec()));
        holder.setText(R.id.tv_sku, orderGoodsBean.getTitle_spec());
        holder.setText(R.id.tv_quantity, "共" + orderGoodsBean.getCount() + "件");
    }
}
