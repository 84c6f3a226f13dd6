/*
 * Each TvColorsBean becomes an item_text_color swatch: res is the swatch image and is_choose
 * decides whether the iv_choose frame shows.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.TvColorsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 文字颜色色块，选中的色块外加一圈选中框。
 */
public class TextColorAdapter extends BaseQuickAdapter<TvColorsBean, BaseViewHolder> {
    private Context context;

    public TextColorAdapter(Context context, List<TvColorsBean> data) {
        super(R.layout.item_text_color, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TvColorsBean item) {
        helper.setImageResource(R.id.iv_color, item.res);
        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so every swatch keeps
        // its size. The adapter never changes is_choose: the host sets it and refreshes the list
        // to move the frame.
        helper.setVisible(R.id.iv_choose, item.is_choose);
    }
}
