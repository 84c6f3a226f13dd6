/*
 * Lists shops, each row showing a name, an avatar, an area and a horizontal strip of product
 * thumbnails. On every bind, convert builds a new GoodImgAdapter over that shop's product list and
 * attaches it to the row's inner RecyclerView. GoodImgAdapter makes each thumbnail square and
 * sizes it from the screen width.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.ShopBean;
import com.peldazo.diaoyu.utils.DisplayInfoUtils;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<ShopBean.Shop, BaseViewHolder> {

    private Context context;

    public ShopAdapter(Context context, List<ShopBean.Shop> objects) {
        super(R.layout.item_shop, objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean.Shop item) {
        helper.setText(R.id.tv_nickname, item.store_name);

        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.store_img),
                (ImageView) helper.getView(R.id.iv_headPic),2);

        helper.setText(R.id.tv_area, item.area);

        // A new horizontal manager and adapter are set on every bind, so a recycled row does not
        // keep the previous shop's products.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        GoodImgAdapter goodImgAdapter = new GoodImgAdapter(context, item.product);
        // Binding first gives setEmptyView(int) a RecyclerView to inflate activity_empty_good
        // into; that view appears when the shop has no products.
        goodImgAdapter.bindToRecyclerView(recyclerView);
        goodImgAdapter.setEmptyView(R.layout.activity_empty_good);
    }

    public class GoodImgAdapter extends BaseQuickAdapter<ShopBean.Shop.Product, BaseViewHolder> {

        private Context context;

        public GoodImgAdapter(Context context, List<ShopBean.Shop.Product> objects) {
            super(R.layout.item_img, objects);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopBean.Shop.Product item) {
            LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.snack_layout);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            // The screen width minus 180 pixels is split three ways, so 1080 px gives (1080-180)/3
            // = 300 px; integer division drops any remainder.
            params.width = (DisplayInfoUtils.getInstance().getWidthPixels() - 180)/3;
            // The height copies the width, so every thumbnail is square.
            params.height = params.width;
            linearLayout.setLayoutParams(params);
            GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.list_img),
                    (ImageView) helper.getView(R.id.iv_pic),1);
        }
    }
}
