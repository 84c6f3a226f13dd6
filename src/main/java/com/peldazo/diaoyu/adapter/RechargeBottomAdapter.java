/*
 * Does the same binding as the top recharge grid, but into item_money_bottom cards, where
 * unselected cards use black text instead of white. Each Recharge shows its num and a "¥"-prefixed
 * price. The is_select flag alone drives the highlight, so the caller toggles it and refreshes.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.Recharge;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeBottomAdapter extends BaseQuickAdapter<Recharge, BaseViewHolder> {

    private Context context;

    public RechargeBottomAdapter(Context context, List<Recharge> objects) {
        super(R.layout.item_money_bottom, objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge item) {
        // "自定义" is left bare; any other amount gets "微币" appended, so "50" becomes "50微币".
        if(item.num.equals("自定义")){
            helper.setText(R.id.tv_name, item.num);
        }else{
            helper.setText(R.id.tv_name, item.num+"微币");
        }

        // The price gets a "¥" prefix, so 6 shows as "¥6".
        helper.setText(R.id.tv_money, "¥"+item.price);
        if(item.is_select){
            helper.setBackgroundRes(R.id.ll_item, R.drawable.weibi1);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.colorTag3));
            helper.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.colorTag3));
        }else{
            helper.setBackgroundRes(R.id.ll_item, R.drawable.weibi);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.colorBlack));
            helper.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.colorBlack));
        }
    }

}
