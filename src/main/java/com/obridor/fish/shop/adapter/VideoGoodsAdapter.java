/*
 * Binds goods cards: a background that marks whether the item is selected for the video, an image
 * rounded at the top, the title, the minimum price and an optional struck-through original price.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.GoodsBean;

import java.util.List;

public class VideoGoodsAdapter extends CommonAdapter<GoodsBean> {


    public VideoGoodsAdapter(Context context, List<GoodsBean> mDatas) {
        super(context, R.layout.item_shop_goods, mDatas);

    }

    @Override
    public void convert(final ViewHolder holder, final GoodsBean goodsBean) throws Exception {
        RelativeLayout layout = holder.getView(R.id.rl_root);
        // isVideoGoodsSelect picks the red outline background and its absence picks the gold one;
        // both branches set it, so a recycled card does not keep the old highlight.
        if (goodsBean.isVideoGoodsSelect()){
            layout.setBackgroundResource(R.drawable.bg_red_stroke_10_selector);
        }else {
            layout.setBackgroundResource(R.drawable.bg_gold_stroke_10_selector);
        }

        ImageView imageView = holder.getView(R.id.img_goods);
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new GranularRoundedCorners(20, 20, 0, 0)));
        Glide.with(mContext).load(goodsBean.getUrl_main_img()).apply(options).into(imageView);
        holder.setText(R.id.tv_goods_name, goodsBean.getTitle());

        // The minimum price goes through dou_money, while the original price below uses str_money,
        // since getPrice_original is checked as a string.
        holder.setText(R.id.tv_price,mContext.getString(R.string.dou_money,goodsBean.getPrice_minimum()));

        TextView tvOriPrice = holder.getView(R.id.tv_org_price);
        // The original price is written and struck through only when non-empty. Otherwise the view
        // text is cleared.
        if (!TextUtils.isEmpty(goodsBean.getPrice_original())) {
            tvOriPrice.setText(mContext.getString(R.string.str_money, goodsBean.getPrice_original()));
            tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvOriPrice.setText("");
        }
    }



    public interface OnClickListener{
        void onItemClick(int pos,GoodsBean goods);
    }
}
