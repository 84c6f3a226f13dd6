/*
 * Renders the cart grouped by shop. Each row shows the shop name, opens that shop's home page on
 * tap, and hosts a nested list of the shop's goods built with CartGoodsAdapter, which receives the
 * same select and count listeners. The shop's select-all box is checked only when every goods item
 * is selected. Toggling the box by hand writes the new state into all of the shop's goods, then
 * notifies the select listener so the caller can refresh.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.shop.activity.ShopHomeActivity;
import com.obridor.fish.shop.bean.CartBean;
import com.obridor.fish.shop.bean.CartObjsBean;

import java.util.List;

public class CartAdapter extends CommonAdapter<CartBean> {
    OnSelectListener listener;
    OnClickListener clickListener;

    public CartAdapter(Context context, List<CartBean> datas, OnSelectListener listener, OnClickListener clickListener) {
        super(context, R.layout.item_cart, datas);
        this.listener = listener;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(ViewHolder holder, CartBean cartBean) throws Exception {
        TextView shop = (TextView) holder.getView(R.id.tv_shop);
        shop.setText(cartBean.getShop_name());
        shop.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ShopHomeActivity.class).putExtra("shopId", cartBean.getShop_no())));
        RecyclerView rvGoods = (RecyclerView) holder.getView(R.id.rv_goods);
        CheckBox cbAll = (CheckBox) holder.getView(R.id.cb_all);
        // Starts true, so a shop with an empty or null goods list shows its box checked. Example:
        // with three goods of which one is unselected, the value ends false.
        boolean isAll = true;
        if (!CollectionUtil.isEmpty(cartBean.getCart_objs())) {
            CartGoodsAdapter cartGoodsAdapter = new CartGoodsAdapter(mContext, cartBean.getCart_objs(), listener, clickListener);
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
            rvGoods.setAdapter(cartGoodsAdapter);
            for (CartObjsBean goodsBean : cartBean.getCart_objs()) {
                if (!goodsBean.isSelected()) {
                    isAll = false;
                }
            }
        }
        cbAll.setChecked(isAll);
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out the callback fired by setChecked during binding, so only a
                // real tap rewrites the goods items.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Any exception thrown in the loop or the callback, such as from a null goods
                // list, is discarded, and in that case the select listener is not reached.
                try {
                    for (CartObjsBean goodsBean : cartBean.getCart_objs()) {
                        goodsBean.setSelected(isChecked);
                    }
                    if (listener != null) {
                        listener.onSelect();
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Tells the host that one or more selected flags have changed.
     */
    public interface OnSelectListener {
        void onSelect();
    }

    /**
     * Receives the cart item id and the requested new count.
     */
    public interface OnClickListener {
        void onUpdateCount(int id, int count);
    }
}
