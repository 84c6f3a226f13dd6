// Stand-in for PictureSelector (com.luck.picture.lib.adapter.PictureImageGridAdapter): the
// picker's grid of square thumbnails (views built in code). A tap hands a single choice back, or
// toggles the item in a multiple choice up to maxSelectNum; the badge shows its order.
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureImageGridAdapter extends RecyclerView.Adapter<PictureImageGridAdapter.Holder> {

    public interface OnPhotoSelectChangedListener {
        /** The multiple choice changed. */
        void onChange(List<LocalMedia> selectImages);

        /** A single choice was made. */
        void onPictureClick(LocalMedia media, int position);
    }

    private final Context context;
    private final PictureSelectionConfig config;
    private final List<LocalMedia> images = new ArrayList<>();
    private final List<LocalMedia> selectImages = new ArrayList<>();
    private OnPhotoSelectChangedListener listener;

    public PictureImageGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener listener) {
        this.listener = listener;
    }

    public void bindImages(List<LocalMedia> list) {
        images.clear();
        images.addAll(list);
        selectImages.retainAll(images);
        notifyDataSetChanged();
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds each cell in code and never adds a camera cell, unlike the library's adapter,
        // which inflates a layout and can show a camera item first.
        return new Holder(new SquareLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final LocalMedia media = images.get(position);
        if (config.imageEngine != null) {
            config.imageEngine.loadGridImage(context, media.getPath(), holder.image);
        } else {
            Glide.with(context).load(media.getPath()).into(holder.image);
        }
        int index = selectImages.indexOf(media);
        holder.check.setText(index >= 0 ? String.valueOf(index + 1) : "");
        holder.check.setBackgroundColor(index >= 0 ? 0xFFFA632D : 0x80000000);
        holder.check.setVisibility(config.isSingle() ? View.GONE : View.VISIBLE);
        if (media.getMimeType() == PictureMimeType.ofVideo()) {
            long s = media.getDuration() / 1000;
            holder.duration.setText(String.format("%02d:%02d", s / 60, s % 60));
            holder.duration.setVisibility(View.VISIBLE);
        } else {
            holder.duration.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos < 0) return;
                if (config.isSingle()) {
                    if (listener != null) listener.onPictureClick(media, pos);
                    return;
                }
                if (selectImages.contains(media)) {
                    selectImages.remove(media);
                } else if (selectImages.size() >= config.maxSelectNum) {
                    ToastUtils.showToast(context, "你最多可以选择" + config.maxSelectNum + "个文件");
                    return;
                } else {
                    selectImages.add(media);
                }
                notifyDataSetChanged();
                if (listener != null) listener.onChange(selectImages);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;
        final TextView duration;

        Holder(SquareLayout root) {
            super(root);
            Context c = root.getContext();
            int dp = (int) c.getResources().getDisplayMetrics().density;
            image = new ImageView(c);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            root.addView(image, new FrameLayout.LayoutParams(-1, -1));
            check = new TextView(c);
            check.setTextColor(Color.WHITE);
            check.setGravity(Gravity.CENTER);
            root.addView(check, new FrameLayout.LayoutParams(22 * dp, 22 * dp, Gravity.TOP | Gravity.END));
            duration = new TextView(c);
            duration.setTextColor(Color.WHITE);
            duration.setPadding(4 * dp, 0, 4 * dp, 0);
            root.addView(duration, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
        }
    }

    /** A cell as high as it is wide. */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
