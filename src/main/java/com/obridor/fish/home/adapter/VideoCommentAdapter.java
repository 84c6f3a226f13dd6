/*
 * Binds top-level video comments into item_video_comment rows. Each row holds a nested
 * RecyclerView of replies drawn by VideoSubCommentAdapter, which gets the same OnClickListener, so
 * favour and reply taps from both levels reach one handler. A tip line offers more replies when
 * the reply count is higher than the number of replies already held, and tapping it calls
 * getSubComment with the bean, leaving fetching and appending to the listener. Binding runs inside
 * a try block, so a failure part-way through a row is logged and the row stays partly filled
 * instead of crashing the list.
 */
package com.obridor.fish.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.utils.DateUtil;
import com.obridor.fish.R;
import com.obridor.fish.home.bean.VideoCommentBean;
import com.obridor.fish.mine.activity.UserHomeActivity;

import java.util.List;

public class VideoCommentAdapter extends CommonAdapter<VideoCommentBean> {


    /**
     * Shared with every nested reply adapter created below; when it is null, all row taps do
     * nothing.
     */
    OnClickListener listener;

    public VideoCommentAdapter(Context context, List<VideoCommentBean> data, OnClickListener listener) {
        super(context, R.layout.item_video_comment, data);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, VideoCommentBean videoCommentBean) throws Exception {

        try {

            ImageView img_avatar = (ImageView) holder.getView(R.id.img_avatar);
            Glide.with(mContext).load(videoCommentBean.getUser_info().getUrl_avator())
                    .error(R.mipmap.ic_launcher)
                    .circleCrop()
                    .into(img_avatar);

            holder.setText(R.id.tv_name, videoCommentBean.getUser_info().getNick_name());

            holder.setText(R.id.tv_content, videoCommentBean.getContent());


            RecyclerView rv = (RecyclerView) holder.getView(R.id.rv);

            TextView tbLike = (TextView) holder.getView(R.id.tv_like);

            tbLike.setText(videoCommentBean.getCnt_favour() + "");

            tbLike.setSelected(videoCommentBean.isFavoured());

            TextView tvTip = (TextView) holder.getView(R.id.tv_tip);

            // Both sides unbox Integer values, so a null cnt_comment throws here and is caught
            // below. For example, cnt 5 with 5 replies loaded hides the tip, and cnt 0 also hides
            // it.
            if (videoCommentBean.getCnt_comment() == 0 || videoCommentBean.getCnt_comment() == videoCommentBean.getSubComments().size()) {
                tvTip.setVisibility(View.GONE);
            } else {
                tvTip.setVisibility(View.VISIBLE);

                // With cnt 5 and no replies loaded, the tip reads "expand 5 comments". With cnt 5
                // and 2 replies loaded, it reads the generic "tap to expand more".
                if (CollectionUtil.isEmpty(videoCommentBean.getSubComments())) {
                    tvTip.setText("展开" + videoCommentBean.getCnt_comment() + "条评论");
                } else {
                    tvTip.setText("点击展开更多");
                }
            }


            if (CollectionUtil.isEmpty(videoCommentBean.getSubComments())) {
                rv.setVisibility(View.GONE);
            } else {

                // A fresh sub-adapter and layout manager are built on every bind, so a recycled
                // row always shows the current bean's reply list rather than a previous row's
                // list.
                VideoSubCommentAdapter adapter = new VideoSubCommentAdapter(mContext, videoCommentBean.getSubComments(), listener);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setAdapter(adapter);
                rv.setVisibility(View.VISIBLE);
            }

            holder.setText(R.id.tv_region, videoCommentBean.getIp_region());

            // DateUtil.formatToDate is given the raw create_time string taken from the bean.
            holder.setText(R.id.tv_time, DateUtil.formatToDate(videoCommentBean.getCreate_time()));

            tbLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("xx", "tbLike");
                    if (listener != null) {
                        listener.onFav(videoCommentBean);
                    }
                }
            });

            holder.getView(R.id.tv_replay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // getId() returns an Integer, which is unboxed to int for onReplay at tap
                        // time. That happens outside this method's try block.
                        listener.onReplay(videoCommentBean.getId(), videoCommentBean.getUser_info().getNick_name());
                    }
                }
            });


            // Asks the listener to load more replies for this comment. Refreshing the row
            // afterwards is up to the listener.
            holder.getView(R.id.tv_tip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("obridor", "tv_tip");
                    if (listener != null) {
                        listener.getSubComment(videoCommentBean);
                    }
                }
            });


            img_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, UserHomeActivity.class)
                            .putExtra("userNo", videoCommentBean.getUser_no()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("obridor", "---- " + e.toString());
        }


    }


    /**
     * Callbacks for comment rows and their nested replies: favouring a comment, replying to a
     * comment by id and author nickname, and requesting more replies for a comment.
     */
    public interface OnClickListener {
        void onFav(VideoCommentBean videoCommentBean);

        void onReplay(int id, String name);

        void getSubComment(VideoCommentBean videoCommentBean);
    }


}
