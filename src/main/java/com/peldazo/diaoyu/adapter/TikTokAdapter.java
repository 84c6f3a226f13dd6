/*
 * Feeds a paged list of short videos into a RecyclerView. For each item it binds the cover,
 * author, counts, distance, like state and follow state, and queues the video file for preloading.
 * A full bind registers a PreloadManager task keyed by the video path, and detaching the holder
 * removes that task, so each holder keeps the path it was last bound with. Partial binds with a
 * String payload refresh a single counter or icon. Clicks on child views and like toggles go to
 * listeners set by the caller, and each callback reports an adapter position.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.utils.cache.PreloadManager;
import com.peldazo.diaoyu.widget.MarqueeTextView;
import com.peldazo.diaoyu.widget.TikTokView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.ViewHolder> {
    private static final String TAG = "TikTokAdapter";
    private Context context;
    /**
     * Shared with the caller. Full binds, payload binds and getItemCount all index into this list,
     * so the caller must pair any change to it with the matching RecyclerView notify call.
     */
    public List<VideoListBean.VideoList> videos;

    public OnItemClickListener mOnItemClickListener;
    public OnItemChildClickListener mOnItemChildClickListener;
    /**
     * May stay null. Both like callbacks check it before forwarding, so toggles with no listener
     * only change the button itself.
     */
    public OnLikedListener mOnLikeListener;

    /**
     * Set each time a holder is attached to the window, so it holds the holder attached most
     * recently. playTimes reads its videoId.
     */
    private ViewHolder mCurViewHolder;

    public TikTokAdapter(Context context, List<VideoListBean.VideoList> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: ");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tik_tok, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: " + position);
        final VideoListBean.VideoList video = videos.get(position);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(video.video_img), holder.mThumb, 3);
        // Hidden first and shown only for a positive play_count. A count of 0 leaves the label
        // hidden and does not display a zero.
        holder.tv_count.setVisibility(View.GONE);
        if (video.play_count > 0) {
            holder.tv_count.setText("播放量 " + GeneralUtil.getNum(video.play_count));
            holder.tv_count.setVisibility(View.VISIBLE);
        }

        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(video.image_head), holder.iv_headPic, 2);
        holder.tv_name.setText(video.nickName);
        // Only member_type 2 gets the colorTag3 name color. Every other value falls back to white,
        // which also resets the color of recycled holders.
        if (video.member_type == 2) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorTag3));
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }

        holder.tv_content.setText(video.video_title);
        if (!TextUtils.isEmpty(video.music_name)) {
            holder.tv_music.setText(video.music_name);
        } else {
            holder.tv_music.setText("");
        }
        holder.tv_comment.setText(GeneralUtil.getNum(video.comment));
        holder.tv_forward.setText(GeneralUtil.getNum(video.share_count));
        holder.tv_like.setText(GeneralUtil.getNum(video.goods));

        // Zero or negative distance hides the label. Values from 1 to 199 show a fixed 0.1Km.
        // Larger values are divided by 1000 and formatted to one decimal in the default locale, so
        // 1530 becomes 1.530 and is shown as 1.5Km.
        if (video.distance > 0) {
            holder.tv_distance.setVisibility(View.VISIBLE);
            if (video.distance < 200) {
                holder.tv_distance.setText("0.1Km");
            } else {
                String distance = String.format("%.1f", video.distance * 1.0f / 1000);
                holder.tv_distance.setText(distance + "Km");
            }
        } else {
            holder.tv_distance.setVisibility(View.GONE);
        }
        // The buy row is hidden only when productId equals the string "0". Any other value,
        // including null, shows it.
        if ("0".equals(video.productId)) {
            holder.ll_buy.setVisibility(View.GONE);
        } else {
            holder.ll_buy.setVisibility(View.VISIBLE);
        }
        if (video.is_good == 1) {
            holder.iv_like.setLiked(true);
        } else {
            holder.iv_like.setLiked(false);
        }
        // Hides the follow icon on videos posted by the current user. memberId is dereferenced
        // here, so it must be non-null for every video.
        if (video.memberId.equals(BaseApp.getModel().getIds())) {
            holder.iv_status.setVisibility(View.GONE);
        } else {
            holder.iv_status.setVisibility(View.VISIBLE);
            if (video.is_focus == 1) {
                holder.iv_status.setImageResource(R.mipmap.shouye_tianjiachenggong);
            } else {
                holder.iv_status.setImageResource(R.mipmap.shouye_tianjia);
            }
        }
        // A new listener is created on every full bind. It captures the position from this bind,
        // so callbacks report the position the item had when it was last fully bound.
        holder.iv_like.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (mOnLikeListener != null) {
                    mOnLikeListener.liked(likeButton, position);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (mOnLikeListener != null) {
                    mOnLikeListener.unLiked(likeButton, position);
                }
            }
        });
        //增加当前position的预加载任务
        holder.mPosition = position;
        holder.mVideoPath = video.video_path;
        // mVideoPath is stored so that detaching can remove the same video's preload task.
        PreloadManager.getInstance(holder.itemView.getContext())
                .addPreloadTask(video.video_path, position);
    }

    /**
     * Removes the preload task for the video path this holder was last bound to.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        PreloadManager.getInstance(holder.itemView.getContext())
                .removePreloadTask(holder.mVideoPath);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only records the holder. It starts nothing and does not touch preloading, which is added
        // on bind and removed on detach.
        mCurViewHolder = holder;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks up every view once at creation. It routes the head image, comment, forward, buy and
     * follow views through onClick, and tags the item view with this holder so code holding only
     * the view can recover it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TikTokView mTikTokView;
        public ImageView mThumb;
        public FrameLayout mPlayerContainer;
        public ImageButton pausePlayImage;
        public TextView mTitle;
        public View topView;
        public int mPosition;
        String mVideoPath;
        public ImageView iv_headPic;
        public LinearLayout ll_buy;
        public LinearLayout ll_forward;
        public TextView tv_forward;
        public LinearLayout ll_comment;
        public TextView tv_comment;
        public LikeButton iv_like;
        public TextView tv_like;
        public TextView tv_distance;
        public TextView tv_name;
        public MarqueeTextView tv_music;
        public ImageView iv_status;
        public TextView tv_count;
        public TextView tv_content;
        public ImageView ivHeadPic;

        public String videoId;

        ViewHolder(View itemView) {
            super(itemView);
            mTikTokView = (TikTokView) itemView.findViewById(R.id.tiktok_View);
            // The cover image is looked up inside the TikTokView rather than in the whole item
            // layout.
            mThumb = (ImageView) mTikTokView.findViewById(R.id.cover_image);
            mPlayerContainer = (FrameLayout) itemView.findViewById(R.id.container);
            pausePlayImage = (ImageButton) itemView.findViewById(R.id.image_pause_play);
            topView = itemView.findViewById(R.id.top_view);

            ivHeadPic = itemView.findViewById(R.id.iv_headPic);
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
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_status = itemView.findViewById(R.id.iv_status);

            ivHeadPic.setOnClickListener(this);
            ll_comment.setOnClickListener(this);
            ll_forward.setOnClickListener(this);
            ll_buy.setOnClickListener(this);
            iv_status.setOnClickListener(this);

            tv_music.setRepeatCount(-1);
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(TikTokAdapter.this, v, getAdapterPosition());
            }
        }
    }

    //item的点击事件
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    //item中每一子控件的点击事件
    public interface OnItemChildClickListener {
        void onItemChildClick(TikTokAdapter adapter, View view, int position);
    }

    public interface OnLikedListener {
        void liked(LikeButton likeButton, int position);

        void unLiked(LikeButton likeButton, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public void setOnLikedListener(OnLikedListener listener) {
        this.mOnLikeListener = listener;
    }

    /**
     * Partial bind. Only the first payload is read, and it must be a String. "1" refreshes the
     * like count and state, "2" the comment count, "3" the follow icon and "4" the forward count.
     * Unknown flags change nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView calls this overload for every bind. An empty payload list must fall through
        // to the full bind, or newly shown items would stay blank.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String flag = (String) payloads.get(0);
            if ("1".equals(flag)) {
                VideoListBean.VideoList video = videos.get(position);
                holder.tv_like.setText(GeneralUtil.getNum(video.goods));
                // Unlike the full bind, is_good values other than 1 and 2 leave the button's
                // current state unchanged.
                if (video.is_good == 1) {
                    holder.iv_like.setLiked(true);
                } else if (video.is_good == 2) {
                    holder.iv_like.setLiked(false);
                }
            } else if ("2".equals(flag)) {
                VideoListBean.VideoList video = videos.get(position);
                holder.tv_comment.setText(GeneralUtil.getNum(video.comment));
            } else if ("3".equals(flag)) {
                VideoListBean.VideoList video = videos.get(position);
                if (video.is_focus == 1) {
                    holder.iv_status.setImageResource(R.mipmap.shouye_tianjiachenggong);
                } else {
                    holder.iv_status.setImageResource(R.mipmap.shouye_tianjia);
                }
            } else if ("4".equals(flag)) {
                VideoListBean.VideoList video = videos.get(position);
                holder.tv_forward.setText(GeneralUtil.getNum(video.share_count));
            }
        }
    }

    /**
     * Created lazily and reused across calls. It is cleared before each request so that only the
     * latest "parameter" value is sent.
     */
    private HttpParams mParams;

    /**
     * Reports one operation of type 5 for the last attached holder's videoId. The map is encrypted
     * by GeneralUtil.encryptParams into a single "parameter" form field and posted. A code of 200
     * is logged as success, and a failed request logs the response body.
     */
    private void playTimes() {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.clear();
        tempMap.put("videoId", mCurViewHolder.videoId);
        tempMap.put("type", 5);
        String parameterStr = GeneralUtil.encryptParams(tempMap);
        mParams.clear();
        mParams.put("parameter", parameterStr);

        OkGo.<String>post("http://api.example/api.php/Video/videoOperate")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (bean.code == 200) {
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
}
