/*
 * Binds product records into item_good_edit rows: name, list image, store_count, sell_count and a
 * ¥ price, with tv_edit, tv_down and tv_delete registered for child clicks. Two codes then decide
 * the rest of the row. status chooses between a coloured status label and tv_down, and is_sell
 * sets the sale-state text, tv_down's label and whether tv_delete shows.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.ProductEditBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductManagerAdapter extends BaseQuickAdapter<ProductEditBean.EditBean, BaseViewHolder> {
    private Context context;
    public ProductManagerAdapter(Context context, List<ProductEditBean.EditBean> imgList) {
        super(R.layout.item_good_edit, imgList);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ProductEditBean.EditBean item) {
        helper.setText(R.id.tv_title,item.product_name);

        GlideLoad.getInstance().glideLoad(context,GeneralUtil.getImagePath(item.list_img),
                (ImageView) helper.getView(R.id.iv_good_img),1);

        // Each count is appended to fixed label text, so a store_count of 12 shows as the label
        // followed by 12.
        helper.setText(R.id.tv_left,"库存"+item.store_count);
        helper.setText(R.id.tv_sell,"月售"+item.sell_count);
        helper.setText(R.id.tv_price,"¥"+item.sell_price);

        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_down);
        helper.addOnClickListener(R.id.tv_delete);

        // setGone(id, true) shows a view and false hides it: status 1 and 3 show tv_status in
        // their own colour and hide tv_down, and status 2 does the reverse; other codes change
        // neither, so the recycled row keeps its last state.
        if (item.status==1){
            helper.setGone(R.id.tv_status,true);
            helper.setText(R.id.tv_status,"待审核");
            helper.setTextColor(R.id.tv_status,context.getResources().getColor(R.color.colorTag2));
            helper.setGone(R.id.tv_down,false);
        }else if (item.status==2){
            helper.setGone(R.id.tv_down,true);
            helper.setGone(R.id.tv_status,false);
        }else if (item.status==3){
            helper.setGone(R.id.tv_down,false);
            helper.setGone(R.id.tv_status,true);
            helper.setText(R.id.tv_status,"审核被拒");
            helper.setTextColor(R.id.tv_status,context.getResources().getColor(R.color.colorTag5));
        }

        // Only is_sell 1 hides tv_delete; 2 and 3 show it, and 2 alone gives tv_down its other
        // label.
        if (item.is_sell==1){
            helper.setText(R.id.tv_good_status,"售卖中");
            helper.setText(R.id.tv_down,"下架");
            helper.setGone(R.id.tv_delete,false);
        }else if (item.is_sell==2){
            helper.setText(R.id.tv_good_status,"已下架");
            helper.setText(R.id.tv_down,"上架");
            helper.setGone(R.id.tv_delete,true);
        }else if (item.is_sell==3){
            helper.setText(R.id.tv_good_status,"已售空");
            helper.setText(R.id.tv_down,"下架");
            helper.setGone(R.id.tv_delete,true);
        }






    }

}
