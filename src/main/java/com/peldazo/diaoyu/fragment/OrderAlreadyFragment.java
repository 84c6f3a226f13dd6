/*
 * Lists orders in a swipe-to-refresh RecyclerView backed by an OrderManagerPresenter built with
 * status 3. The list reloads whenever the fragment resumes or is shown again, once the base class
 * has created its adapter. Tapping a row opens OrderInfoActivity with the order id and type 2, and
 * tapping tv_look inside a row opens ExpressInfoActivity for that order. A single Bundle, created
 * when the view is set up, is cleared and refilled for each navigation.
 */
package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.ExpressInfoActivity;
import com.peldazo.diaoyu.activity.OrderInfoActivity;
import com.peldazo.diaoyu.adapter.OrderManagerAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.presenter.OrderManagerPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 已发货
 */
public class OrderAlreadyFragment extends SwipeRefreshFragment<OrderManagerPresenter, OrderManagerAdapter, OMBean.OMList>
        implements ArrayView<OMBean.OMList> {

    @Override
    public OrderManagerPresenter createPresenter() {
        return new OrderManagerPresenter(3);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_all_product;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    /**
     * Created in initAllMembersView and reused, so each click must clear it before adding its own
     * keys.
     */
    private Bundle mBundle;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        mBundle = new Bundle();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the base class has set up the list, so the first resume before
        // that does not request data.
        if (adapter != null) {
            requestDataRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments toggled with show/hide get no onResume, so becoming visible triggers the same
        // refresh.
        if (!hidden) {
            if (adapter != null) {
                requestDataRefresh();
            }
        }
    }

    @Override
    protected OrderManagerAdapter provideAdapter() {
        // The adapter wraps the base class's data list, so refreshed results reach the list
        // through that shared list.
        return new OrderManagerAdapter(getContext(), data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's data at the clicked position and cast to the list's
        // item type.
        OMBean.OMList omList = (OMBean.OMList) adapter.getData().get(position);
        String orderId = omList.orderId;
        mBundle.clear();
        mBundle.putString("orderId", orderId);
        // OrderInfoActivity is always opened with type 2 from this list.
        mBundle.putInt("type", 2);
        startActivity(OrderInfoActivity.class, mBundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The base handler runs first; the id switch below then adds the logistics action for
        // tv_look only.
        super.onItemChildClick(adapter, view, position);
        OMBean.OMList omList = (OMBean.OMList) adapter.getData().get(position);
        String orderId = omList.orderId;
        switch (view.getId()) {
            case R.id.tv_look://点击查看查看物流
                mBundle.clear();
                mBundle.putString("orderId", orderId);
                startActivity(ExpressInfoActivity.class, mBundle);
                break;
        }
    }

    /**
     * The adapter is bound to the RecyclerView before its empty layout is set, because the
     * layout-id form of setEmptyView inflates that layout against the bound RecyclerView.
     */
    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }
}
