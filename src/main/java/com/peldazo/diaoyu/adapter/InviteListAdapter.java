/*
 * Lists PK invite candidates in item_invite_list rows with avatar and nickname. The btn_link
 * button shows an invited or invite state from each entry's is_invite flag, and button taps are
 * passed on as child clicks.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.PksBaseBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InviteListAdapter extends BaseQuickAdapter<PksBaseBean.PksBean, BaseViewHolder> {
    private Context context;
    private boolean is_bat;
    public InviteListAdapter(Context context, List<PksBaseBean.PksBean> data,boolean is_bat) {
        super(R.layout.item_invite_list, data);
        this.context = context;
        this.is_bat=is_bat;
    }

    public void setIs_bat(boolean is_bat) {
        this.is_bat = is_bat;
    }

    @Override
    protected void convert(BaseViewHolder helper, PksBaseBean.PksBean item) {
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), (ImageView) helper.getView(R.id.iv_headPic), 2);
        helper.setText(R.id.tv_nickname,item.nickName);
        // The click is registered whatever is_invite holds, so taps on an already invited row
        // still reach the listener.
        helper.addOnClickListener(R.id.btn_link);
        // Text, color and background are all reset in each branch, so a recycled row always
        // reflects the current item's state.
        if(item.is_invite){ // 已邀请
            helper.setText(R.id.btn_link,"已邀请");
            helper.setTextColor(R.id.btn_link,context.getResources().getColor(R.color.colorGreyText));
            helper.setBackgroundRes(R.id.btn_link,R.drawable.shape_tag_bg_3);
        }else { // 未邀请
            helper.setText(R.id.btn_link,"邀请PK");
            helper.setTextColor(R.id.btn_link,context.getResources().getColor(R.color.colorWhite));
            helper.setBackgroundRes(R.id.btn_link,R.drawable.shape_tag_bg_3_press);
        }
    }
}
