/*
 * Paged list of withdrawal records. The data list is shared with the adapter, and the inherited
 * page field selects which page is requested under tag 0. In onSuc, page 1 replaces the list and
 * later pages append to it. An empty first page shows the empty layout, while an empty later page
 * calls onLoadAll. Pull-to-refresh and load-more both run the base handler first and then request
 * the current page.
 */
package com.obridor.fish.shop.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.adapter.WithDrawalHistoryAdapter;
import com.obridor.fish.shop.bean.WithDrawalHistoryBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 提现记录
 */
public class ShopWithDrawalListActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv) RecyclerView rv;
    /**
     * The same list is given to the adapter, so changing it and calling notifyDataSetChanged
     * updates the screen.
     */
    List<WithDrawalHistoryBean> data;
    WithDrawalHistoryAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("提现记录");
        initGoBack();
        data = new ArrayList<>();
        initSmartRefresh(refreshLayout);
        adapter = new WithDrawalHistoryAdapter(this, data);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // Initial load, using whatever page value the base class holds at this point.
        presenter.getWithDrawalList(0, this.page);
    }

    @Override
    public void onSuc(int subtag, Object obj) {
        super.onSuc(subtag, obj);
        if (subtag == 0) {
            Type type = new TypeToken<PageBean<WithDrawalHistoryBean>>() {
            }.getType();
            // TypeToken keeps the generic item type so the page contents are parsed as
            // WithDrawalHistoryBean.
            PageBean<WithDrawalHistoryBean> setPageBean = (PageBean<WithDrawalHistoryBean>) ToolUtils.returnObj(obj, type);
            // The list is cleared before the result is checked, so an empty or null first page
            // leaves the list empty instead of showing stale rows.
            if (page == 1) {
                data.clear();
            }
            // Null or no items on page 1 means there are no records at all. On a later page it
            // means the end was reached.
            if (setPageBean == null || CollectionUtil.isEmpty(setPageBean.getDatas())) {
                if (page == 1) {
                    showNullMessageLayout("暂无记录~", R.mipmap.ic_null, null);
                } else {
                    onLoadAll();
                }
            } else {
                data.addAll(setPageBean.getDatas());
            }
            // Notifies even when nothing was added, so a cleared list is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The request reads page only after the base refresh handler has run.
        presenter.getWithDrawalList(0, page);
    }

    @Override public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // The same request as refresh. Only the base handler differs, and page is read after it
        // has run.
        presenter.getWithDrawalList(0, page);
    }

    @Override protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override protected int attachLayoutRes() {
        return R.layout.act_list_no_padding;
    }
}
