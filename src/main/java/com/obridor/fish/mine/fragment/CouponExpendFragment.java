/*
 * Shows deduction entries in a paged, pull-to-refresh list and opens UserOrderDetailActivity for a
 * tapped row, passing its order number as "orderNo". init, refresh and load-more each send
 * getDeductList with PLACE_LIST and the base class's page counter. onSuc turns the PageBean reply
 * into changes to mDatas, the list given to the adapter, and then calls notifyDataSetChanged.
 */
package com.obridor.fish.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.adapter.CouponExpendAdapter;
import com.obridor.fish.order.activity.UserOrderDetailActivity;
import com.obridor.fish.order.bean.DeductBean;

import java.util.ArrayList;
import java.util.List;

public class CouponExpendFragment extends BaseFragment<IBaseLoadView, AppImpl> {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    private CouponExpendAdapter couponAdapter;
    private List<DeductBean> mDatas = new ArrayList<>();

    /**
     * This is the request code onSuc matches; replies with any other code are ignored here.
     */
    private static final int PLACE_LIST = 200;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_coupon_expend;
    }

    @Override
    protected void init() {
        // The adapter gets mDatas before any data arrives, and onSuc later edits that same field.
        couponAdapter = new CouponExpendAdapter(getContext(), mDatas);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(couponAdapter);
        initSmartRefresh(refreshLayout);
        couponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                DeductBean deductBean = (DeductBean) data;
                startActivity(new Intent(getActivity(), UserOrderDetailActivity.class).putExtra("orderNo", deductBean.getOrder_no()));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

        presenter.getDeductList(PLACE_LIST, page);

    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        presenter.getDeductList(PLACE_LIST, page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // The request uses page as it stands after super.onLoadMore has run.
        presenter.getDeductList(PLACE_LIST, page);
    }

    @Override
    public void onSuc(int requestCode, Object object) {
        super.onSuc(requestCode, object);
        if (requestCode == PLACE_LIST) {
            PageBean<DeductBean> pageBean = (PageBean<DeductBean>) ToolUtils.returnObj(object, new TypeToken<PageBean<DeductBean>>() {
            }.getType());
            // On page 1, an empty reply shows the empty-state message, and otherwise the rows are
            // replaced. finishRefresh runs in both cases so the pull-to-refresh indicator stops.
            if (page == 1) {
                if (pageBean.getData().isEmpty()) {
                    showNullMessageLayout("暂无收益", R.mipmap.icon_none,null);
                } else {
                    mDatas.clear();
                    mDatas.addAll(pageBean.getData());
                    couponAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh();
            } else {
                // On later pages, an empty reply puts the layout into its no-more-data state.
                // Otherwise the new rows are appended, so 10 shown rows plus a page of 10 gives
                // 20.
                if (pageBean.getData().isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                    mDatas.addAll(pageBean.getData());
                    couponAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
