/*
 * Binds product records into item_shop_good cells with image, name and a ¥-prefixed price,
 * registers the image for child clicks, and sizes each cell to half the screen width minus a
 * margin.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.ProListBean;
import com.peldazo.diaoyu.utils.DisplayInfoUtils;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProListAdapter extends BaseQuickAdapter<ProListBean.ProList, BaseViewHolder> {
    private Context context;

    public ProListAdapter(Context context, List<ProListBean.ProList> experienceList) {
        super(R.layout.item_shop_good, experienceList);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProListBean.ProList item) {
        helper.addOnClickListener(R.id.iv_headPic);
        // tv_history gets the fixed text "1" for every item.
        helper.setText(R.id.tv_history,"1");
        GlideLoad.getInstance().glideLoad(context,GeneralUtil.getImagePath(item.list_img),
                (ImageView) helper.getView(R.id.iv_headPic),1);
        helper.setText(R.id.tv_title,item.product_name);
        helper.setText(R.id.tv_price,"¥"+item.sell_price);
        LinearLayout linear=helper.getView(R.id.snack_layout);
        ViewGroup.LayoutParams params = linear.getLayoutParams();
        // Integer math: (1080 - 20) / 2 = 530 pixels on a 1080-pixel-wide screen; the width is
        // reset on every bind.
        params.width =(DisplayInfoUtils.getInstance().getWidthPixels()-20)/2;
        linear.setLayoutParams(params);

    }
}
