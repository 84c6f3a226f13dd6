/*
 * Inflates item_shop_account_info for each entry of an untyped list; convert binds nothing, so
 * every row shows only what the layout itself holds.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;

import java.util.List;

public class ShopAccountInfoAdapter extends CommonAdapter<Object> {
    public ShopAccountInfoAdapter(Context context, List<Object> datas) {
        super(context, R.layout.item_shop_account_info, datas);
    }

    @Override
    public void convert(ViewHolder holder, Object o) throws Exception {

    }
}
