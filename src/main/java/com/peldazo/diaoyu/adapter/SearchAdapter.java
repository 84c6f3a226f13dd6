/*
 * Binds search results to follow rows: the nickname, a head image resolved through
 * GeneralUtil.getImagePath, and a follow button whose text and background come from is_focus.
 * Clicks on the button and on the avatar are registered as child clicks, so the host handles them
 * through the adapter's item-child click listener and can update is_focus and refresh.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.SearchListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchListBean.SearchList, BaseViewHolder> {

    private Context context;

    public SearchAdapter(Context context, List<SearchListBean.SearchList> objects) {
        super(R.layout.item_ta_attention, objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.SearchList item) {
        helper.setText(R.id.tv_name, item.nickName);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), (ImageView) helper.getView(R.id.iv_headPic), 2);
        // A value of 1 shows "已关注" on a grey background and 2 shows "关注" on purple; any other
        // value sets neither.
        if(item.is_focus == 1){
            helper.setText(R.id.tv_attention, "已关注");
            helper.setBackgroundRes(R.id.tv_attention, R.drawable.shape_attention_grey_bg);
        }else if(item.is_focus == 2){
            helper.setText(R.id.tv_attention, "关注");
            helper.setBackgroundRes(R.id.tv_attention, R.drawable.shape_purple_bg);
        }
        helper.addOnClickListener(R.id.tv_attention);
        helper.addOnClickListener(R.id.iv_headPic);
    }
}
