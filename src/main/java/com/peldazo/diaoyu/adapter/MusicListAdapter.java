/*
 * Binds music entries to item_music rows showing the name, the singer and a duration built from
 * the time field.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.MusicListBean;
import com.peldazo.diaoyu.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<MusicListBean.MusicList, BaseViewHolder> {
    private Context context;

    public MusicListAdapter(Context context, List<MusicListBean.MusicList> data) {
        super(R.layout.item_music, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicListBean.MusicList item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_author, item.singer);
        // item.time is parsed as an integer and multiplied by 1000 before StringUtil.format, so
        // "215" becomes 215000; a null or non-numeric time makes Integer.parseInt throw during the
        // bind.
        helper.setText(R.id.tv_time, StringUtil.format(Integer.parseInt(item.time) * 1000));
    }
}
