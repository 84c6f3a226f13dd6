/*
 * Builds the home video grid. Each item_home_video cell is sized to half the screen width with a
 * 3:4 cover, then shows the uploader's nickname, play count, avatar, cover image and title.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.utils.DisplayInfoUtils;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeVideoAdapter extends BaseQuickAdapter<VideoListBean.VideoList, BaseViewHolder> {
    private Context context;

    public HomeVideoAdapter(Context context, List<VideoListBean.VideoList> data) {
        super(R.layout.item_home_video, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.VideoList item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rl_cover);
        ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
        // Width is half the screen and height is width times 4 over 3, with integer division
        // truncating; a 1080-pixel screen gives 540 by 720.
        lp.width = (DisplayInfoUtils.getInstance().getWidthPixels()/2);
        lp.height = (lp.width*4)/3;
        relativeLayout.setLayoutParams(lp);
        // tv_history holds the uploader's nickname here.
        helper.setText(R.id.tv_history, item.nickName);
        helper.setText(R.id.tv_play, "播放量" + item.play_count);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), (ImageView) helper.getView(R.id.iv_headPic), 2);
        // Mode 2 is used for the avatar above and mode 1 for the cover.
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.video_img), (ImageView) helper.getView(R.id.iv_cover), 1);
        helper.setText(R.id.tv_title, item.video_title);
    }
}
