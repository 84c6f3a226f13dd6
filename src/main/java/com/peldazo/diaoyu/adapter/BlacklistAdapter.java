/*
 * Lists blocked contacts from the Tencent IM SDK as item_blacklist rows, taking the nickname and
 * face URL from each TIMFriend's user profile and loading the face through GlideLoad.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.List;

public class BlacklistAdapter extends BaseQuickAdapter<TIMFriend, BaseViewHolder> {

    private Context context;


    public BlacklistAdapter(Context context, List<TIMFriend> data) {
        super(R.layout.item_blacklist, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMFriend item) {
        // Makes the remove icon a child click target; BaseQuickAdapter sends its taps to whatever
        // item-child click listener is registered on the adapter.
        helper.addOnClickListener(R.id.iv_remove);
        helper.setText(R.id.tv_name, item.getTimUserProfile().getNickName());
        GlideLoad.getInstance().glideLoad(context,GeneralUtil.getImagePath(item.getTimUserProfile().getFaceUrl()), (ImageView) helper.getView(R.id.iv_headPic),2);
    }
}
