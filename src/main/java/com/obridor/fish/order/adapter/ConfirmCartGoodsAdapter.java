/*
 * Binds one cart item on the confirmation screen as a row nested inside ConfirmCartAdapter. It
 * loads the item's spec image through Glide, then fills the product name, price, spec title and
 * count into the item_order_goods layout that the other goods adapters also use.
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
import com.obridor.fish.shop.bean.CartObjsBean;

import java.util.List;

public class ConfirmCartGoodsAdapter extends CommonAdapter<CartObjsBean> {

    public ConfirmCartGoodsAdapter(Context mContext, List<CartObjsBean> mData) {
        super(mContext, R.layout.item_order_goods, mData);
    }

    @Override
    public void convert(ViewHolder holder, CartObjsBean cartObjsBean) throws Exception {
        final ImageView img_goods = holder.getView(R.id.img_goods);
        // The transformations run in order, so the image is center-cropped first and the 15-pixel
        // corners are rounded on the cropped bitmap.
        RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(15)));
        Glide.with(mContext).load(cartObjsBean.getUrl_spec_main_img()).apply(options).into(img_goods);
        holder.setText(R.id.tv_goods_name, cartObjsBean.getTitle_wares());
        // The price goes through Double.valueOf before dou_money formats it. If the price is text,
        // a non-numeric value makes this call throw out of convert.
        holder.setText(R.id.tv_price, mContext.getString(R.string.dou_money, Double.valueOf(cartObjsBean.getPrice_then())));
        holder.setText(R.id.tv_sku, cartObjsBean.getTitle_spec());
        // The count is wrapped as 共N件, so a count of 3 shows 共3件.
        holder.setText(R.id.tv_quantity, "共" + cartObjsBean.getCount() + "件");
    }
}
