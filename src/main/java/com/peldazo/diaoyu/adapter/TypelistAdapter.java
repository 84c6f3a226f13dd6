/*
 * Shows one row per TypeListBean with its style_name in tv_name. Taps on the name are delivered
 * through BaseQuickAdapter's child-click listener, which the caller sets on this adapter.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.TypeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TypelistAdapter extends BaseQuickAdapter<TypeListBean, BaseViewHolder> {
	private Context context;

	public TypelistAdapter(Context context, List<TypeListBean> data) {
		super(R.layout.item_typelist, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, TypeListBean item) {
		// Registers tv_name as a clickable child. Without this, the adapter's item-child click
		// listener would not receive taps on the name.
		helper.addOnClickListener(R.id.tv_name);
		helper.setText(R.id.tv_name, item.style_name);
	}

}
