package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.StyleListBean;

import java.util.List;

/**
 * The live room tags to pick from, one name per row (the row of the shop category list).
 */
public class StyleListAdapter extends BaseQuickAdapter<StyleListBean, BaseViewHolder> {
    private Context context;

    public StyleListAdapter(Context context, List<StyleListBean> data) {
        super(R.layout.item_typelist, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StyleListBean item) {
        helper.setText(R.id.tv_name, item.style_name);
    }
}
