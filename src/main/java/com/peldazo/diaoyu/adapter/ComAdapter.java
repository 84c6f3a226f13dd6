/*
 * Builds item_com rows for notification entries: the author's avatar and nickname, the comment
 * text passed through ExpressionUtil.prase, a time line with a fixed phrase appended, and the
 * video cover.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.ComListBean;
import com.peldazo.diaoyu.utils.ExpressionUtil;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ComAdapter extends BaseQuickAdapter<ComListBean.ComList, BaseViewHolder> {

    private Context context;

    public ComAdapter(Context context, List<ComListBean.ComList> data) {
        super(R.layout.item_com, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComListBean.ComList item) {
        // Avatar taps go to the adapter's item-child click listener, not to the row click.
        helper.addOnClickListener(R.id.iv_headPic);
        helper.setText(R.id.tv_name, item.nickName);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), (ImageView) helper.getView(R.id.iv_headPic), 2);
        TextView textView = helper.getView(R.id.tv_comment);
        // ExpressionUtil.prase takes the target TextView as well as the text, so the view is
        // fetched before its text is set.
        helper.setText(R.id.tv_comment, ExpressionUtil.prase(context, textView, item.content));
        // create_time and the fixed phrase share this one text view.
        helper.setText(R.id.tv_time, item.create_time + " 赞了你的作品");
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.video_img), (ImageView) helper.getView(R.id.iv_cover), 1);
    }
}
