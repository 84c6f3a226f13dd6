/*
 * Shows announcement cards with the shop avatar, shop name, text, creation time and a share icon,
 * which passes the card's bean to an optional listener. Each card holds a horizontal nested
 * RecyclerView. The announcement's picture URLs are wrapped as LocalMedia items and shown by a new
 * AnnouncementImgAdapter, or the nested list is cleared when there are none.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.AnnouncementBean;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementAdapter extends CommonAdapter<AnnouncementBean> {

    public interface OnShareClickListener {
        void onClick(AnnouncementBean bean);
    }

    /**
     * May be null, in which case a share tap does nothing.
     */
    OnShareClickListener mOnShareClickListener;

    public AnnouncementAdapter(Context context, List<AnnouncementBean> datas, OnShareClickListener listener) {
        super(context, R.layout.item_shop_announcement, datas);
        mOnShareClickListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final AnnouncementBean bean) throws Exception {
        ImageView ivShare = holder.getView(R.id.iv_share);
        ivShare.setOnClickListener(v -> {
            if (mOnShareClickListener != null)
                mOnShareClickListener.onClick(bean);
        });
        ImageView ivAvator = holder.getView(R.id.iv_shop);
        // The launcher icon is shown when the avatar fails to load.
        Glide.with(mContext)
                .load(bean.getUrl_avator())
                .error(R.mipmap.ic_launcher)
                .into(ivAvator);
        holder.setText(R.id.tv_shop_name, bean.getShop_name());
        holder.setText(R.id.tv_content, bean.getText());
        holder.setText(R.id.tv_time, bean.getCreate_time());
        RecyclerView rvImgs = holder.getView(R.id.rv_imgs);
        // A new horizontal layout manager is set on every bind, replacing the one left by the
        // row's previous item.
        rvImgs.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        if (bean.getPics() != null && bean.getPics().size() > 0) {
            List<LocalMedia> medias = new ArrayList<>();
            AnnouncementImgAdapter adapter = new AnnouncementImgAdapter(mContext, medias);
            // The list is filled before setAdapter is called below, so the nested list has its
            // items when it is attached.
            for (String url :
                    bean.getPics()) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                medias.add(media);
            }
            rvImgs.setAdapter(adapter);
        } else {
            // Clearing the adapter stops a reused row from still showing the pictures of the
            // announcement it showed before.
            rvImgs.setAdapter(null);
        }
    }
}
