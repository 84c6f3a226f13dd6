/*
 * Binds a list of video posts. Each row holds a cover, author, counts and its own
 * PLVideoTextureView with a play button. Only one row plays at a time: mCurViewHolder points at
 * the active holder, and is_pause is true after a start and false after a pause. The play button
 * reads is_pause to choose its action: start means stopping the current holder, making its own
 * holder current and starting it, otherwise it pauses the current holder. convertPayloads handles
 * partial refreshes: payload "1" updates the like count, "2" updates the comment count.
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

public class AtAdapter extends BaseQuickAdapter<AttListBean.AttList, AtAdapter.ViewHolder> {

    private Context context;
    private List<AttListBean.AttList> data;
    /**
     * True once startCurVideoView has run and until pauseCurVideoView runs; each play button
     * checks it to pick between starting and pausing.
     */
    private boolean is_pause = false;
    private boolean is_init = false;
    /**
     * The one holder that the size listener and the stop, pause, start and restart methods act on;
     * null until the first play or setCurViewHolder.
     */
    private ViewHolder mCurViewHolder;
    String videoPath;

    public AtAdapter(Context context, List<AttListBean.AttList> data) {
        super(R.layout.item_attention, data);
        this.context = context;
        this.data = data;
    }

    /**
     * Lets the host choose the active row before it calls the start or stop methods.
     */
    public void setCurViewHolder(ViewHolder curViewHolder) {
        mCurViewHolder = curViewHolder;
    }

    @Override
    protected void convert(final ViewHolder helper, final AttListBean.AttList item) {
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.video_img), helper.coverImage,1);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), helper.headPic,2);
        helper.setText(R.id.tv_name,item.nickName);
        // A member_type of 2 gets colorTag3 and any other value gets white; both branches set the
        // color because holders are recycled.
        if (item.member_type == 2) {
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.colorTag3));
        } else {
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.colorWhite));
        }
        helper.setText(R.id.tv_content,item.video_title);
        helper.setText(R.id.tv_comment,item.comment_count + "");
        helper.setText(R.id.tv_good,item.good_count + "");
        helper.setText(R.id.tv_good,item.good_count + "");
        // With a city the location row is shown; without one it is hidden and its text cleared.
        if (!TextUtils.isEmpty(item.city)) {
            helper.setVisible(R.id.ll_loc,true);
            helper.setText(R.id.tv_loc,item.city);
        } else {
            helper.setGone(R.id.ll_loc,false);
            helper.setText(R.id.tv_loc,"");
        }
        if (!TextUtils.isEmpty(item.create_time)) {
            helper.setText(R.id.tv_time, item.create_time);
        }
        // The buy row is hidden only when productId equals "0"; a null productId still shows it.
        if ("0".equals(item.productId)){
            helper.ll_buy.setVisibility(View.GONE);
        }else {
            helper.ll_buy.setVisibility(View.VISIBLE);
        }
        // The like icon is set only for is_good values 1 and 2.
        if (item.is_good == 1) {
            helper.setImageResource(R.id.iv_good, R.mipmap.zhuboziliao_dianzan);
        } else if (item.is_good == 2) {
            helper.setImageResource(R.id.iv_good, R.mipmap.zhuboziliao_xin2);
        }
        // These ids are reported to the host's item child click listener, not handled here.
        helper.addOnClickListener(R.id.iv_more);
        helper.addOnClickListener(R.id.iv_good);
        helper.addOnClickListener(R.id.iv_comment);
        helper.addOnClickListener(R.id.ll_share);
        helper.addOnClickListener(R.id.iv_headPic);
        helper.addOnClickListener(R.id.ll_buy);
        // The path is kept on the holder for startCurVideoView; the play button is hidden when
        // there is nothing to play.
        helper.videoPath = item.video_path;
        if (TextUtils.isEmpty(helper.videoPath)) {
            helper.setGone(R.id.image_pause_play, false);
        } else {
            helper.setVisible(R.id.image_pause_play, true);
        }
        // The root view is tagged with its adapter position as of this bind.
        int position = helper.getAdapterPosition();
        helper.holderRootView.setTag(position);

    }

    @Override
    protected void convertPayloads(@NonNull ViewHolder helper, AttListBean.AttList item, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else {
            String type = ((String) payloads.get(0));
            if ("1".equals(type)){
                helper.setText(R.id.tv_good, item.good_count + "");
                if (item.is_good == 1) {
                    helper.setImageResource(R.id.iv_good, R.mipmap.zhuboziliao_dianzan);
                } else if (item.is_good == 2) {
                    helper.setImageResource(R.id.iv_good, R.mipmap.zhuboziliao_xin2);
                }
            }else if ("2".equals(type)){
                helper.setText(R.id.tv_comment,item.comment_count + "");
            }
        }
    }

    /**
     * One listener is shared by every holder, but it always resizes mCurViewHolder. Width above
     * height fits the parent; taller than twice the width paves the parent. For example, 720x1600
     * paves because 1600 > 1440, while 1080x1920 fits because 1920 ≤ 2160.
     */
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i("123", "onVideoSizeChanged: width = " + width + ", height = " + height);
            if (width > height) {
                //横屏
                mCurViewHolder.videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
            } else {
                if (height > 2 * width) {
                    //竖屏
                    mCurViewHolder.videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
                } else if (height <= 2 * width) {
                    //竖屏
                    mCurViewHolder.videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
                }
            }
        }
    };


    /**
     * Caches the row's views and sets up its player once, when the holder is created.
     */
    public class ViewHolder extends BaseViewHolder {

        public PLVideoTextureView videoView;
        String videoPath, coverPath;
        View holderRootView;
        ImageView coverImage;
        ImageView playBtn;
        ImageView headPic;
        TextView nameText;
        TextView detailText;
        ImageButton fullScreenImage;
        ImageButton stopPlayImage;
        LinearLayout ll_buy;

        public ViewHolder(View convertView) {
            super(convertView);
            holderRootView = convertView;
            coverImage = (ImageView) convertView.findViewById(R.id.cover_image);
            playBtn = (ImageView) convertView.findViewById(R.id.image_pause_play);
            videoView = (PLVideoTextureView) convertView.findViewById(R.id.video_texture_view);
            ll_buy = (LinearLayout) convertView.findViewById(R.id.ll_buy);
            headPic = (ImageView) convertView.findViewById(R.id.iv_headPic);
            // Each holder's player gets the shared AV options, fit aspect, looping, the shared
            // size listener and a cover-hiding info listener.
            videoView.setAVOptions(QNYutil.createAVOptions());
            videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
            videoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            videoView.setLooping(true);
            videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    // hide the cover once the first video frame is shown
                    if (what == 3) {
                        coverImage.setVisibility(View.GONE);
                    }
                }
            });
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!is_pause) {
                        stopCurVideoView();
                        AtAdapter.this.mCurViewHolder = ViewHolder.this;
                        AtAdapter.this.startCurVideoView();
                    } else {
                        AtAdapter.this.pauseCurVideoView();
                    }
                }
            });
        }
    }

    /**
     * Resets rotation, mirror and aspect, stops playback, then shows the cover and the play icon
     * again. It leaves mCurViewHolder and is_pause unchanged.
     */
    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            resetConfig();
            mCurViewHolder.videoView.stopPlayback();
            mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
            mCurViewHolder.playBtn.setImageResource(R.mipmap.zhuboziliao_bofang);
        }
    }

    private void resetConfig() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.setRotation(0);
            mCurViewHolder.videoView.setMirror(false);
            mCurViewHolder.videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
        }
    }

    /**
     * After a pause, is_pause is false, so the next play-button tap takes the start branch.
     */
    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.pause();
            is_pause = false;
            mCurViewHolder.playBtn.setImageResource(R.mipmap.zhuboziliao_bofang);
        }
    }

    /**
     * The path is set again on every call, and start() runs only when the player is not already
     * playing. The pause icon and is_pause = true mark the row as active.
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
     * Resumes without setting the path again and leaves is_pause untouched.
     */
    public void restartCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.start();
            mCurViewHolder.playBtn.setImageResource(R.mipmap.zanting);
        }
    }

    /**
     * Returns false when there is no current holder.
     */
    public boolean isCurVideoPlaying() {
        return mCurViewHolder != null && mCurViewHolder.videoView.isPlaying();
    }
}
