/*
 * Binds recommended products into item_shop_good cells, each showing the list image, product name
 * and a price prefixed with ¥. Each cell's width is set to a third of the screen width after
 * subtracting 60 pixels.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.GoodDetailBean;
import com.peldazo.diaoyu.utils.DisplayInfoUtils;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TuiAdapter extends BaseQuickAdapter<GoodDetailBean.Tui, BaseViewHolder> {
	private Context context;

	public TuiAdapter(Context context, List<GoodDetailBean.Tui> data) {
		super(R.layout.item_shop_good, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, GoodDetailBean.Tui item) {
		// tv_history is set to "1" for every item, whatever the product data holds.
		helper.setText(R.id.tv_history, "1");
		GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.list_img), (ImageView) helper.getView(R.id.iv_headPic), 1);
		helper.setText(R.id.tv_title, item.product_name);
		helper.setText(R.id.tv_price, "¥"+item.sell_price);

		LinearLayout snack_layout = (LinearLayout) helper.getView(R.id.snack_layout);
		ViewGroup.LayoutParams layoutParams = snack_layout.getLayoutParams();
		// Integer division rounds down. A 1080-pixel-wide screen gives (1080 - 60) / 3 = 340
		// pixels, and 1000 pixels gives 313.
		layoutParams.width = (DisplayInfoUtils.getInstance().getWidthPixels() - 60) / 3;
		snack_layout.setLayoutParams(layoutParams);

	}

}
