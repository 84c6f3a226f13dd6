/*
 * Lists Recharge options as item_fenlei chips that show the price. The selected chip is drawn with
 * the solid shape and white text, the others with the stroke shape and the tag3 colour.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.Recharge;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FenLeiAdapter extends BaseQuickAdapter<Recharge, BaseViewHolder> {

    private Context context;


    public FenLeiAdapter(Context context, List<Recharge> data) {
        super(R.layout.item_fenlei, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge item) {
        helper.setText(R.id.tv_name, item.price);
        // Both branches set the background and the text colour, so a recycled chip never keeps its
        // previous item's look. Changing is_select shows only after the adapter is notified and
        // the row is rebound.
        if(item.is_select){
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_hot_solid);
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.colorWhite));
        }else{
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_hot_stroke);
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.colorTag3));
        }
    }
}
