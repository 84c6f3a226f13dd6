/*
 * Binds each audience entry to an item_audiencelist row; BaseQuickAdapter inflates the layout and
 * calls convert once for each row it binds. The nickname fills the name text, and the head image
 * path goes through GeneralUtil.getImagePath before GlideLoad loads it into the avatar view.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.AudienceBaseBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AudienceListAdapter extends BaseQuickAdapter<AudienceBaseBean.AudienceBean.Audience,BaseViewHolder> {


    /**
     * Kept for GlideLoad, which takes a context on every image load.
     */
    private Context context;


    public AudienceListAdapter(Context context, List<AudienceBaseBean.AudienceBean.Audience> data) {
        super(R.layout.item_audiencelist, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudienceBaseBean.AudienceBean.Audience item) {
        helper.setText(R.id.tv_name, item.nickName);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), (ImageView) helper.getView(R.id.iv_headPic), 2);
    }
}
