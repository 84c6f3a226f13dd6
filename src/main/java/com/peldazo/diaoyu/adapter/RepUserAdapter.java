/*
 * Renders a list of strings, one per item_report_user row, by setting each into tv_name; no click
 * listeners are registered here.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepUserAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public RepUserAdapter(Context context, List<String> objects) {
        super(R.layout.item_report_user, objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
