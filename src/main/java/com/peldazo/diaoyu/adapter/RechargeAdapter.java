/*
 * Binds each Recharge option into an item_money card showing its amount and price. The highlight
 * comes only from the item's is_select flag, so the host toggles that flag and refreshes the
 * adapter to move it. A selected card uses the weibi1 background with colorTag3 text; the others
 * use weibi with white text.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.Recharge;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<Recharge, BaseViewHolder> {

    private Context context;

    public RechargeAdapter(Context context, List<Recharge> objects) {
        super(R.layout.item_money, objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge item) {
        // The "自定义" entry is shown as it is; any other num gets "微币" appended, so num "100"
        // displays as "100微币".
        if(item.num.equals("自定义")){
            helper.setText(R.id.tv_name, item.num);
        }else{
            helper.setText(R.id.tv_name, item.num+"微币");
        }

        helper.setText(R.id.tv_money, "¥"+item.price);
        if(item.is_select){
            helper.setBackgroundRes(R.id.ll_item, R.drawable.weibi1);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.colorTag3));
            helper.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.colorTag3));
        }else{
            helper.setBackgroundRes(R.id.ll_item, R.drawable.weibi);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.colorWhite));
            helper.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.colorWhite));
        }
    }

}
