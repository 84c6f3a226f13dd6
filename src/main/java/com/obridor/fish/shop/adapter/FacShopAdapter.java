/*
 * Lists factory shops as numbered rows with avatar, name, address, an optional delete button and
 * an optional link to a linked shop's home page. The type field is zero unless the first
 * constructor sets it. It decides whether delete can show and whether a row tap opens
 * AddFactoryShopsActivity with the bean attached. A delete tap is only reported to the listener,
 * which is responsible for removing the item.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.activity.ShopHomeActivity;
import com.obridor.fish.shop.activity.factory.AddFactoryShopsActivity;
import com.obridor.fish.shop.bean.FacShopBean;

import java.util.List;

public class FacShopAdapter extends CommonAdapter<FacShopBean> {
    /**
     * Defaults to true; only the showDel constructor can turn it off.
     */
    boolean showDel = true;
    OnClickListener listener;
    int type;
    String imgUrl;
    public FacShopAdapter(Context context, List<FacShopBean> datas, int type, String imgUrl, OnClickListener listener) {
        super(context, R.layout.item_fac_shop, datas);
        this.listener = listener;
        this.type = type;
        this.imgUrl = imgUrl;
    }

    public FacShopAdapter(Context context, List<FacShopBean> datas,OnClickListener listener) {
        super(context, R.layout.item_fac_shop, datas);
        this.listener = listener;
    }

    public FacShopAdapter(Context context, List<FacShopBean> datas,String imgUrl,OnClickListener listener) {
        super(context, R.layout.item_fac_shop, datas);
        this.listener = listener;
        this.imgUrl = imgUrl;
    }
    public FacShopAdapter(Context context, List<FacShopBean> datas,boolean showDel,OnClickListener listener) {
        super(context, R.layout.item_fac_shop, datas);
        this.listener = listener;
        this.showDel = showDel;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void convert(ViewHolder holder, FacShopBean facShopBean) throws Exception {
        View tvDel = holder.getView(R.id.tv_del);
        View tvGotoShop = holder.getView(R.id.tv_goto_shop);
        // getPosition is zero-based, so the first row shows 1.
        holder.setText(R.id.tv_num,(getPosition(holder) + 1)+"");
        holder.setText(R.id.tv_name,facShopBean.getName());
        // When a province is present, the address is built by joining province, city and district
        // (for example A, B and C give "ABC"); otherwise the plain address field is shown.
        if (facShopBean.getProvince()!=null){
            holder.setText(R.id.tv_address,facShopBean.getProvince()+facShopBean.getCity()+facShopBean.getDistrict());
        }else {
            holder.setText(R.id.tv_address,facShopBean.getAddress());
        }
        ImageView img = (ImageView) holder.getView(R.id.img);
        // Shows the launcher icon if the avatar fails to load.
        Glide.with(mContext).load(facShopBean.getUrl_avator()).error(R.mipmap.ic_launcher).circleCrop().into(img);

        // Delete is visible only when type is 0 and showDel is true.
        tvDel.setVisibility(type == 0&&showDel?View.VISIBLE:View.GONE);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDel(facShopBean);
                }
            }
        });

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    mContext.startActivity(new Intent(mContext, AddFactoryShopsActivity.class).putExtra("fac_shop",facShopBean));
                }
            }
        });
        // The go-to-shop button shows only when a linked shop number exists, and that number is
        // passed as shopId.
        if (facShopBean.getLink_shop_no()!=null){
            tvGotoShop.setVisibility(View.VISIBLE);
        }else {
            tvGotoShop.setVisibility(View.GONE);
        }
        tvGotoShop.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ShopHomeActivity.class).putExtra("shopId",facShopBean.getLink_shop_no())));
    }

    public interface OnClickListener{
        void onDel(FacShopBean facShopBean);
    }
}
