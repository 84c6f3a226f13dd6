/*
 * Shows videos in item_mine_video rows with a review-status badge, a center-cropped cover, the
 * play count and a like count. Tapping the like count passes the VideoBean to OnClickLikeListener.
 * Tapping elsewhere on the row opens ShortVideoActivity with the whole list and the tapped
 * position.
 */
package com.obridor.fish.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.home.bean.VideoBean;
import com.obridor.fish.video.activity.ShortVideoActivity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>描述：我的视频<p>
 */
public class MineVideoAdapter extends CommonAdapter<VideoBean> {

    OnClickLikeListener listener;

    public interface OnClickLikeListener {
        void onClick(VideoBean videoBean);
    }

    public MineVideoAdapter(Context context, List<VideoBean> items, OnClickLikeListener listener) {
        super(context, R.layout.item_mine_video, items);
        this.listener = listener;
    }

    @Override
    public void convert(final ViewHolder holder, final VideoBean videoBean) throws Exception {
        TextView tvVideoStatus = (TextView) holder.getView(R.id.tv_video_status);
        // Status 0 shows 待审核 and -1 shows 不通过; any other status hides the badge, and every branch
        // sets visibility so a reused row cannot keep a stale badge.
        if (videoBean.getVideo_status() == 0) {
            tvVideoStatus.setText("待审核");
            tvVideoStatus.setVisibility(View.VISIBLE);
        } else if (videoBean.getVideo_status() == -1) {
            tvVideoStatus.setText("不通过");
            tvVideoStatus.setVisibility(View.VISIBLE);
        } else {
            tvVideoStatus.setVisibility(View.GONE);
        }

        ImageView img = (ImageView) holder.getView(R.id.img);
        // CenterCrop is the only transformation inside the MultiTransformation, so the image fills
        // the view and is cropped to fit.
        RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop()));

        // When there is no thumbnail url, the video url itself is loaded as the cover source.
        if (!TextUtils.isEmpty(videoBean.getUrl_thumbnail())) {
            Glide.with(mContext).load(videoBean.getUrl_thumbnail()).apply(requestOptions).into(img);
        } else {
            Glide.with(mContext).load(videoBean.getUrl()).apply(requestOptions).into(img);
        }

        holder.setText(R.id.tv_play_count, "" + videoBean.getCnt_play());
        final TextView tvLike = (TextView) holder.getView(R.id.tv_like);
        tvLike.setText("" + videoBean.getCnt_favour());
        // The selected state follows isFavoured, so the layout can style liked and unliked counts
        // differently.
        tvLike.setSelected(videoBean.isFavoured());
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(videoBean);
                }
            }
        });
        // mDatas is cast to Serializable and sent whole. getPosition(holder) is read at tap time
        // rather than bind time, so the index matches where the row sits when tapped.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转视频
                mContext.startActivity(new Intent(mContext, ShortVideoActivity.class)
                        .putExtra("videos", (Serializable) mDatas)
                        .putExtra("position", getPosition(holder)));

            }
        });
    }
}
