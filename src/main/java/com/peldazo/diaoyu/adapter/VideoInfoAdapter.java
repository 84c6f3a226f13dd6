/*
 * Drives a paged feed of videos in a RecyclerView, each row holding a PLVideoTextureView under a
 * cover image plus author, caption, music, counters, distance and a like button. One holder at a
 * time is current, kept in mCurViewHolder. It is set when a row attaches, when a payload refresh
 * arrives, or through setCurViewHolder, and the start, pause and stop methods act only on it.
 * Starting playback also posts a play event to the server. Payload strings refresh single counters
 * without a full rebind, and row taps and like changes go to listeners supplied from outside.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.utils.QNYutil;
import com.peldazo.diaoyu.widget.MarqueeTextView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频列表适配器
 */
public class VideoInfoAdapter extends RecyclerView.Adapter<VideoInfoAdapter.ViewHolder> {
    /**
     * Holder acted on by startCurVideoView, pauseCurVideoView, stopCurVideoView, playTimes and the
     * size listener; null until a row attaches or one is set.
     */
    private ViewHolder mCurViewHolder;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Request parameters shared by every playTimes call, created on first use and cleared before
     * each request.
     */
    private HttpParams mParams;

    public interface OnItemChildClickListener {
        void onItemChildClick(VideoInfoAdapter adapter, View view, int position);
    }

    public interface OnItemClickListener{
        void onItemClick(View rootView, int position);
    }

    public OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnLikedListener mOnLikeListener;

    private Context context;
    /**
     * Stored as passed and read by position on every full or payload bind, so changes to it need a
     * matching notify call.
     */
    public List<VideoListBean.VideoList> mItemList;

    /**
     * One instance is shared by every holder, and it resizes whichever holder is current when it
     * fires. Landscape video gets ratio mode 1. Portrait video more than twice as tall as wide
     * gets mode 2, otherwise mode 1. Example: 720x1600 gives 1440 < 1600, so mode 2; 720x1280
     * gives 1440 >= 1280, so mode 1.
     */
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i("123", "onVideoSizeChanged: width = " + width + ", height = " + height);
            if (width > height) {
                mCurViewHolder.videoView.setDisplayAspectRatio(1);
            } else {
                if (width * 2 < height) {
                    mCurViewHolder.videoView.setDisplayAspectRatio(2);
                } else if (width * 2 >= height) {
                    mCurViewHolder.videoView.setDisplayAspectRatio(1);
                }
            }
        }
    };

    public VideoInfoAdapter(Context context, List<VideoListBean.VideoList> itemList) {
        mItemList = itemList;
        this.context = context;
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.holder) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.holder) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.holder) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 启用内存缓存
                .cacheOnDisk(true) // 启用外存缓存
                .considerExifParams(true) // 启用EXIF和JPEG图像格式
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Path, id and cover are kept on the holder so startCurVideoView and playTimes can use
        // them later without the item.
        VideoListBean.VideoList item = mItemList.get(position);
        holder.videoPath = item.video_path;//视频地址
        holder.videoId = item.videoId;//视频id
        holder.coverPath = GeneralUtil.getImagePath(item.video_img);//图片地址
        // The count is hidden first and shown only for a positive value, so a recycled row never
        // keeps the previous item's count.
        holder.tv_count.setVisibility(View.GONE);
        if (item.play_count > 0){
            holder.tv_count.setText("播放量 "+GeneralUtil.getNum(item.play_count));
            holder.tv_count.setVisibility(View.VISIBLE);
        }

        // Items with no video path get the cover loaded plainly; items with one get it through
        // glideLoadBlur, and it is hidden once the first frame renders.
        if (TextUtils.isEmpty(holder.videoPath)){
            GlideLoad.getInstance().glideLoad(context, holder.coverPath, holder.coverImage, 1);
        }else {
            GlideLoad.getInstance().glideLoadBlur(context, holder.coverPath, holder.coverImage, 1);
        }

        // A productId of "0" hides the buy row; any other value, null included, shows it.
        if ("0".equals(item.productId)){
            holder.ll_buy.setVisibility(View.GONE);
        }else {
            holder.ll_buy.setVisibility(View.VISIBLE);
        }

        holder.tv_name.setText("@"+item.nickName);
        holder.tv_content.setText(item.video_title);
        if (!TextUtils.isEmpty(item.music_name)){
            holder.tv_music.setText(item.music_name);
        }else {
            holder.tv_music.setText("");
        }
        holder.tv_comment.setText(GeneralUtil.getNum(item.comment));
        holder.tv_forward.setText(GeneralUtil.getNum(item.share_count));
        holder.tv_like.setText(GeneralUtil.getNum(item.goods));
        // Distances from 1 to 199 all show 0.1Km. Larger ones are divided by 1000 and printed with
        // one decimal in the default locale: 2340 becomes 2.34 and shows 2.3Km. Zero or a negative
        // value hides the label.
        if (item.distance > 0){
            holder.tv_distance.setVisibility(View.VISIBLE);
            if (item.distance < 200){
                holder.tv_distance.setText("0.1Km");
            }else {
                String sd = String.format("%.1f", (double) (item.distance * 1.0F / 1000.0F));
                holder.tv_distance.setText(sd+"Km");
            }
        }else {
            holder.tv_distance.setVisibility(View.GONE);
        }
        holder.holderRootView.setTag(position);
        holder.videoView.setLooping(true);
        if (item.is_good == 1){
            holder.iv_like.setLiked(true);
        }else {
            holder.iv_like.setLiked(false);
        }
        // The listener is replaced on each bind and reports the position given to this bind.
        holder.iv_like.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (mOnLikeListener != null){
                    mOnLikeListener.liked(likeButton, position);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (mOnLikeListener != null){
                    mOnLikeListener.unLiked(likeButton, position);
                }
            }
        });
    }

    /**
     * Payload binds refresh one counter and leave the player alone. An empty payload list falls
     * back to the full bind. Only the first payload is read, and it must be a String. "1" updates
     * likes and sets the like state only for is_good 1 or 2, "2" updates comments, "4" updates
     * shares, and any other value changes nothing. Any payload bind makes this holder current.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            this.mCurViewHolder = holder;
            String meg = (String) payloads.get(0);
            if ("1".equals(meg)) {
                VideoListBean.VideoList item = mItemList.get(position);
                holder.tv_like.setText(GeneralUtil.getNum(item.goods));
                if (item.is_good == 1){
                    holder.iv_like.setLiked(true);
                }else if (item.is_good == 2){
                    holder.iv_like.setLiked(false);
                }
            } else if ("2".equals(meg)){
                VideoListBean.VideoList item = mItemList.get(position);
                holder.tv_comment.setText(GeneralUtil.getNum(item.comment));
            } else if ("4".equals(meg)){
                VideoListBean.VideoList item = mItemList.get(position);
                holder.tv_forward.setText(GeneralUtil.getNum(item.share_count));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * A newly attached row becomes current, its pause icon is cleared, and the cover shows until
     * the player reports that rendering has started.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        mCurViewHolder = holder;
        holder.pausePlayImage.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Leaving the window stops that row's player, so a row scrolled away does not keep playing.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        holder.videoView.stopPlayback();
    }

    public void setCurViewHolder(ViewHolder holder) {
        mCurViewHolder = holder;
    }

    /**
     * Does nothing without a current holder or while it is already playing, so repeated calls
     * count one play. Otherwise the path is set again before starting, and playTimes reports the
     * play.
     */
    public void startCurVideoView() {
        if (mCurViewHolder != null && !mCurViewHolder.videoView.isPlaying()) {
            mCurViewHolder.videoView.setVideoPath(mCurViewHolder.videoPath);
            mCurViewHolder.videoView.start();
            mCurViewHolder.pausePlayImage.setVisibility(View.GONE);
            playTimes();
        }
    }

    /**
     * videoId and type 5 go into a map, GeneralUtil.encryptParams turns the map into one string,
     * and that string is posted as the only "parameter" field. The reply is only logged: a code
     * other than 200 or a network error changes no state.
     */
    private void playTimes() {
        if(mParams == null){
            mParams = new HttpParams();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.clear();
        paramsMap.put("videoId", mCurViewHolder.videoId);
        paramsMap.put("type", 5);
        String parameter = GeneralUtil.encryptParams(paramsMap);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("http://www.app.example/api.php/Video/videoOperate").params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (baseBean.code == 200){
                            Log.e("播放","+1");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.pause();
        }
    }

    /**
     * The cover is shown again and stays until the player next reports that rendering has started.
     */
    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.stopPlayback();
            mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one row's views and the item data needed to play it. The constructor sets up the
     * player once per holder, so binds only change content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        String videoPath,coverPath,videoId;
        View holderRootView;
        View topView;
        PLVideoTextureView videoView;
        ImageView coverImage,iv_headPic;
        ImageButton pausePlayImage;
        TextView tv_name,tv_content,tv_like,tv_comment,tv_forward,tv_distance,tv_count;
        MarqueeTextView tv_music;
        LikeButton iv_like;
        LinearLayout ll_buy,ll_forward,ll_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            holderRootView = itemView;
            videoView = itemView.findViewById(R.id.video_texture_view);
            coverImage = itemView.findViewById(R.id.cover_image);
            pausePlayImage = itemView.findViewById(R.id.image_pause_play);
            topView = itemView.findViewById(R.id.top_view);
            ll_buy = itemView.findViewById(R.id.ll_buy);
            ll_forward = itemView.findViewById(R.id.ll_forward);
            tv_forward = itemView.findViewById(R.id.tv_forward);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            iv_like = itemView.findViewById(R.id.iv_like);
            iv_headPic = itemView.findViewById(R.id.iv_headPic);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_music = itemView.findViewById(R.id.tv_music);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_count = itemView.findViewById(R.id.tv_count);

            // Player options come from QNYutil, and ratio mode 1 holds until the first size
            // change. The player shows loading_view while it buffers.
            videoView.setAVOptions(QNYutil.createAVOptions());
            videoView.setDisplayAspectRatio(1);
            videoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            View loadingView = itemView.findViewById(R.id.loading_view);
            videoView.setBufferingIndicator(loadingView);

            // Rendering start is the signal to drop the cover, so the cover covers the gap before
            // the first frame.
            videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START){
                        coverImage.setVisibility(View.GONE);
                    }
                }
            });

            // Tapping the top layer toggles this holder's own player, whatever mCurViewHolder is,
            // and shows the pause icon only while paused.
            topView.setOnClickListener(new View.OnClickListener() {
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

            // These three areas route to onClick below, which forwards them to the child-click
            // listener.
            ll_comment.setOnClickListener(this);
            ll_buy.setOnClickListener(this);
            ll_forward.setOnClickListener(this);
            tv_music.setRepeatCount(Animation.INFINITE);
        }

        /**
         * getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no current
         * adapter position, so the listener has to handle that value.
         */
        @Override
        public void onClick(View v) {
            if (mOnItemChildClickListener != null){
                mOnItemChildClickListener.onItemChildClick(VideoInfoAdapter.this, v, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    public void setOnLikedListener(OnLikedListener onLikedListener) {
        this.mOnLikeListener = onLikedListener;
    }

    /**
     * Receives the button and the bound position. The adapter never changes is_good or goods
     * itself, so the owner updates the item and can refresh it with payload "1".
     */
    public interface OnLikedListener {
        void liked(LikeButton likeButton, int position);

        void unLiked(LikeButton likeButton, int position);
    }
}
