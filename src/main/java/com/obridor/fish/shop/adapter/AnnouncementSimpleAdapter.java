/*
 * Shows a compact announcement row with its text. The constructor's inShop flag chooses the row's
 * extra field: the creation time inside a shop, or the shop name elsewhere.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.AnnouncementBean;

import java.util.List;

public class AnnouncementSimpleAdapter extends CommonAdapter<AnnouncementBean> {

    /**
     * Fixed at construction, so switching modes needs a new adapter.
     */
    boolean mInShop;

    public AnnouncementSimpleAdapter(Context context, List<AnnouncementBean> datas, boolean inShop) {
        super(context, R.layout.item_shop_announcement_simple, datas);
        mInShop = inShop;
    }

    @Override
    public void convert(ViewHolder holder, final AnnouncementBean bean) throws Exception {
        holder.setText(R.id.tv_shop_name, bean.getShop_name());
        holder.setText(R.id.tv_content, bean.getText());
        holder.setText(R.id.tv_time, bean.getCreate_time());
        // The two fields are always in opposite states: with mInShop true the time shows and the
        // shop name is hidden, and with it false the reverse.
        holder.setVisible(R.id.tv_time, mInShop);
        holder.setVisible(R.id.tv_shop_name, !mInShop);
    }
}
