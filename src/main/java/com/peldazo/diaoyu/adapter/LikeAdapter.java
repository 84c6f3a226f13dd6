/*
 * Binds GoodDetailBean.Like entries to item_shop_good cards showing an image loaded through
 * GlideLoad, the product name and a "¥"-prefixed price, and sets each card's width to half of the
 * screen width less 60 pixels.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.GoodDetailBean;
import com.peldazo.diaoyu.utils.DisplayInfoUtils;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<GoodDetailBean.Like, BaseViewHolder> {
    private Context context;

    public LikeAdapter(Context context, List<GoodDetailBean.Like> data) {
        super(R.layout.item_shop_good, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailBean.Like item) {
        // tv_history always gets the fixed text "1", whatever the item.
        helper.setText(R.id.tv_history, "1");
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.list_img), (ImageView) helper.getView(R.id.iv_headPic), 1);
        helper.setText(R.id.tv_title, item.product_name);
        helper.setText(R.id.tv_price, "¥" + item.sell_price);
        LinearLayout snack_layout = helper.getView(R.id.snack_layout);
        ViewGroup.LayoutParams snack_params = snack_layout.getLayoutParams();
        // Width is (screen pixels − 60) / 2 in integer division, so a 1080-pixel screen gives 510;
        // the existing LayoutParams object is changed and set back so the view picks up the new
        // width.
        snack_params.width = (DisplayInfoUtils.getInstance().getWidthPixels() - 60) / 2;
        snack_layout.setLayoutParams(snack_params);
    }
}
