/*
 * Drives a RecyclerView of short videos in which every row shares one PLShortVideoTextureView that
 * the caller passes in. onBindViewHolder fills a row's texts and click handlers and makes the
 * shared texture transparent. onViewAttachedToWindow makes the newest attached row current, and
 * startCurVideoView moves the shared view into that row and loads its URL. When the first frame
 * renders, the row's info listener hides the cover, restores the texture's alpha and calls
 * changeCache, which keeps the player's cache to a window of items around the current index.
 * Detaching a row removes the shared view from it, so a later start can add it to another row.
 */
package com.obridor.fish.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.widget.PLShortVideoTextureView;
import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.fish.R;
import com.obridor.baselib.common.bean.RegionBean;
import com.obridor.fish.home.bean.VideoBean;
import com.obridor.fish.shop.activity.GoodsDetailActivity;
import com.obridor.fish.video.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;

public class ShortVideoListAdapter extends RecyclerView.Adapter<ShortVideoListAdapter.ViewHolder> {
    /**
     * Sets the width of the cache window: changeCache covers index - 1 through index + CACHE_RANGE
     * - 2, which is five positions when this is 5.
     */
    private static final int CACHE_RANGE = 5;  // 最多缓存多少个视频
    /**
     * Both stay -1 until the first changeCache call. After that only mCacheStartIndex changes, to
     * 0, so the pair only records whether the first fill has run.
     */
    private int mCacheStartIndex = -1;  // 缓存起始位置
    private int mCacheEndIndex = -1;    // 缓存末位置
    /**
     * Holds the list positions whose URLs have gone to addCache and not yet to delCache.
     * changeCache checks it so no URL is added or deleted twice.
     */
    private HashSet<Integer> mCacheIndexes = new HashSet();  // 缓存的视频 Index

    /**
     * Holds one row's views. The playing view is not inflated with the row; onStart hands it in
     * and onStop removes it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout videoViewFrameLayout;
        ImageView coverImage;
        ImageButton pausePlayImage;
        View topView;
        View holderRootView;

        /**
         * Holds the URL that startCurVideoView loads when this row is current. It is rewritten on
         * every bind.
         */
        String videoPath;
        String coverPath;
        /**
         * changeCache reads this to place the cache window.
         */
        int index;  // item 在 list 中的 index

        /**
         * Holds the shared player view once onStart has run. Until then it is null, and the tap
         * handler ignores taps.
         */
        PLShortVideoTextureView videoView;
        private TextView tvComment;
        private TextView tvLike;
        private TextView tvPlayCount;
        private ImageView imgAvatar;
        private TextView tvContent;
        private TextView tvRegion;
        private TextView tvLocation;
        private TextView tvGoods;
        private TextView tvName;
        private TextView tvDel;
        private TextView tvShare;
        private TextView tvTime;
        private TextView tvGift;

        public ViewHolder(View itemView) {
            super(itemView);
            this.holderRootView = itemView;

            videoViewFrameLayout = (FrameLayout) itemView.findViewById(R.id.video_texture_view);
            coverImage = (ImageView) itemView.findViewById(R.id.cover_image);
            pausePlayImage = (ImageButton) itemView.findViewById(R.id.image_pause_play);
            topView = itemView.findViewById(R.id.top_view);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvPlayCount = itemView.findViewById(R.id.tv_play_count);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvRegion = itemView.findViewById(R.id.tv_region);
            tvLocation = itemView.findViewById(R.id.tv_location);
            tvGoods = itemView.findViewById(R.id.tv_goods);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDel = itemView.findViewById(R.id.tv_del);
            tvShare = itemView.findViewById(R.id.tv_share);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvGift = itemView.findViewById(R.id.tv_gift);

            // Reads the adapter's shop and factory, which its constructor fetched once. Gift
            // visibility is therefore fixed when the holder is created and is not refreshed on
            // bind.
            if (shopsDTO == null && factory == null) {
                tvGift.setVisibility(View.GONE);
            } else {
                tvGift.setVisibility(View.VISIBLE);
            }

            // Tapping the top layer toggles playback of the shared view and shows the pause icon
            // only while playback is paused.
            topView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView == null) {
                        return;
                    }
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        pausePlayImage.setVisibility(View.VISIBLE);
                    } else {
                        videoView.start();
                        pausePlayImage.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Takes the shared view out of this row's frame, so a later onStart finds it without a
         * parent and can add it to another row.
         */
        public void onStop() {
            videoViewFrameLayout.removeView(videoView);
        }

        /**
         * Logs the player's error code and returns false. Nothing else in the adapter reacts to
         * errors.
         */
        PLOnErrorListener mPLOnErrorListener = new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode, Object extra) {
                Log.d("aa", String.valueOf(errorCode));
                return false;
            }
        };
        /**
         * On the first rendered frame, the cover is hidden and the texture alpha goes back to 1
         * after onBindViewHolder set it to 0. The cover therefore stays visible until real frames
         * exist. The cache window is then moved to follow the current row.
         */
        PLOnInfoListener mPLOnInfoListener = new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra, Object o2) {
                if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                    coverImage.setVisibility(View.GONE);
                    mVideoView.getTextureView().setAlpha(1.0f);

                    // startsystemtime is set in startCurVideoView, so this logs the time from
                    // loading the path to the first frame.
                    Log.d("ShortVideoListAdapter", "first frame time:" + (System.currentTimeMillis() - startsystemtime) + "ms i1=" + extra +"ms");

                    changeCache();
                }
            }
        };
        /**
         * Logs the timestamp of each frame delivered to it.
         */
        PLOnVideoFrameListener mPLOnVideoFrameListener = new PLOnVideoFrameListener() {

            @Override
            public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
                Log.d("ShortVideo", "video data ts=" + ts);
            }
        };

        /**
         * Wires the shared view into this row: it fills the frame and loops playback. Info and
         * error events go to this row's listeners, and the row's loading view becomes the
         * buffering indicator. startCurVideoView calls this before setting the path, so the new
         * video's events reach this row.
         */
        public void onStart(PLShortVideoTextureView textureView) {
            this.videoView = textureView;
            FrameLayout.LayoutParams videoViewLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            videoViewLp.gravity = Gravity.CENTER;

            // Android rejects adding a view that already has a parent. The view is therefore added
            // only after onStop has detached it from the previous row.
            if (this.videoView.getParent() == null) {
                videoViewFrameLayout.addView(this.videoView, videoViewLp);
            }
            this.videoView.setDisplayAspectRatio(1);
            this.videoView.setLooping(true);
            this.videoView.setOnInfoListener(mPLOnInfoListener);
            this.videoView.setOnErrorListener(mPLOnErrorListener);

            View loadingView = itemView.findViewById(R.id.loading_view);
            this.videoView.setBufferingIndicator(loadingView);
        }
    }

    /**
     * The caller's list, held by reference. Bound positions index it directly, and getItemCount
     * reads its current size.
     */
    private ArrayList<VideoBean> mItemList;
    /**
     * One player view reused by every row; only the current row holds it at a time.
     */
    private PLShortVideoTextureView mVideoView;
    /**
     * The row that startCurVideoView, pauseCurVideoView, stopCurVideoView, refreshV and
     * changeCache act on. It is set by attach or by setCurViewHolder.
     */
    private ViewHolder mCurViewHolder;
    Context mContext;
    /**
     * The current shop and factory from UserManager, read once in the constructor. If either is
     * non-null, new holders show the gift button.
     */
    UserBean.ShopsDTO shopsDTO;
    UserBean.ShopsDTO factory;
    private DisplayImageOptions mDisplayImageOptions;

    /**
     * Built once by Utils.createAVOptions and applied again before each new path is loaded.
     */
    private AVOptions mAvOption;

    /**
     * Callbacks for the row buttons. Each receives the VideoBean bound when its click listener was
     * set.
     */
    public interface OnUserClickListener {
        void onCommentClickListener(VideoBean videoBean);

        void onAvatarClickListener(VideoBean videoBean);

        void onFishLocationListener(VideoBean videoBean);

        void onGiftListener(VideoBean videoBean);

        void onLikeClickListener(VideoBean videoBean);

        void onDelClickListener(VideoBean videoBean);

        void onShareListener(VideoBean videoBean);

    }

    private OnUserClickListener listener;


    /**
     * Reads the shop and factory here, before any holder exists, because the ViewHolder
     * constructor reads them. The player options are applied to the shared view at once.
     */
    public ShortVideoListAdapter(Context context, ArrayList<VideoBean> itemList, PLShortVideoTextureView videoView, OnUserClickListener listener) {
        mItemList = itemList;
        mVideoView = videoView;
        mAvOption = Utils.createAVOptions();
        mVideoView.setAVOptions(mAvOption);
        this.mContext = context;
        shopsDTO = UserManager.sharedInstance(mContext).getCurrentShop();
        this.factory = UserManager.sharedInstance(mContext).getCurrentFactory();
        // Loading, empty-URI and failure all show the same default drawable. Images are cached in
        // memory and on disk, and EXIF orientation is honored.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defualt_bg)
                .showImageForEmptyUri(R.drawable.defualt_bg)
                .showImageOnFail(R.drawable.defualt_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        this.listener = listener;
    }

    @Override
    public ShortVideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_short_video, parent, false);
        ShortVideoListAdapter.ViewHolder holder = new ShortVideoListAdapter.ViewHolder(view);
        return holder;
    }

    /**
     * Start time of the latest load, used only by the first-frame log.
     */
    private long startsystemtime;

    @Override
    public void onBindViewHolder(ShortVideoListAdapter.ViewHolder holder, int position) {

        // The URL and position are stored on the holder so startCurVideoView and changeCache can
        // reach them later through mCurViewHolder.
        VideoBean gsyBaseModel = mItemList.get(position);
        holder.videoPath = gsyBaseModel.getUrl();
        holder.index = position;

        holder.coverPath = gsyBaseModel.getUrl_thumbnail();


        // The shared texture is made transparent on each bind, so the cover rather than an old
        // frame is seen until the info listener restores alpha on the next first frame.
        mVideoView.getTextureView().setAlpha(0.0f);   //cover 和 videoview 切换 处理

        holder.tvContent.setText(gsyBaseModel.getTitle());

        // An item without an owner ends the bind here, with only the title and paths set. The
        // views below keep whatever an earlier bind of this holder gave them.
        if (gsyBaseModel.getUser_owner() == null) {
            return;
        }

        if (!TextUtils.isEmpty(gsyBaseModel.getUser_owner().getUrl_avator_owner())) {
            Glide.with(mContext).load(gsyBaseModel.getUser_owner().getUrl_avator_owner()).circleCrop().into(holder.imgAvatar);
        }

        // The region may arrive as a JSON string or as a parsed object. An object is serialized
        // with Gson first, so both forms go through ToolUtils.returnObj into a RegionBean, which
        // is shown via its toString. Any exception falls back to the raw value's toString.
        String region = null;
        if (gsyBaseModel.getRegion() != null) {
            try {
                String regionStr;
                if (gsyBaseModel.getRegion() instanceof String) {
                    regionStr = (String) gsyBaseModel.getRegion();
                } else {
                    regionStr = new Gson().toJson(gsyBaseModel.getRegion());
                }
                RegionBean payment = (RegionBean) ToolUtils.returnObj(regionStr, RegionBean.class);
                region = payment.toString();
            } catch (Exception e) {
                Log.e("obridor", e + " === ");
                region = gsyBaseModel.getRegion().toString();
            }
        }

        // A null or empty region hides the label.
        if (!TextUtils.isEmpty(region)) {
            holder.tvRegion.setText(region);
            holder.tvRegion.setVisibility(View.VISIBLE);
        } else {
            holder.tvRegion.setVisibility(View.GONE);
        }

        // The goods link, with the ware title, appears only when a ware number is non-null and
        // non-empty. The click handler below is set either way, but the view stays hidden without
        // a number.
        if (gsyBaseModel.getWares_no() != null && !gsyBaseModel.getWares_no().isEmpty()) {
            holder.tvGoods.setVisibility(View.VISIBLE);
            holder.tvGoods.setText("购物 | " + gsyBaseModel.getWares_title());
        } else {
            holder.tvGoods.setVisibility(View.GONE);
        }

        holder.tvGoods.setOnClickListener((v) -> {
            mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("wareNo", gsyBaseModel.getWares_no()).putExtra("showDistribution", false));
        });

        // The location button is shown only for video type 3; its handler is set for every type.
        if (gsyBaseModel.getVideo_type() == 3) {
            holder.tvLocation.setVisibility(View.VISIBLE);
        } else {
            holder.tvLocation.setVisibility(View.GONE);
        }
        holder.tvLocation.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onFishLocationListener(gsyBaseModel);
            }
        });


        UserBean currentLoginUser = UserManager.sharedInstance(mContext).getCurrentLoginUser();
        // Delete is offered only on the logged-in user's own videos. With nobody logged in, it is
        // hidden. getUser_no_owner() must be non-null
        // whenever someone is logged in.
        if (currentLoginUser != null) {
            if (gsyBaseModel.getUser_no_owner().equals(currentLoginUser.getUser_no())) {
                holder.tvDel.setVisibility(View.VISIBLE);
            } else {
                holder.tvDel.setVisibility(View.GONE);
            }
        } else {
            holder.tvDel.setVisibility(View.GONE);
        }

        holder.tvTime.setText(gsyBaseModel.getCreate_time());
        holder.tvName.setText("@" + gsyBaseModel.getUser_owner().getNick_name_owner());
        // Each count is joined with an empty string, so setText receives text rather than a
        // number.
        holder.tvComment.setText(gsyBaseModel.getCnt_comment() + "");
        holder.tvPlayCount.setText(gsyBaseModel.getCnt_play() + "");
        holder.tvLike.setText(gsyBaseModel.getCnt_favour() + "");
        // The selected states mirror isFavoured and isAwarded. refreshV later updates these same
        // views without a rebind.
        holder.tvLike.setSelected(gsyBaseModel.isFavoured());
        holder.tvGift.setSelected(gsyBaseModel.isAwarded());

        Log.e("obridor", "adapter " + gsyBaseModel.toString());
        holder.holderRootView.setTag(position);

        // Each listener captures this bind's item. Rebinding replaces the listeners, so a recycled
        // row reports its new item.
        holder.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClickListener(gsyBaseModel);
                }
            }
        });

        holder.tvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGiftListener(gsyBaseModel);
                }
            }
        });

        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClickListener(gsyBaseModel);
                }
            }
        });

        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLikeClickListener(gsyBaseModel);
                }
            }
        });

        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelClickListener(gsyBaseModel);
                }
            }
        });

        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareListener(gsyBaseModel);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }


    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // The most recently attached row becomes current; setCurViewHolder can override this
        // before a start. The cover is shown and the pause icon hidden until playback renders.
        mCurViewHolder = holder;

        holder.pausePlayImage.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewDetachedFromWindow(ShortVideoListAdapter.ViewHolder holder) {
        // Frees the shared view from a row leaving the window.
        holder.onStop();
    }

    public void setCurViewHolder(ViewHolder viewHolder) {
        mCurViewHolder = viewHolder;
    }

    /**
     * onStart attaches the view and listeners first. The old video is then stopped and the options
     * reapplied before the new path is set. The timer starts right after, so the first-frame log
     * measures this load. With no current row, nothing happens.
     */
    public void startCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.onStart(mVideoView);
            mVideoView.stop();
            mVideoView.setAVOptions(mAvOption);
            mVideoView.setVideoPath(mCurViewHolder.videoPath);
            startsystemtime = System.currentTimeMillis();
            mCurViewHolder.pausePlayImage.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the like count and the like and gift selection on the current row only, without
     * touching the list or rebinding.
     */
    public void refreshV(VideoBean videoBean){
        if (mCurViewHolder != null) {
            mCurViewHolder.tvLike.setText(videoBean.getCnt_favour()+"");
            mCurViewHolder.tvLike .setSelected(videoBean.isFavoured());
            mCurViewHolder.tvGift .setSelected(videoBean.isAwarded());
        }
    }

    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            mVideoView.pause();
        }
    }

    /**
     * Stopping shows the cover again, which the info listener hid on the first frame.
     */
    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            mVideoView.stop();
            mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
        }
    }

    // 根据 mCurViewHolder 设置 缓存
    private void changeCache() {
        // The first call fills the whole window from index - 1 to index + 3. For example, current
        // index 0 caches positions 0 to 3, because -1 is out of range.
        if (mCacheStartIndex == -1 && mCacheEndIndex == -1) {
            for (int i = mCurViewHolder.index - 1; i <= mCurViewHolder.index + CACHE_RANGE - 2; i++) {
                if (i >= 0 && i < mItemList.size()) {
                    if (!mCacheIndexes.contains(i)) {
                        mVideoView.addCache(mItemList.get(i).getUrl());
                        mCacheIndexes.add(i);
                    }
                }
            }
            // Setting this to 0 only sends later calls to the else branch.
            mCacheStartIndex = 0;
        } else {
            // Later calls first drop the two positions just outside the window, index - 2 and
            // index + 4, then fill any gaps inside it. For example, moving from 1 to 2 deletes 0,
            // finds 6 uncached and adds 5. Moving back to 1 deletes 5 and re-adds 0.
            int delIndex = mCurViewHolder.index - 2;
            if (delIndex >= 0 && delIndex < mItemList.size()) {
                if (mCacheIndexes.contains(delIndex)) {
                  mVideoView.delCache(mItemList.get(delIndex).getUrl());
                  // delIndex is boxed to an Integer here, so remove takes the value out of the
                  // set.
                  mCacheIndexes.remove(delIndex);
                }
            }

            delIndex = mCurViewHolder.index + 4;
            if (delIndex >= 0 && delIndex < mItemList.size()) {
                if (mCacheIndexes.contains(delIndex)) {
                    mVideoView.delCache(mItemList.get(delIndex).getUrl());
                    mCacheIndexes.remove(delIndex);
                }
            }

            // This is the same window as the first fill; positions already cached are skipped.
            for (int i = mCurViewHolder.index - 1; i <= mCurViewHolder.index + CACHE_RANGE - 2; i++) {
                if (i >= 0 && i < mItemList.size()) {
                    if (!mCacheIndexes.contains(i)) {
                        mVideoView.addCache(mItemList.get(i).getUrl());
                        mCacheIndexes.add(i);
                    }
                }
            }
        }

    }

}
