/*
 * Binds music entries to item_music_live_new rows with the track name, a cover image and a
 * play-state icon chosen from is_choose.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.MusicListBean;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MusicLiveNewAdapter extends BaseQuickAdapter<MusicListBean.MusicList, BaseViewHolder> {
    private Context context;

    public MusicLiveNewAdapter(Context context, List<MusicListBean.MusicList> data) {
        super(R.layout.item_music_live_new, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicListBean.MusicList item) {
        helper.setText(R.id.tv_music_name, item.name);
        // item.image goes to GlideLoad as given, without the GeneralUtil.getImagePath step the
        // other adapters apply.
        GlideLoad.getInstance().glideLoad(context, item.image, (ImageView) helper.getView(R.id.iv_cover), 2);
        // Chosen tracks show the zanting icon and all others the play icon; both branches set it,
        // so a recycled row never keeps the previous icon.
        if (item.is_choose) {
            helper.setImageResource(R.id.iv_status, R.mipmap.zanting);
        } else {
            helper.setImageResource(R.id.iv_status, R.mipmap.play);
        }

    }

}
