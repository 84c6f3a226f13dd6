/*
 * Binds product records into item_live_good rows: image from list_img, product_name, and
 * sell_price after a ¥ sign, with tv_history fixed at "1"; row size is left to the layout.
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

public class ProLiveAdapter extends BaseQuickAdapter<ProListBean.ProList, BaseViewHolder> {
    private Context context;

    public ProLiveAdapter(Context context, List<ProListBean.ProList> experienceList) {
        super(R.layout.item_live_good, experienceList);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProListBean.ProList item) {
        // Taps on the image go to the adapter's child click listener, separate from the row's own
        // click.
        helper.addOnClickListener(R.id.iv_headPic);
        helper.setText(R.id.tv_history,"1");
        GlideLoad.getInstance().glideLoad(context,GeneralUtil.getImagePath(item.list_img),
                (ImageView) helper.getView(R.id.iv_headPic),1);
        helper.setText(R.id.tv_title,item.product_name);
        helper.setText(R.id.tv_price,"¥"+item.sell_price);
    }
}
