/*
 * Renders one address row: the name and phone joined by a space, the address, the edit icon as a
 * child click target, and a checkbox.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.AddrBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddrAdapter extends BaseQuickAdapter<AddrBean, BaseViewHolder> {
    private Context context;
    public AddrAdapter(Context context, List<AddrBean> data) {
        super(R.layout.item_my_address, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddrBean item) {
        helper.setText(R.id.tv_name,item.trueName + " " + item.tel);
        helper.setText(R.id.tv_des,item.address);
        helper.addOnClickListener(R.id.iv_edit);
        // The box is checked when is_default is 2 or the item is flagged is_choose. Otherwise it
        // is explicitly unchecked, because a recycled holder keeps the previous row's state.
        if (item.is_default == 2) {
            helper.setChecked(R.id.cb_check,true);
        } else if (item.is_choose) {
            helper.setChecked(R.id.cb_check,true);
        } else {
            helper.setChecked(R.id.cb_check,false);
        }
    }
}
