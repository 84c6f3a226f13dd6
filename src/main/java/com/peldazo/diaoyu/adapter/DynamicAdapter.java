/*
 * Shows a feed of posted videos where each row holds a cover, author info, like and comment counts
 * and an inline PLVideoTextureView, and where one row at a time can play. The adapter keeps the
 * playing row in mCurViewHolder, along with the is_init and is_pause flags; the play button's
 * listener and the public stop, pause, start and restart methods read and update them. convert
 * binds whole rows, while convertPayloads redraws only the like or comment count when notified
 * with payload "1" or "2". The shared size-change listener acts on mCurViewHolder's view.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.AttListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.utils.QNYutil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<AttListBean.AttList, DynamicAdapter.ViewHolder> {
    private Context context;
    String videoPath;

    /**
     * Set true by startCurVideoView and false by stop and pause. The play button treats true as
     * "playing" and pauses, and treats false as "stopped" and starts.
     */
    private boolean is_pause = false;

    /**
     * While it stays false, as initialised, each play tap first stops any other current row and
     * makes the tapped row current.
     */
    private boolean is_init = false;

    private List<AttListBean.AttList> data;

    public DynamicAdapter(Context context, List<AttListBean.AttList> data) {
        super(R.layout.item_dynamic, data);
        this.context = context;
        this.data = data;
    }


    /**
     * Lets callers point the stop, pause, start and restart methods at a given row without a tap.
     */
    public void setCurViewHolder(ViewHolder mCurViewHolder) {
        this.mCurViewHolder = mCurViewHolder;
    }

    /**
     * Row whose player the control methods act on; it is null until a tap or setCurViewHolder sets
     * it.
     */
    private ViewHolder mCurViewHolder;

    public class ViewHolder extends BaseViewHolder {
        ImageView coverImage;
        ImageView playBtn;
        LinearLayout ll_buy;
        ImageView headPic;
        /**
         * Public so code outside the adapter can reach a row's player.
         */
        public PLVideoTextureView videoView;
        TextView nameText;
        TextView detailText;
        View holderRootView;
        ImageButton stopPlayImage;
        ImageButton fullScreenImage;

        String videoPath;
        String coverPath;

        /**
         * BaseQuickAdapter creates this holder for each inflated row, so the player setup below
         * runs once per holder, not on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            holderRootView = itemView;
            coverImage = itemView.findViewById(R.id.cover_image);
            playBtn = itemView.findViewById(R.id.image_pause_play);
            videoView = itemView.findViewById(R.id.video_texture_view);
            headPic = itemView.findViewById(R.id.iv_headPic);
            ll_buy = itemView.findViewById(R.id.ll_buy);
            // Options, initial aspect ratio, size listener and looping are set once per holder;
            // the size listener may change the ratio later.
            videoView.setAVOptions(QNYutil.createAVOptions());
            videoView.setDisplayAspectRatio(1);
            videoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            videoView.setLooping(true);
            videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    // 3: first video frame rendered, hide the cover
                    if (what == 3) {
                        coverImage.setVisibility(View.GONE);
                    }
                }
            });
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: row A plays and row B's button is tapped. A is stopped, B becomes
                    // current, and because is_pause is now false, B is reset and started, leaving
                    // is_pause true. A second tap on B pauses it. A third tap runs stop then start
                    // again, which reloads the video through setVideoPath instead of resuming it.
                    if (!is_init) {
                        if (mCurViewHolder != ViewHolder.this) {
                            stopCurVideoView();
                        }
                        mCurViewHolder = ViewHolder.this;
                    }
                    if (!is_pause) {
                        // Stopping first resets rotation, mirror and aspect ratio and shows the
                        // cover before the new start.
                        stopCurVideoView();
                        startCurVideoView();
                    } else {
                        pauseCurVideoView();
                    }
                }
            });
        }
    }


    @Override
    protected void convert(ViewHolder helper, final AttListBean.AttList item) {
        helper.addOnClickListener(R.id.ll_buy);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.video_img), helper.coverImage, 1);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), helper.headPic, 2);

        helper.setText(R.id.tv_name, item.nickName);
        helper.setText(R.id.tv_content, item.video_title);
        helper.setText(R.id.tv_comment, item.comment_count + "");
        helper.setText(R.id.tv_good, item.good_count + "");
        helper.setText(R.id.tv_good, item.good_count + "");
        // An empty city hides the location strip and clears its text, so a recycled row does not
        // show the previous item's city.
        if (!TextUtils.isEmpty(item.city)) {
            helper.setVisible(R.id.ll_loc, true);
            helper.setText(R.id.tv_loc, item.city);
        } else {
            helper.setGone(R.id.ll_loc, false);
            helper.setText(R.id.tv_loc, "");
        }
        // An empty create_time leaves tv_time unchanged, so a recycled row keeps the time it
        // showed before.
        if (!TextUtils.isEmpty(item.create_time)) {
            helper.setText(R.id.tv_time, item.create_time);
        }

        // The literal comes first, so a null productId shows the buy strip and only the exact
        // string "0" hides it.
        if ("0".equals(item.productId)) {
            helper.ll_buy.setVisibility(View.GONE);
        } else {
            helper.ll_buy.setVisibility(View.VISIBLE);
        }
        // is_good 1 and 2 pick the two icons; any other value leaves the icon the row already had.
        if (item.is_good == 1) {
            helper.setImageResource(R.id.iv_good, R.mipmap.zhuboziliao_dianzan);
        } else if (item.is_good == 2) {
            helper.setImageResource(R.id.iv_good, R.mipmap.zhuboziliao_xin2);
        }
        helper.addOnClickListener(R.id.iv_more);
        helper.addOnClickListener(R.id.iv_good);
        helper.addOnClickListener(R.id.iv_comment);
        helper.addOnClickListener(R.id.video_texture_view);
        helper.addOnClickListener(R.id.fl_video);
        // Stored on the holder so startCurVideoView can read the path later without the item.
        helper.videoPath = item.video_path;
        // Without a video path the play button is hidden, so the row cannot become current by a
        // tap.
        if (TextUtils.isEmpty(helper.videoPath)) {
            helper.setGone(R.id.image_pause_play, false);
        } else {
            helper.setVisible(R.id.image_pause_play, true);
        }
        // Tags the root view with the row's position so code holding the view can look up its row.
        int position = helper.getAdapterPosition();
        helper.holderRootView.setTag(Integer.valueOf(position));
    }

    /**
     * BaseQuickAdapter calls this for partial updates. Only the first payload is read and it is
     * cast to String, so any other payload type throws ClassCastException. "1" refreshes the like
     * count and icon, "2" the comment count, and any other string changes nothing.
     */
    @Override
    protected void convertPayloads(@NonNull ViewHolder helper, final AttListBean.AttList item, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else {
            String object = (String) payloads.get(0);
            if ("1".equals(object)) {
                helper.setText(R.id.tv_good, item.good_count + "");
                if (item.is_good == 1) {
                    helper.setImageResource(R.id.iv_good, R.mipmap.zhuboziliao_dianzan);
                } else if (item.is_good == 2) {
                    helper.setImageResource(R.id.iv_good, R.mipmap.zhuboziliao_xin2);
                }
            } else if ("2".equals(object)) {
                helper.setText(R.id.tv_comment, item.comment_count + "");
            }
        }
    }

    /**
     * Example: a 1280x720 video is wider than tall, so the ratio is 1; a 540x1920 video gives 1080
     * < 1920, so the ratio is 2; a 720x1280 video gives 1440 >= 1280, so the ratio is 1.
     */
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i("123", "onVideoSizeChanged: width = " + width + ", height = " + height);
            if (width > height) {
                mCurViewHolder.videoView.setDisplayAspectRatio(1);
            } else if (width * 2 < height) {
                mCurViewHolder.videoView.setDisplayAspectRatio(2);
            } else if (width * 2 >= height) {
                mCurViewHolder.videoView.setDisplayAspectRatio(1);
            }
        }
    };

    /**
     * Does nothing with no current row. Otherwise it resets the view config, stops playback, shows
     * the cover again, restores the play icon, and clears is_pause so the next tap starts.
     */
    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            resetConfig();
            mCurViewHolder.videoView.stopPlayback();
            is_pause = false;
            mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
            mCurViewHolder.playBtn.setImageResource(R.mipmap.zhuboziliao_bofang);
        }
    }

    private void resetConfig() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.setRotation(0);
            mCurViewHolder.videoView.setMirror(false);
            mCurViewHolder.videoView.setDisplayAspectRatio(1);
        }
    }

    /**
     * Pauses without unloading the source, but clears is_pause, so the next button tap goes
     * through stop and then start.
     */
    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.pause();
            is_pause = false;
            mCurViewHolder.playBtn.setImageResource(R.mipmap.zhuboziliao_bofang);
        }
    }

    /**
     * Sets the video path on every call and starts only if the player is not already playing, then
     * marks the row as playing with is_pause set to true.
     */
    public void startCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.setVideoPath(mCurViewHolder.videoPath);
            if (!mCurViewHolder.videoView.isPlaying()) {
                mCurViewHolder.videoView.start();
            }
            mCurViewHolder.playBtn.setImageResource(R.mipmap.zanting);
            is_pause = true;
        }
    }

    /**
     * Resumes the loaded source without setVideoPath and leaves is_pause unchanged.
     */
    public void restartCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.start();
            mCurViewHolder.playBtn.setImageResource(R.mipmap.zanting);
        }
    }

    /**
     * False when no row is current.
     */
    public boolean isCurVideoPlaying() {
        return (mCurViewHolder != null && mCurViewHolder.videoView.isPlaying());
    }

}
