/*
 * Binds product records into item_goods cells with image and name, marking items whose is_check
 * flag is set with a tinted title and a visible iv_check icon.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.ProListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProsListAdapter extends BaseQuickAdapter<ProListBean.ProList, BaseViewHolder> {
    private Context context;
    public ProsListAdapter(Context context, List<ProListBean.ProList> experienceList) {
        super(R.layout.item_goods, experienceList);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ProListBean.ProList item) {
        GlideLoad.getInstance().glideLoad(context,GeneralUtil.getImagePath(item.list_img),
                (ImageView) helper.getView(R.id.iv_pic),1);
        helper.setText(R.id.tv_title,item.product_name);
        // Both branches set the title colour and the icon, so a recycled cell never keeps an
        // earlier item's selection; an unchecked item gets white text and no icon.
        if (item.is_check){
            helper.setTextColor(R.id.tv_title,context.getResources().getColor(R.color.colorTag3));
            helper.setGone(R.id.iv_check,true);
        }else {
            helper.setTextColor(R.id.tv_title,context.getResources().getColor(R.color.colorWhite));
            helper.setGone(R.id.iv_check,false);
        }

    }
}
