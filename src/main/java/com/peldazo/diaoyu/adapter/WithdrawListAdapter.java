/*
 * Binds withdrawal records into item_detail rows showing the amount, the creation time and a
 * status label whose text and colour come from status.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.WithdrawListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 提现明细
 */

public class WithdrawListAdapter extends BaseQuickAdapter<WithdrawListBean.WithdrawList, BaseViewHolder> {
    private Context context;

    public WithdrawListAdapter(Context context, List<WithdrawListBean.WithdrawList> list) {
        super(R.layout.item_detail, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawListBean.WithdrawList bean) {
        holder.setText(R.id.tv_content,bean.amount);
        // Statuses 1 and 3 share the green colour and 2 uses colorTag8. Any other value sets
        // neither text nor colour, so tv_detail keeps what it already had.
        if (bean.status == 1){
            holder.setText(R.id.tv_detail,"待处理");
            holder.setTextColor(R.id.tv_detail,context.getResources().getColor(R.color.colorGreenLight));
        }else if (bean.status == 2){
            holder.setText(R.id.tv_detail,"已拒绝");
            holder.setTextColor(R.id.tv_detail,context.getResources().getColor(R.color.colorTag8));
        }else if (bean.status == 3){
            holder.setText(R.id.tv_detail,"已到账");
            holder.setTextColor(R.id.tv_detail,context.getResources().getColor(R.color.colorGreenLight));
        }
        holder.setText(R.id.tv_time,bean.create_time);
    }
}
