/*
 * Lists OMList order rows from a UserOMPresenter constructed with 5, and reloads them on every
 * resume and whenever the fragment is shown again after being hidden. Row taps and taps on views
 * inside a row lead to no navigation or dialog here. The child-click override passes the event to
 * the base class first.
 */
package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.UserOMAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.presenter.UserOMPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class UserOHFragment extends SwipeRefreshFragment<UserOMPresenter, UserOMAdapter, OMBean.OMList> implements ArrayView<OMBean.OMList> {


    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    private Bundle mBundle;

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        mBundle = new Bundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the reload until the base class has assigned the adapter.
        if (adapter != null) {
            requestDataRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide/show transitions do not call onResume, so un-hiding reloads here as well.
        if (!hidden && adapter != null) {
            requestDataRefresh();
        }
    }

    @Override
    protected UserOMAdapter provideAdapter() {
        return new UserOMAdapter(getContext(), data);
    }

    /**
     * Row taps have no handler in this list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The base class still receives every child click before anything else runs.
        super.onItemChildClick(adapter, view, position);

        final String productId = ((OMBean.OMList) adapter.getData().get(position)).productId;

        view.getId();
    }


    @Override
    public UserOMPresenter createPresenter() {
        // The value 5 is passed to the presenter, and each sibling order list passes its own
        // value.
        return new UserOMPresenter(5);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The adapter must be bound before setEmptyView(layoutId), because that call inflates its
        // layout against the bound RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_all_product;
    }

    @Override
    protected String provideTitle() {
        return null;
    }
}
