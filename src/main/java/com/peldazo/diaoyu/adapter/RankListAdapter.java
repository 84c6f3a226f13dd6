/*
 * Builds a ranking list. Each row shows the nickname, a 1-based rank from the adapter position, a
 * medal image for the first three positions, the avatar, and the total with a suffix. It also
 * shows a level icon that showRank picks from experience_type.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.RankBaseBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<RankBaseBean.RankBean, BaseViewHolder> {
    private Context context;

    public RankListAdapter(Context context, List<RankBaseBean.RankBean> experienceList) {
        super(R.layout.item_rank, experienceList);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RankBaseBean.RankBean item) {
        helper.setText(R.id.tv_name, item.nickName);
        // getAdapterPosition() is 0-based, so position 0 shows "1"; adding "" turns the number
        // into text.
        helper.setText(R.id.tv_no, (helper.getAdapterPosition() + 1) + "");
        // Rows from position 3 on hide iv_around, so a recycled top-three view does not keep its
        // medal; the switch below only sets images for positions 0 to 2.
        if (helper.getAdapterPosition() < 3) {
            helper.setVisible(R.id.iv_around, true);
        } else {
            helper.setGone(R.id.iv_around, false);
        }


        switch (helper.getAdapterPosition()) {
            case 0:
                helper.setImageResource(R.id.iv_around, R.mipmap.paihangbang_1);
                break;
            case 1:
                helper.setImageResource(R.id.iv_around, R.mipmap.paihangbang_2);
                break;
            case 2:
                helper.setImageResource(R.id.iv_around, R.mipmap.paihangbang_3);
                break;
            default:
                break;

        }

        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head),
                (ImageView) helper.getView(R.id.iv_headPic), 2);
        helper.setText(R.id.tv_weibi, item.total + "微币");

        showRank(item.experience_type, (ImageView) helper.getView(R.id.iv_rank));


    }

    /**
     * Maps experience_type to one of twelve icons by half-open ranges: below 10 gives level 1, 25
     * gives level 4, 150 through 429 give level 9, and 600 or more gives level 12; negative values
     * fall into the first.
     */
    private void showRank(int state, ImageView iv_rank) {
        if (state < 10) {
            iv_rank.setImageResource(R.mipmap.dengji_1);
        } else if (state >= 10 && state < 15) {
            iv_rank.setImageResource(R.mipmap.dengji_2);
        } else if (state >= 15 && state < 20) {
            iv_rank.setImageResource(R.mipmap.dengji_3);
        } else if (state >= 20 && state < 30) {
            iv_rank.setImageResource(R.mipmap.dengji_4);
        } else if (state >= 30 && state < 55) {
            iv_rank.setImageResource(R.mipmap.dengji_5);
        } else if (state >= 55 && state < 80) {
            iv_rank.setImageResource(R.mipmap.dengji_6);
        } else if (state >= 80 && state < 100) {
            iv_rank.setImageResource(R.mipmap.dengji_7);
        } else if (state >= 100 && state < 150) {
            iv_rank.setImageResource(R.mipmap.dengji_8);
        } else if (state >= 150 && state < 430) {
            iv_rank.setImageResource(R.mipmap.dengji_9);
        } else if (state >= 430 && state < 500) {
            iv_rank.setImageResource(R.mipmap.dengji_10);
        } else if (state >= 500 && state < 600) {
            iv_rank.setImageResource(R.mipmap.dengji_11);
        } else if (state >= 600) {
            iv_rank.setImageResource(R.mipmap.dengji_12);
        }
    }
}
