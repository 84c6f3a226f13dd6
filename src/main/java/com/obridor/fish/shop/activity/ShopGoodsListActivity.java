/*
 * Lets the user pick one goods item from a shop's or a factory's goods list and returns it to the
 * caller as "goodsBean". The "shop_no" and "factory_no" extras decide which tabs show and which
 * number mRequestShopNo holds. Every load goes through presenter.getShopWares under WARES with
 * that number and the inherited page counter. onSuc fills a two-column grid and clears the list
 * and the selection when page is 1. Item clicks set mGoodsBean, and the "确定" button returns it.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.adapter.VideoGoodsAdapter;
import com.obridor.fish.shop.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品
 */
public class ShopGoodsListActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.tv_title_left)
    TextView tvLeft;

    @BindView(R.id.tv_title_right)
    TextView tvRight;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_shop_goods_list;
    }

    GoodsBean mGoodsBean;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    String shop_no;

    String factory_no;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Presenter request code; onSuc ignores replies with any other code.
     */
    private final int WARES = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shop_no = getIntent().getStringExtra("shop_no");
        factory_no = getIntent().getStringExtra("factory_no");
        tvLeft.setSelected(true);
        tvRight.setSelected(false);
        // Both extras must be present, since isEmpty is called on them. With only a shop number,
        // one tab shows shop goods. With only a factory number, the single left tab is relabelled
        // and loads factory goods. Otherwise both tabs show, starting on shop goods.
        if (!shop_no.isEmpty() && factory_no.isEmpty()) {
            mRequestShopNo = shop_no;
            tvLeft.setText("渔具店商品");
            tvRight.setVisibility(View.GONE);
        } else if (shop_no.isEmpty() && !factory_no.isEmpty()) {
            mRequestShopNo = factory_no;
            tvLeft.setText("厂商商品");
            tvRight.setVisibility(View.GONE);
        } else {
            mRequestShopNo = shop_no;
            tvLeft.setText("渔具店商品");
            tvRight.setText("厂商商品");
        }
        // Switching tabs restarts at page 1, so onSuc drops the old list and selection before
        // adding the other owner's goods.
        tvLeft.setOnClickListener(v -> {
            tvLeft.setSelected(true);
            tvRight.setSelected(false);
            mRequestShopNo = shop_no;
            page = 1;
            presenter.getShopWares(WARES, mRequestShopNo, page, "", "", -1);
        });
        tvRight.setOnClickListener(v -> {
            tvLeft.setSelected(false);
            tvRight.setSelected(true);
            mRequestShopNo = factory_no;
            page = 1;
            presenter.getShopWares(WARES, mRequestShopNo, page, "", "", -1);
        });
        enableRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing is selected, or a page-1 reload cleared the selection, the user is
                // prompted and the screen stays open.
                if (mGoodsBean == null) {
                    ToastUtils.showLong("请选择需要挂载的商品");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("goodsBean", mGoodsBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }, true);
        initGoBack();
        initSmartRefresh(refreshLayout);
        data = new ArrayList<>();
        adapter = new VideoGoodsAdapter(this, data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // single selection: mark only the clicked item
                for (int i = 0; i < ShopGoodsListActivity.this.data.size(); i++) {
                    if (i == position) {
                        mGoodsBean = ShopGoodsListActivity.this.data.get(i);
                    }
                    ShopGoodsListActivity.this.data.get(i).setVideoGoodsSelect(i == position);
                }
                // A full refresh redraws both the newly marked item and the unmarked one.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The decoration uses the same column count, 2, as the layout manager.
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(2, 40, false);
        rv.addItemDecoration(spacingItemDecoration);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
        // 16 dp side margins, converted to pixels for the layout params.
        layoutParams.leftMargin = SizeUtils.dp2px(16);
        layoutParams.rightMargin = SizeUtils.dp2px(16);
        rv.setLayoutParams(layoutParams);
        presenter.getShopWares(WARES, mRequestShopNo, page, "", "", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Reuses the current mRequestShopNo, so refresh and paging stay on the selected tab.
        presenter.getShopWares(WARES, mRequestShopNo, page, "", "", -1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        presenter.getShopWares(WARES, mRequestShopNo, page, "", "", -1);
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    VideoGoodsAdapter adapter;
    List<GoodsBean> data;

    String mRequestShopNo;

    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        if (what == WARES) {
            List<GoodsBean> list = (List<GoodsBean>) ToolUtils.returnObj(obj, new TypeToken<List<GoodsBean>>() {
            }.getType());
            // Page 1 is a fresh load: old items and the selection are dropped so a stale item
            // cannot be returned.
            if (page == 1) {
                data.clear();
                mGoodsBean = null;
            }
            // An empty first page shows the placeholder; an empty later page means the end, so
            // further loading is stopped.
            if (CollectionUtil.isEmpty(list)) {
                if (page == 1) {
                    showNullMessageLayout("暂无商品", R.mipmap.icon_none, null);
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                data.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
