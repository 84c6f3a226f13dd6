/*
 * Renders preset amount chips in item_hot rows. Each chip shows its price with a yuan sign, or the
 * custom entry as plain text, and is styled filled or outlined from is_select.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.HotBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotAdapter extends BaseQuickAdapter<HotBean, BaseViewHolder> {
    private Context context;

    public HotAdapter(Context context, List<HotBean> data) {
        super(R.layout.item_hot, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotBean item) {
        // The literal 自定义 marks the custom-amount chip, which is shown without the ¥ prefix; a
        // null price throws here.
        if(item.price.equals("自定义")){
            helper.setText(R.id.tv_name, item.price);
        }else {
            helper.setText(R.id.tv_name, "¥" + item.price);
        }
        // Both branches set background and text color, so a recycled chip never keeps a stale
        // selection look.
        if (item.is_select) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_hot_solid);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.colorWhite));
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_hot_stroke);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.colorTag3));
        }
    }
}
