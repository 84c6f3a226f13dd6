/*
 * Shows a shop's goods in a two-column grid and lets the user search them by keyword. Requests go
 * through the AppImpl presenter with a request id, and replies return to onSuc. There, id 0
 * carries a page of goods and DISTRIBUTION carries the result of copying a supplier's item. The
 * data list backs the adapter and is filled in onSuc: it is cleared on page 1 and appended to on
 * later pages. A distribution tap saves the row position before the request, so onSuc can mark
 * that same row and then open the editing screen for the new item.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.adapter.GoodsAdapter;
import com.obridor.fish.shop.bean.DistributionBean;
import com.obridor.fish.shop.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    /**
     * Request id for copy-from-supplier calls, kept distinct from 0, which marks goods-list pages
     * in onSuc.
     */
    private final int DISTRIBUTION = 600;

    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    String keywords;
    String shopNo;
    List<GoodsBean> data;
    GoodsAdapter adapter;

    /**
     * Row position saved by the distribution tap and read back when the DISTRIBUTION reply
     * arrives.
     */
    int goodClickPos;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_search_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("搜索");
        initGoBack();
        initSmartRefresh(refreshLayout);

        shopNo = getIntent().getStringExtra("shopNo");

        data = new ArrayList<>();
        // The adapter holds this same list, so later code changes the list in place and notifies
        // the adapter instead of replacing it.
        adapter = new GoodsAdapter(this, data, true, new GoodsAdapter.OnClickListener() {
            @Override
            public void onDistributionClick(int pos, GoodsBean good) {
                goodClickPos = pos;
                presenter.copyFromSupplier(DISTRIBUTION, good.getWares_no());
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        // The two columns here match the span count of 2 given to the layout manager above.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, 40, false);
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        // First load passes an empty keyword, listing the shop's goods before any search.
        presenter.getShopWares(0, shopNo, page, "", "", -1);
    }

    @OnClick({R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // The keyword is kept in a field so that later refresh and load-more calls send
                // the same search.
                keywords = edSearch.getText().toString();

                // A new search restarts at page 1, so onSuc clears the old results instead of
                // appending to them.
                page = 1;
                presenter.getShopWares(0, shopNo, page, keywords, "", -1);
                break;
        }
    }

    @Override
    public void onSuc(int id, Object data) {
        super.onSuc(id, data);
        if (id == 0) {
            List<GoodsBean> goodsBeans = (List<GoodsBean>) ToolUtils.returnObj(data, new TypeToken<List<GoodsBean>>() {
            }.getType());
            // Page 1 replaces the list and later pages append. For example, a first page of 10
            // items leaves 10 rows, and a next page of 8 makes 18.
            if (page == 1) {
                this.data.clear();
            }
            if (!CollectionUtil.isEmpty(goodsBeans)) {
                this.data.addAll(goodsBeans);
            } else {
                // An empty first page means no matches and shows the empty-state layout; an empty
                // later page means paging has reached the end.
                if (page == 1) {
                    showNullMessageLayout("暂无商品~", R.mipmap.ic_null, null);
                } else {
                    onLoadAllFinish();
                }
            }
            adapter.notifyDataSetChanged();
        } else if (id == DISTRIBUTION) {
            // Marks the copied item in place and refreshes only its row. It then opens
            // AddGoodsActivity with the number of the newly created item taken from the reply.
            GoodsBean goodsBean = this.data.get(goodClickPos);
            goodsBean.setMy_agency_copy_flag(true);
            this.data.set(goodClickPos, goodsBean);
            adapter.notifyItemChanged(goodClickPos);

            DistributionBean distributionBean = (DistributionBean) ToolUtils.returnObj(data, DistributionBean.class);
            startActivity(new Intent(this, AddGoodsActivity.class)
                    .putExtra("waresNo", distributionBean.getNew_wares_no()));
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Reuses the stored shop number and keyword; the page sent is the field's value after the
        // base handler above has run.
        presenter.getShopWares(0, shopNo, page, keywords, "", -1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Same request as load-more, sent with the page value left by the base refresh handler.
        presenter.getShopWares(0, shopNo, page, keywords, "", -1);
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }


}
