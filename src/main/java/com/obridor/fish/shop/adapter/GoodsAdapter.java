/*
 * Renders goods cards with a rounded-top image, a title, the minimum price, and a struck-through
 * original price when one is present. When distribution mode is on, items whose agency copy flag
 * is false show a distribution button that reports the row position and item to the listener.
 * Tapping a card opens the goods detail screen and passes whether distribution applies to that
 * item.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.activity.GoodsDetailActivity;
import com.obridor.fish.shop.bean.GoodsBean;

import java.util.List;

public class GoodsAdapter extends CommonAdapter<GoodsBean> {
    OnClickListener listener;
    private boolean showDistribution;
    boolean isDistributionShow = false;
    public GoodsAdapter(Context context, List<GoodsBean> datas) {
        super(context, R.layout.item_shop_goods, datas);
    }

    public GoodsAdapter(Context context, List<GoodsBean> datas,boolean showDistribution,OnClickListener listener) {
        super(context, R.layout.item_shop_goods, datas);
        this.showDistribution = showDistribution;
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, GoodsBean goodsBean) throws Exception {
        TextView tvDistribution = (TextView) holder.getView(R.id.tv_distribution);
        if (showDistribution) {
            isDistributionShow = !goodsBean.isMy_agency_copy_flag();
            tvDistribution.setVisibility(goodsBean.isMy_agency_copy_flag() ? View.GONE : View.VISIBLE);
        } else {
            tvDistribution.setVisibility(View.GONE);
        }
        tvDistribution.setOnClickListener(v -> {
            if (listener != null) {
                // getLayoutPosition is read at tap time, so it gives the row's current place
                // rather than its place when bound.
                listener.onDistributionClick(holder.getLayoutPosition(),goodsBean);
            }
        });
        ImageView imgGoods = (ImageView) holder.getView(R.id.img_goods);
        // The image is center-cropped first, then only the top-left and top-right corners are
        // rounded by 20 px, leaving the bottom corners square.
        MultiTransformation bitmapTransforms = new MultiTransformation<Bitmap>(new CenterCrop(),new GranularRoundedCorners(20,20,0,0));
        RequestOptions options = new RequestOptions().transform(bitmapTransforms);
        Glide.with(mContext).load(goodsBean.getUrl_main_img()).apply(options).into(imgGoods);
        holder.setText(R.id.tv_goods_name,goodsBean.getTitle());
        holder.setText(R.id.tv_price,mContext.getString(R.string.dou_money,goodsBean.getPrice_minimum()));
        TextView tvOrgPrice = (TextView) holder.getView(R.id.tv_org_price);
        // Strike-through is set when an original price exists and cleared otherwise, because
        // reused rows keep the Paint flags from their previous item.
        if (!TextUtils.isEmpty(goodsBean.getPrice_original())){
            tvOrgPrice.setText(mContext.getString(R.string.str_money,goodsBean.getPrice_original()));
            // This replaces all paint flags with strike-through plus anti-alias, whereas the else
            // branch clears only the strike-through bit.
            tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG+Paint.ANTI_ALIAS_FLAG);
        } else {
            tvOrgPrice.setText("");
            tvOrgPrice.getPaint().setFlags(tvOrgPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen shows distribution only when the adapter is in distribution
                // mode and the item's copy flag is false, which matches when the button is
                // visible.
                mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class)
                        .putExtra("wareNo",goodsBean.getWares_no())
                        .putExtra("showDistribution",showDistribution && !goodsBean.isMy_agency_copy_flag()));
            }
        });
    }

    /**
     * Lets the host act on a distribution tap, given the row position and item.
     */
    public interface OnClickListener{
        void onDistributionClick(int position,GoodsBean goodsBean);
    }
}
