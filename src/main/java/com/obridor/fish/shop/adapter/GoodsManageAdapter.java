/*
 * Binds a seller's goods list: each row shows the goods number, title, stock and sold counts, a
 * rounded thumbnail and a starting price, then picks a status label and a set of action buttons
 * from the item's status. Delete and listing changes are reported to the OnGoodsClickListener
 * given at construction, while edit opens AddGoodsActivity directly with the item's number. Every
 * click handler is reattached on each bind, so a recycled row always acts on the goods it
 * currently shows.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.activity.AddGoodsActivity;
import com.obridor.fish.shop.bean.GoodsBean;

import java.util.List;

public class GoodsManageAdapter extends CommonAdapter<GoodsBean> {

    /**
     * Supplied by the constructor and may be null; each listener call below checks for null first,
     * so with a null listener the delete, up and down taps do nothing.
     */
    OnGoodsClickListener listener;

    public GoodsManageAdapter(Context context, List<GoodsBean> datas, OnGoodsClickListener listener) {
        super(context, R.layout.item_goods_manage, datas);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, GoodsBean goodsBean) throws Exception {
        holder.setText(R.id.tv_num,"商品编号："+goodsBean.getWares_no());
        holder.setText(R.id.tv_goods_name,goodsBean.getTitle());
        TextView tv_state = holder.getView(R.id.tv_state);
        TextView tv_up = holder.getView(R.id.tv_up);
        TextView tv_down = holder.getView(R.id.tv_down);
        TextView tv_edit = holder.getView(R.id.tv_edit);
        TextView tv_delete = holder.getView(R.id.tv_delete);
        TextView tv_top = holder.getView(R.id.tv_top);
        holder.setText(R.id.tv_count,"库存 "+goodsBean.getCount_stock()+"  已售 "+goodsBean.getCount_sell());
        ImageView imgGoods = (ImageView) holder.getView(R.id.img_goods);
        // CenterCrop runs before RoundedCorners(10), so the corners are cut on the already cropped
        // bitmap and stay visible at the view's edges.
        Glide.with(mContext)
                .load(goodsBean.getUrl_main_img())
                .transform(new MultiTransformation(
                        new CenterCrop(),
                        new RoundedCorners(10)
                ))
                .into(imgGoods);
        // The price shown is price_minimum formatted by the dou_money string resource, with a
        // suffix appended that marks it as a starting price.
        holder.setText(R.id.tv_price,mContext.getString(R.string.dou_money, goodsBean.getPrice_minimum())+"起");
        // Status 3 disables the label and shows relist, edit and delete with delist hidden; status
        // 1 enables the label unselected and shows delist instead of relist; any other value falls
        // to the last branch, enabling and selecting the label with the same buttons as status 3.
        // Each branch sets every button's visibility, so a recycled row never keeps a previous
        // item's layout, and tv_top is hidden in all three.
        if (goodsBean.getStatus() ==3) {
            tv_state.setText("已下架");
            tv_state.setEnabled(false);

            tv_up.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);

            tv_top.setVisibility(View.GONE);
            tv_down.setVisibility(View.GONE);
        }else if (goodsBean.getStatus() == 1){
            tv_state.setText("在售中");
            tv_state.setEnabled(true);
            tv_state.setSelected(false);

            tv_up.setVisibility(View.GONE);
            tv_edit.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);

            tv_top.setVisibility(View.GONE);
            tv_down.setVisibility(View.VISIBLE);
        }else {
            tv_state.setText("已售罄");
            tv_state.setEnabled(true);
            tv_state.setSelected(true);

            tv_up.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);

            tv_top.setVisibility(View.GONE);
            tv_down.setVisibility(View.GONE);
        }

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onDel(goodsBean.getWares_no());
                }
            }
        });

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit goes straight to the add-goods screen with the item's number under the
                // "waresNo" extra, without going through the listener.
                mContext.startActivity(new Intent(mContext, AddGoodsActivity.class)
                        .putExtra("waresNo",goodsBean.getWares_no()));
            }
        });

        tv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // Delisting reports status 0 and relisting status 1; the adapter does not
                    // change the bean itself, so the row updates only when the owner refreshes the
                    // data.
                    listener.onChangeState(goodsBean.getWares_no(),0);
                }
            }
        });

        tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onChangeState(goodsBean.getWares_no(),1);
                }
            }
        });
    }

    public interface OnGoodsClickListener{
        /**
         * 删除商品
         * @param waresNo 商品编号
         */
        void onDel(String waresNo);

        /**
         * 上下架
         * @param waresNo
         * @param status
         */
        void onChangeState(String waresNo,int status);
    }
}
