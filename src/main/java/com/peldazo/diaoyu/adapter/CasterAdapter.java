/*
 * Binds live-list entries to item_caster cells that show name, city, a member count formatted by
 * GeneralUtil.getNum, and a cover image. The width passed to the constructor sizes each cover as a
 * square of half that width, so a width of 1080 gives a 540 by 540 pixel image.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.LiveListBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CasterAdapter extends BaseQuickAdapter<LiveListBean.Lists, BaseViewHolder> {

    private Context context;
    private int w;
    private int h;

    public CasterAdapter(Context context, List<LiveListBean.Lists> data,int w,int h) {
        super(R.layout.item_caster, data);
        this.context = context;
        this.h=h;
        this.w=w;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.Lists item) {
        ImageView iv_headPic=helper.getView(R.id.iv_headPic);
        int width = w / 2;

        // The cast needs iv_headPic's parent in item_caster to be a RelativeLayout, because
        // getLayoutParams returns the parent's params type; any other parent would throw
        // ClassCastException.
        RelativeLayout.LayoutParams rLParams = (RelativeLayout.LayoutParams) iv_headPic.getLayoutParams();
        rLParams.width =width;
        rLParams.height = width;
        iv_headPic.setLayoutParams(rLParams);

        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_city, item.city);
        helper.setText(R.id.tv_num, GeneralUtil.getNum(item.member_num));
        GlideLoad.getInstance().glideLoad(context,
                GeneralUtil.getImagePath(item.image_path),
                (ImageView) helper.getView(R.id.iv_headPic),1);
    }
}
