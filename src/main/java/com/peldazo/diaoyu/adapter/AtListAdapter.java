/*
 * Renders follow-list rows: the nickname, the avatar, and a follow button whose text and
 * background come from is_focus and is_focus2. The button is hidden on the current user's own row.
 * Taps on the avatar and the button are reported as child clicks.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.AtListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AtListAdapter extends BaseQuickAdapter<AtListBean.AtList, BaseViewHolder> {

    private Context context;

    public AtListAdapter(Context context,List<AtListBean.AtList> data){
        super(R.layout.item_gz,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AtListBean.AtList item) {
        helper.setText(R.id.tv_name,item.nickName);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), (ImageView) helper.getView(R.id.iv_headPic),2);
        // The logged-in id is compared with both memberId and memberIds; a match on either one
        // hides the button. It is shown again otherwise, because holders are recycled.
        if (BaseApp.getModel().getIds().equals(item.memberId) || BaseApp.getModel().getIds().equals(item.memberIds)){
            helper.setGone(R.id.bt_attention,false);
        }else {
            helper.setVisible(R.id.bt_attention,true);
        }
        // 1/1 reads as mutual and 1/2 as followed, both on grey. When is_focus is 2 the button
        // shows the purple follow style whatever is_focus2 is. Any other combination changes
        // neither the text nor the background.
        if (item.is_focus == 1 && item.is_focus2 == 1){
            helper.setText(R.id.bt_attention,"互相关注");
            helper.setBackgroundRes(R.id.bt_attention,R.drawable.shape_attention_grey_bg);
        }else if (item.is_focus == 1 && item.is_focus2 == 2){
            helper.setText(R.id.bt_attention,"已关注");
            helper.setBackgroundRes(R.id.bt_attention,R.drawable.shape_attention_grey_bg);
        }else if (item.is_focus == 2 && item.is_focus2 == 1){
            helper.setText(R.id.bt_attention,"关注");
            helper.setBackgroundRes(R.id.bt_attention, R.drawable.shape_purple_bg);
        }else if (item.is_focus == 2 && item.is_focus2 == 2){
            helper.setText(R.id.bt_attention,"关注");
            helper.setBackgroundRes(R.id.bt_attention, R.drawable.shape_purple_bg);
        }
        helper.addOnClickListener(R.id.iv_headPic);
        helper.addOnClickListener(R.id.bt_attention);
    }
}
