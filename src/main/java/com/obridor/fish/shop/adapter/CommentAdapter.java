/*
 * Connects CommentBean items to rows inflated from the item_comment layout through CommonAdapter.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.CommentBean;

import java.util.List;

public class CommentAdapter extends CommonAdapter<CommentBean> {
    public CommentAdapter(Context context, List<CommentBean> datas) {
        super(context, R.layout.item_comment, datas);
    }

    @Override
    public void convert(ViewHolder holder, CommentBean commentBean) throws Exception {

    }
}
