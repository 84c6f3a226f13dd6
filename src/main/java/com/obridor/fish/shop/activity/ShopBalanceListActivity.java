/*
 * Shows a merchant's balance history as a paged, pull-to-refresh list. onCreate wires the adapter
 * to the data list and requests the current page; refresh and load-more request again with the
 * page value as it stands after their super calls run. Every request uses tag 0, and onSuc handles
 * that tag: it parses a PageBean, clears the list for page 1, appends the wallet histories, and
 * shows an empty placeholder or ends paging when a page has none.
 */
package com.obridor.fish.shop.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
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
import com.obridor.fish.shop.adapter.BalanceHistoryAdapter;
import com.obridor.fish.shop.bean.BalanceHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 *商家-余额历史
 */

public class ShopBalanceListActivity extends BaseActivity<IBaseLoadView, AppImpl> {


    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<BalanceHistoryBean> data;
    BalanceHistoryAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_black_list;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("余额明细");
        initGoBack();
        initSmartRefresh(refreshLayout);
        data = new ArrayList<>();
        adapter = new BalanceHistoryAdapter(this,data);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Tag 0 here is the value onSuc checks to recognise the reply.
        presenter.getWalletHistory(0,page);
    }

    @Override
    public void onSuc(int type, Object msg) {
        super.onSuc(type, msg);
        if (type == 0){
            // The reply is converted with a TypeToken so the generic PageBean element type
            // survives; the result may be null, which the check below handles.
            PageBean<BalanceHistoryBean> pageBean = (PageBean<BalanceHistoryBean>) ToolUtils.returnObj(msg,new TypeToken<PageBean<BalanceHistoryBean>>(){}.getType());
            // Page 1 means a fresh load, so old rows are dropped before adding; a refresh then
            // replaces the list instead of duplicating it.
            if (page == 1){
                data.clear();
            }
            if (pageBean != null && !CollectionUtil.isEmpty(pageBean.getWallet_histories())){
                data.addAll(pageBean.getWallet_histories());
            }else {
                // An empty first page shows the "no records" placeholder; an empty later page, say
                // page 3, instead calls onLoadAll to stop further load-more.
                if (page == 1){
                    showNullMessageLayout("暂无记录~", R.mipmap.ic_null,null);
                }
                else {
                    onLoadAll();
                }
            }
            // Runs even when nothing was added, so a list cleared for page 1 is redrawn empty.
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getWalletHistory(0,page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.getWalletHistory(0,page);
    }
}
