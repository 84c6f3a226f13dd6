/*
 * One request method, getRecords, serves the first load, pull-to-refresh and load-more alike; the
 * only difference is the page value held by the base class. onSuc merges each reply into data, the
 * list also handed to the adapter's constructor, and then redraws the adapter.
 */
package com.obridor.fish.mine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.adapter.CouponFishSpotAdapter;
import com.obridor.fish.order.bean.PlaceListBean;
import com.obridor.fish.order.bean.PlacePlayRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily ad plays and earnings of one of the user's fishing spots (the "placeListBean" extra),
 * paged from place/adPlayrecords.
 */
public class CouponFishSpotActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    private final int RECORDS = 1;
    SmartRefreshLayout refreshLayout;
    CouponFishSpotAdapter adapter;
    /**
     * Handed to the adapter in onCreate. onSuc only ever adds to or clears this list, and notifies
     * the adapter afterwards.
     */
    List<PlacePlayRecordBean> data = new ArrayList<>();
    PlaceListBean placeListBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_list_no_padding;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra, the title falls back to 钓点收益 and requests are sent with id 0.
        placeListBean = (PlaceListBean) getIntent().getSerializableExtra("placeListBean");
        settitle(placeListBean == null ? "钓点收益" : placeListBean.getName());
        initGoBack();
        refreshLayout = findViewById(R.id.refresh);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponFishSpotAdapter(this, data);
        rv.setAdapter(adapter);
        initSmartRefresh(refreshLayout);
        getRecords();
    }

    private void getRecords() {
        // the third argument reaches place/adPlayrecords as the spot's id
        presenter.placeAdPlayrecords(RECORDS, page, placeListBean == null ? 0 : placeListBean.getId());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The super call runs before getRecords, so any change it makes to page is what the
        // request carries. onLoadMore works the same way.
        super.onRefresh(refreshLayout);
        getRecords();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        getRecords();
    }

    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        if (what == RECORDS) {
            PageBean<PlacePlayRecordBean> bean = ToolUtils.returnObj(obj, new TypeToken<PageBean<PlacePlayRecordBean>>() {
            }.getType());
            // A reply for page 1 replaces the list, so a refresh does not append to old rows.
            if (page == 1) {
                data.clear();
            }
            // An empty page 1 shows the 暂无收益 layout. An empty later page, such as page 3 after two
            // full ones, calls onLoadAll and keeps the rows already loaded.
            if (bean == null || CollectionUtil.isEmpty(bean.getDatas())) {
                if (page == 1) {
                    showNullMessageLayout("暂无收益", R.mipmap.icon_none, null);
                } else {
                    onLoadAll();
                }
            } else {
                data.addAll(bean.getDatas());
            }
            // Runs on every reply, so a cleared list is redrawn even when nothing came back.
            adapter.notifyDataSetChanged();
        }
    }
}
