/*
 * Backs a full-screen vertical video feed in which every row owns a PLVideoTextureView, a cover
 * image, author details and counters. Only the holder given to setCurViewHolder is played, paused
 * or stopped by the start, pause and stop methods, so the scrolling page must pass it the visible
 * row. Changes to items in mItemList are redrawn through partial binds selected by payload string.
 * Each fresh start of a row sends one play-count request. Child clicks and likes are forwarded
 * with the row position, leaving the caller to update the data and notify.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.utils.QNYutil;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页/同城的整屏短视频列表：每行一个播放器，当前行（setCurViewHolder）才播放。
 * 局部刷新的 payload："1" 点赞，"2" 评论数，"3" 关注，"4" 转发数。
 */
public class ShortVideoListAdapter extends RecyclerView.Adapter<ShortVideoListAdapter.ViewHolder> {

    /**
     * Receives taps on the avatar, follow, comment, buy and forward views; callers tell them apart
     * by view id.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(ShortVideoListAdapter adapter, View view, int position);
    }

    /**
     * Like and unlike taps, with the position the row had when it was bound.
     */
    public interface OnLikedListener {
        void liked(LikeButton likeButton, int position);

        void unLiked(LikeButton likeButton, int position);
    }

    private final Context context;
    /**
     * Shared with the caller and read on every bind, so any change needs a matching notify call.
     */
    public List<VideoListBean.VideoList> mItemList;
    /**
     * The row that the playback methods act on; while null, they do nothing.
     */
    private ViewHolder mCurViewHolder;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnLikedListener mOnLikeListener;
    /**
     * Reused for every play-count request and cleared before each fill.
     */
    private HttpParams mParams;

    public ShortVideoListAdapter(Context context, List<VideoListBean.VideoList> itemList) {
        this.context = context;
        mItemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VideoListBean.VideoList item = mItemList.get(position);
        // Kept on the holder because startCurVideoView works from the holder, not from a position.
        holder.videoPath = item.video_path;
        holder.videoId = item.videoId;
        // Reset first because holders are recycled; without it, a row with no plays would keep the
        // previous row's count.
        holder.tv_count.setVisibility(View.GONE);
        if (item.play_count > 0) {
            holder.tv_count.setText("播放量 " + GeneralUtil.getNum(item.play_count));
            holder.tv_count.setVisibility(View.VISIBLE);
        }
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.video_img), holder.coverImage, 1);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), holder.iv_headPic, 2);
        // Hidden only when productId is exactly "0"; any other value, including null, shows the
        // buy bar.
        holder.ll_buy.setVisibility("0".equals(item.productId) ? View.GONE : View.VISIBLE);
        holder.tv_name.setText("@" + item.nickName);
        holder.tv_content.setText(item.video_title);
        holder.tv_music.setText(TextUtils.isEmpty(item.music_name) ? "原声" : item.music_name);
        holder.tv_comment.setText(GeneralUtil.getNum(item.comment));
        holder.tv_forward.setText(GeneralUtil.getNum(item.share_count));
        holder.tv_like.setText(GeneralUtil.getNum(item.goods));
        // Reset for the same recycling reason; a distance of 0 or less keeps it hidden.
        holder.tv_distance.setVisibility(View.GONE);
        if (item.distance > 0) {
            holder.tv_distance.setVisibility(View.VISIBLE);
            // Below 200 the label is 0.1Km. Otherwise the value is divided by 1000 and shown to
            // one decimal; for example, 1530 gives 1.5Km and 200 gives 0.2Km.
            holder.tv_distance.setText(item.distance < 200 ? "0.1Km"
                    : String.format("%.1f", item.distance / 1000.0f) + "Km");
        }
        bindFocus(holder, item);
        holder.iv_like.setLiked(item.is_good == 1);
        // A new listener is set on every bind, so the captured position matches the row now shown.
        // It can go stale if items move without a rebind.
        holder.iv_like.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (mOnLikeListener != null) mOnLikeListener.liked(likeButton, position);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (mOnLikeListener != null) mOnLikeListener.unLiked(likeButton, position);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        VideoListBean.VideoList item = mItemList.get(position);
        // Only the first payload is read; when RecyclerView merges several, the rest are ignored.
        // Each branch touches just its own views and leaves the player and cover alone.
        String meg = (String) payloads.get(0);
        if ("1".equals(meg)) {
            holder.tv_like.setText(GeneralUtil.getNum(item.goods));
            holder.iv_like.setLiked(item.is_good == 1);
        } else if ("2".equals(meg)) {
            holder.tv_comment.setText(GeneralUtil.getNum(item.comment));
        } else if ("3".equals(meg)) {
            bindFocus(holder, item);
        } else if ("4".equals(meg)) {
            holder.tv_forward.setText(GeneralUtil.getNum(item.share_count));
        }
    }

    /** 自己的视频不显示关注按钮；is_focus 为 1 已关注 */
    private void bindFocus(ViewHolder holder, VideoListBean.VideoList item) {
        // Compared with the logged-in member id from BaseApp. A null memberId is treated as
        // someone else's video, so the button shows.
        if (item.memberId != null && item.memberId.equals(BaseApp.getModel().getIds())) {
            holder.iv_status.setVisibility(View.GONE);
        } else {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageResource(item.is_focus == 1 ? R.mipmap.shouye_tianjiachenggong : R.mipmap.shouye_tianjia);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // Every newly attached row shows its cover and no pause icon; the cover goes once the
        // player reports that rendering has started.
        holder.pausePlayImage.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        // Stops any row that leaves the window, current or not, so off-screen rows do not keep
        // playing.
        holder.videoView.stopPlayback();
    }

    public void setCurViewHolder(ViewHolder holder) {
        mCurViewHolder = holder;
    }

    /** 当前行没在播放时开始播放，并记一次播放量；暂停中的则接着播 */
    public void startCurVideoView() {
        // Returns at once when no row is current or the current row is already playing.
        if (mCurViewHolder != null && !mCurViewHolder.videoView.isPlaying()) {
            // A paused player resumes where it stopped and does not count another play.
            if (mCurViewHolder.videoView.getPlayerState() == PlayerState.PAUSED) {
                mCurViewHolder.videoView.start();
                mCurViewHolder.pausePlayImage.setVisibility(View.GONE);
                return;
            }
            // Any other state loads the path afresh and counts one play.
            mCurViewHolder.videoView.setVideoPath(mCurViewHolder.videoPath);
            mCurViewHolder.videoView.start();
            mCurViewHolder.pausePlayImage.setVisibility(View.GONE);
            playTimes(mCurViewHolder.videoId);
        }
    }

    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            // Leaves the cover and pause icon as they are.
            mCurViewHolder.videoView.pause();
        }
    }

    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            // The cover comes back over the stopped player until the next start renders a frame.
            mCurViewHolder.videoView.stopPlayback();
            mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
        }
    }

    /** 播放量 +1（videoOperate type 5） */
    private void playTimes(String videoId) {
        if (mParams == null) mParams = new HttpParams();
        // Sends the video id with operation type 5, packed by GeneralUtil.encryptParams into the
        // single "parameter" field.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("videoId", videoId);
        paramsMap.put("type", 5);
        mParams.clear();
        mParams.put("parameter", GeneralUtil.encryptParams(paramsMap));
        OkGo.<String>post("http://www.app.example/api.php/Video/videoOperate").params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        // Only code 200 is logged; the reply changes no row, and errors are only
                        // logged.
                        if (baseBean.code == 200) {
                            Log.e("播放", "+1");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnLikedListener(OnLikedListener listener) {
        mOnLikeListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        String videoPath, videoId;
        PLVideoTextureView videoView;
        ImageView coverImage, iv_headPic, iv_status;
        ImageButton pausePlayImage;
        TextView tv_name, tv_content, tv_music, tv_like, tv_comment, tv_forward, tv_distance, tv_count;
        LikeButton iv_like;
        LinearLayout ll_buy, ll_forward, ll_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_texture_view);
            coverImage = itemView.findViewById(R.id.cover_image);
            pausePlayImage = itemView.findViewById(R.id.image_pause_play);
            iv_headPic = itemView.findViewById(R.id.iv_headPic);
            iv_status = itemView.findViewById(R.id.iv_status);
            ll_buy = itemView.findViewById(R.id.ll_buy);
            ll_forward = itemView.findViewById(R.id.ll_forward);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            tv_forward = itemView.findViewById(R.id.tv_forward);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            iv_like = itemView.findViewById(R.id.iv_like);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_music = itemView.findViewById(R.id.tv_music);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_count = itemView.findViewById(R.id.tv_count);

            // Every row's player loops, so a video restarts on its own when it ends.
            videoView.setAVOptions(QNYutil.createAVOptions());
            videoView.setLooping(true);
            videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    // The cover stays up until the first frame renders, so the row never shows an
                    // empty player while loading.
                    if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                        coverImage.setVisibility(View.GONE);
                    }
                }
            });
            // The top overlay toggles this row's player directly, without going through
            // mCurViewHolder, and shows the pause icon while paused.
            itemView.findViewById(R.id.top_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        pausePlayImage.setVisibility(View.VISIBLE);
                    } else {
                        videoView.start();
                        pausePlayImage.setVisibility(View.GONE);
                    }
                }
            });
            iv_headPic.setOnClickListener(this);
            iv_status.setOnClickListener(this);
            ll_comment.setOnClickListener(this);
            ll_buy.setOnClickListener(this);
            ll_forward.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemChildClickListener != null) {
                // getAdapterPosition is read at tap time and can be RecyclerView.NO_POSITION (-1)
                // while a layout is pending.
                mOnItemChildClickListener.onItemChildClick(ShortVideoListAdapter.this, v, getAdapterPosition());
            }
        }
    }
}
