/*
 * Shows a row of announcement pictures as 200×200 center-cropped thumbnails loaded from each
 * LocalMedia path. Tapping a thumbnail opens PictureSelector's external preview at that picture's
 * position over the whole list. In this preview, download is hidden and delete events are ignored.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.fish.R;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementImgAdapter extends CommonAdapter<LocalMedia> {

    public interface OnClickListener {
        void add();
    }

    public AnnouncementImgAdapter(Context context, List<LocalMedia> datas) {
        super(context, R.layout.item_announcement_img, datas);
    }

    @Override
    public void convert(ViewHolder holder, LocalMedia localMedia) throws Exception {
        ImageView imageView = holder.getView(R.id.img);
        Glide.with(mContext)
                .load(localMedia.getPath())
                .centerCrop()
                .override(200, 200)
                .into(imageView);
        imageView.setOnClickListener(v -> {
            // The preview starts at the tapped position and pages through all of mDatas. The cast
            // requires mDatas to be an ArrayList, or the tap throws ClassCastException.
            PictureSelector.create(mContext)
                    .openPreview()
                    .isHidePreviewDownload(true)
                    .isAutoVideoPlay(true)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                        @Override
                        public boolean onLongPressDownload(LocalMedia media) {
                            return false;
                        }

                        @Override
                        public void onPreviewDelete(int position) {
                        }
                    })
                    .startActivityPreview(getPosition(holder), false, (ArrayList<LocalMedia>) mDatas);
        });
    }

}
