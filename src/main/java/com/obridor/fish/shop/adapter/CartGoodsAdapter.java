/*
 * Binds one cart line per row: image, title, spec, unit price, count, and a checkbox that mirrors
 * the item's selected flag. A checkbox tap writes the flag back into the item and calls the shared
 * select listener. The minus and plus icons only report the requested count to the click listener
 * and leave the item's count unchanged, so the number on screen changes only after the caller
 * updates the data and rebinds. Tapping the row opens the goods detail screen with distribution
 * turned off.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.activity.GoodsDetailActivity;
import com.obridor.fish.shop.bean.CartObjsBean;

import java.util.List;

/**
 * 购物车Adapter
 */
public class CartGoodsAdapter extends CommonAdapter<CartObjsBean> {
    CartAdapter.OnSelectListener listener;
    CartAdapter.OnClickListener clickListener;

    public CartGoodsAdapter(Context context, List<CartObjsBean> datas, CartAdapter.OnSelectListener listener, CartAdapter.OnClickListener clickListener) {
        super(context, R.layout.item_cart_goods, datas);
        this.listener = listener;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(ViewHolder holder, CartObjsBean goodsBean) throws Exception {
        // From the cart, showDistribution is always false, whereas GoodsAdapter works it out per
        // item.
        holder.getView(R.id.rl_good).setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class)
                    .putExtra("wareNo", goodsBean.getWares_no())
                    .putExtra("showDistribution", false));
        });
        CheckBox cbGood = (CheckBox) holder.getView(R.id.cb);
        cbGood.setChecked(goodsBean.isSelected());
        ImageView imgGood = (ImageView) holder.getView(R.id.img_goods);
        Glide.with(mContext).load(goodsBean.getUrl_spec_main_img()).centerCrop().into(imgGood);
        holder.setText(R.id.tv_goods_name,goodsBean.getTitle_wares());
        holder.setText(R.id.tv_sku_name,goodsBean.getTitle_spec());
        holder.setText(R.id.tv_price,mContext.getString(R.string.dou_money,goodsBean.getPrice_then()));
        holder.setText(R.id.tv_count,goodsBean.getCount()+"");
        cbGood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked above runs while the listener from the previous bind is still
                // attached; this check stops that call from writing into the earlier item.
                if (!buttonView.isPressed()) {
                    return;
                }
                goodsBean.setSelected(isChecked);
                if (listener != null) {
                    listener.onSelect();
                }
            }
        });
        holder.getView(R.id.img_reduce).setOnClickListener(v -> {
            if (clickListener != null) {
                // Example: with a count of 3, the listener receives 2 while the bound item still
                // holds 3.
                clickListener.onUpdateCount(goodsBean.getId(), goodsBean.getCount() - 1);
            }
        });
        holder.getView(R.id.img_add).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onUpdateCount(goodsBean.getId(), goodsBean.getCount() + 1);
            }
        });
    }
}
