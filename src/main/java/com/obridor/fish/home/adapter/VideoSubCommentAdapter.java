/*
 * Binds reply comments inside a parent comment's nested list using item_video_sub_comment, showing
 * the avatar, nickname, content, favour count and ip_region text. It keeps the parent's
 * VideoCommentAdapter.OnClickListener, so favour and reply taps go to the same handler as those on
 * top-level comments. Avatar taps open UserHomeActivity. It has no try block of its own, so an
 * exception here, such as a null user_info, propagates out of convert.
 */
package com.obridor.fish.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.home.bean.VideoCommentBean;
import com.obridor.fish.mine.activity.UserHomeActivity;

import java.util.List;

public class VideoSubCommentAdapter extends CommonAdapter<VideoCommentBean> {

    /**
     * Passed in by VideoCommentAdapter; when it is null, favour and reply taps on replies are
     * ignored.
     */
    VideoCommentAdapter.OnClickListener listener;

    public VideoSubCommentAdapter(Context context, List<VideoCommentBean> data, VideoCommentAdapter.OnClickListener listener) {
        super(context, R.layout.item_video_sub_comment, data);

        this.listener = listener;

    }

    @Override
    public void convert(ViewHolder holder, VideoCommentBean videoCommentBean) throws Exception {
        ImageView img_avatar = (ImageView) holder.getView(R.id.img_avatar);
        // The avatar comes from the reply's user_info.url_avator, with the launcher icon on load
        // failure and a circular crop.
        Glide.with(mContext).load(videoCommentBean.getUser_info().getUrl_avator())
                .error(R.mipmap.ic_launcher)
                .circleCrop()
                .into(img_avatar);

        holder.setText(R.id.tv_name, videoCommentBean.getUser_info().getNick_name());

        holder.setText(R.id.tv_content, videoCommentBean.getContent());


        TextView tbLike = (TextView) holder.getView(R.id.tv_like);

        tbLike.setText(videoCommentBean.getCnt_favour() + "");

        // The selected state mirrors the reply's favoured flag, which is a primitive boolean, so
        // it defaults to false when absent.
        tbLike.setSelected(videoCommentBean.isFavoured());

        holder.setText(R.id.tv_time, videoCommentBean.getIp_region());

        img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, UserHomeActivity.class)
                        .putExtra("userNo", videoCommentBean.getUser_no()));
            }
        });

        // The tapped reply bean is passed to onFav unchanged. The count and selected state shown
        // here only change when the list is rebound.
        tbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("xx", "tbLike");
                if (listener != null) {
                    listener.onFav(videoCommentBean);
                }
            }
        });


        // This passes the reply's own id and author nickname, not those of its parent comment, so
        // the listener sees which reply was tapped.
        holder.getView(R.id.tv_replay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReplay(videoCommentBean.getId(), videoCommentBean.getUser_info().getNick_name());
                }
            }
        });


        holder.getView(R.id.tv_replay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReplay(videoCommentBean.getId(), videoCommentBean.getUser_info().getNick_name());
                }
            }
        });
    }
}
