/*
 * Binds the user's goods into item_shop_good cards showing image, name and price. Each card's
 * snack_layout width is forced to half the screen minus a margin, so two cards fit side by side.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.GoodMyBean;
import com.peldazo.diaoyu.utils.DisplayInfoUtils;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodMyAdapter extends BaseQuickAdapter<GoodMyBean.GoodMy, BaseViewHolder> {
    private Context context;
    private int h;
    private int w;

    public GoodMyAdapter(Context context, List<GoodMyBean.GoodMy> data, int width, int height) {
        super(R.layout.item_shop_good, data);
        this.context = context;
        this.h = height;
        this.w = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodMyBean.GoodMy item) {
        helper.addOnClickListener(R.id.iv_headPic);
        // tv_history always gets the fixed text 1, whatever the item holds.
        helper.setText(R.id.tv_history, "1");
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.list_img), (ImageView) helper.getView(R.id.iv_headPic), 1);
        helper.setText(R.id.tv_title, item.product_name);
        // sell_price is appended as-is after the yuan sign, with no formatting or rounding.
        helper.setText(R.id.tv_price, "¥" + item.sell_price);
        LinearLayout ll = helper.getView(R.id.snack_layout);
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        int width = DisplayInfoUtils.getInstance().getWidthPixels();
        // Subtracting 20 pixels before halving leaves the gap between cards; on a 1080-pixel
        // screen each card is (1080 - 20) / 2 = 530 pixels wide.
        params.width = (width - 20)/ 2;
        ll.setLayoutParams(params);
    }
}
