/*
 * Shows a shop's renewal history with its start and end dates, and links to the renewal payment
 * screen. onCreate reads create_time, end_time, shopNo and type from the launching intent, fills
 * the date labels and the title, wires an empty list to the adapter, then asks the presenter for
 * the history under request code LIST. onSuc replaces the list contents with the parsed page and
 * redraws the adapter. Pull-to-refresh reissues the same request, and the renew button passes
 * shopNo and type on to RenewActivity.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.obridor.fish.shop.adapter.RenewHistoryAdapter;
import com.obridor.fish.shop.bean.RenewHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 * 店铺续费历史
 */
public class MyShopInfoActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    RenewHistoryAdapter adapter;
    List<RenewHistoryBean> data;
    /**
     * Request code passed to getRenewHistory and matched in onSuc to pick out this response.
     */
    int LIST=0;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    String strStart, strEnd, shopNo;
    /**
     * 1 selects the tackle-shop title and any other value the manufacturer title; it defaults to 1
     * when the intent has no such extra, and it is forwarded unchanged to RenewActivity.
     */
    int type;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_my_shop_account_info;
    }

    @Override
    protected void createPresenter() {
        presenter=new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        strStart = getIntent().getStringExtra("create_time");
        strEnd = getIntent().getStringExtra("end_time");
        shopNo = getIntent().getStringExtra("shopNo");
        type=getIntent().getIntExtra("type",1);
        tvStartTime.setText(strStart);
        try {
            // Keeps only the part before the first space, so an end value made of a date and a
            // time separated by a space shows just the date; if strEnd is null, split throws and
            // the catch sets the raw value instead.
            String[] arr = strEnd.split(" ");
            tvEndTime.setText(arr[0]);
        } catch (Exception e) {
            tvEndTime.setText(strEnd);
        }

        if (type==1){
            settitle("我的渔具店");
        }else{
            settitle("我的厂家");
        }
        initGoBack();
        // Only pull-to-refresh is enabled, so no load-more request is ever made and only the first
        // page returned is shown.
        refreshLayout.setEnableLoadMore(false);
        data = new ArrayList<>();
        adapter = new RenewHistoryAdapter(this, data);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // Initial load; the result comes back through onSuc with what == LIST.
        presenter.getRenewHistory(LIST, shopNo);
    }

    @OnClick({R.id.tv_renew})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_renew:
                startActivity(new Intent(this, RenewActivity.class)
                        .putExtra("shopNo", shopNo)
                        .putExtra("type",type));
                break;
        }
    }

    @Override
    public void onSuc(int what, Object response) {
        super.onSuc(what, response);
        if (what == LIST) {
            // Clearing before adding makes every response, including one from a refresh, replace
            // the list instead of appending to it; a null or empty page leaves the list empty.
            data.clear();
            PageBean<RenewHistoryBean> bean = (PageBean<RenewHistoryBean>) ToolUtils.returnObj(response,
                    new TypeToken<PageBean<RenewHistoryBean>>() {
                    }.getType());
            if (bean != null) {
                if (!CollectionUtil.isEmpty(bean.getDatas())) {
                    data.addAll(bean.getDatas());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Repeats the initial request; the clear in onSuc keeps the refreshed rows from being
        // duplicated.
        presenter.getRenewHistory(LIST, shopNo);
    }
}
