/*
 * Fills each friend row of item_friendlist with the nickname and an avatar loaded through
 * GlideLoad. Taps on the avatar and the chat icon are exposed as child clicks for the hosting
 * screen to handle.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.ContactBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<ContactBean.Friend, BaseViewHolder> {
    private Context context;

    public FriendAdapter(Context context, List<ContactBean.Friend> data) {
        super(R.layout.item_friendlist, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean.Friend item) {
        // Both registered ids reach the same item-child-click listener, which tells them apart by
        // view id.
        helper.addOnClickListener(R.id.iv_headPic);
        helper.addOnClickListener(R.id.iv_chat);
        helper.setText(R.id.tv_name, item.nickName);
        // The last argument 2 selects a GlideLoad display mode, the same one the other adapters
        // here pass for avatars.
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), (ImageView) helper.getView(R.id.iv_headPic), 2);
    }
}
