/*
 * Renders one row per shop on the order-confirmation screen. Each row shows the shop name and
 * nests a vertical list of that shop's cart items, which ConfirmCartGoodsAdapter binds. The
 * select-all checkbox in the shared item_cart layout is hidden here.
 */
package com.obridor.fish.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.CartBean;

import java.util.List;

public class ConfirmCartAdapter extends CommonAdapter<CartBean> {
    public ConfirmCartAdapter(Context mContext, List<CartBean> mData) {
        super(mContext, R.layout.item_cart, mData);
    }

    @Override
    public void convert(ViewHolder holder, CartBean cartBean) throws Exception {
        TextView tv_shop = holder.getView(R.id.tv_shop);
        tv_shop.setText(cartBean.getShop_name());
        final RecyclerView rv_goods = holder.getView(R.id.rv_goods);
        final CheckBox cb_all = holder.getView(R.id.cb_all);
        cb_all.setVisibility(View.GONE);
        // A new nested adapter and layout manager are built on every bind, so a recycled row shows
        // this shop's items. An empty item list skips the setup.
        if (!CollectionUtil.isEmpty(cartBean.getCart_objs())) {
            ConfirmCartGoodsAdapter adapter = new ConfirmCartGoodsAdapter(mContext, cartBean.getCart_objs());
            rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
            rv_goods.setAdapter(adapter);
        }
    }
}
