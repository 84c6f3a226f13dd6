/*
 * Drives a grid of picked images, where a null entry acts as an "add" tile showing a placeholder
 * icon. Tapping the add tile calls the listener's add(). Tapping a real image opens a
 * PictureSelector preview of the whole list at that position. The delete badge is shown only on
 * real images and only when the adapter was built with a listener. Tapping it removes the item
 * from the shared data list and redraws.
 */
package com.obridor.fish.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.fish.R;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends CommonAdapter<LocalMedia> {

    /**
     * Stays null when the two-argument constructor is used, which hides every delete badge and
     * makes the add tile do nothing.
     */
    public OnClickListener listener;

    public ImgAdapter(Context context, List<LocalMedia> datas,OnClickListener listener) {
        super(context, R.layout.item_add_goods_img, datas);
        this.listener=listener;
    }

    public ImgAdapter(Context context, List<LocalMedia> datas) {
        super(context, R.layout.item_add_goods_img, datas);
    }

    @Override
    public void convert(final ViewHolder holder, final LocalMedia item) throws Exception {
        final View imgDel = holder.getView(R.id.img_del);
        final ImageView img = (ImageView) holder.getView(R.id.img);
        if (item == null) {
            imgDel.setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.ic_add_img).centerCrop().into(img);
        } else {
            if(listener==null)
            {
                imgDel.setVisibility(View.GONE);
            }else{
                imgDel.setVisibility(View.VISIBLE);
            }
            // The rounding radius of 10 is applied after the center crop, so the corners are cut
            // from the cropped image.
            Glide.with(mContext).load(item.getRealPath())
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)))
                    .into(img);
        }
        // The click handler is attached even when the badge is hidden. Deletion mutates the list
        // passed in by the caller, so the caller sees the removal.
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatas.remove(item);
                notifyDataSetChanged();
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null) {
                    if (listener != null) {
                        listener.add();
                    }
                } else {
                    // The preview deletes nothing and refuses long-press downloads, so viewing
                    // never changes the list.
                    PictureSelector.create(mContext).openPreview()
                            .isHidePreviewDownload(true)
                            .isAutoVideoPlay(true)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                                @Override
                                public void onPreviewDelete(int position) {
                                }

                                @Override
                                public boolean onLongPressDownload(LocalMedia media) {
                                    return false;
                                }
                            })
                            .startActivityPreview(getPosition(holder), false, (ArrayList<LocalMedia>) mDatas);
                }
            }
        });
    }

    public interface OnClickListener {
        void add();
    }
}
