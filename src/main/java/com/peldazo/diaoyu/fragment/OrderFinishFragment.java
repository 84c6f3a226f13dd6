/*
 * Shows a pull-to-refresh vertical list of order rows loaded by an OrderManagerPresenter built
 * with 5, and reloads it whenever the fragment resumes or is shown again. SwipeRefreshFragment
 * drives the flow: it asks this class for the layout manager, adapter, presenter, layout and empty
 * view, and the adapter wraps the base class's data list. Row taps do nothing, and child-view taps
 * read the row's productId without acting on it.
 */
package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.OrderManagerAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.presenter.OrderManagerPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class OrderFinishFragment extends SwipeRefreshFragment<OrderManagerPresenter,
        OrderManagerAdapter, OMBean.OMList> implements ArrayView<OMBean.OMList> {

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
        // The null check skips the refresh when onResume runs before the base class has created
        // the adapter.
        if (adapter != null) {
            requestDataRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a fragment transaction shows or hides this fragment, which
        // does not trigger onResume, so reloading here also covers a return by show/hide.
        if (!hidden) {
            if (adapter!=null){
                requestDataRefresh();
            }
        }
    }

    @Override
    protected OrderManagerAdapter provideAdapter() {
        // The adapter is built over the base class's data list rather than a copy, so the rows
        // show what is put into that list.
        return new OrderManagerAdapter(getContext(), data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        String productId = ((OMBean.OMList) adapter.getData().get(position)).productId;
        switch (view.getId()){

        }
    }

    @Override
    public OrderManagerPresenter createPresenter() {
        // The sibling order lists pass 2 and 6 to the same presenter; this number is the only
        // thing that sets this list's presenter apart from theirs.
        return new OrderManagerPresenter(5);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // BaseQuickAdapter inflates an empty layout given by resource id against its bound
        // RecyclerView, so binding must come before setEmptyView.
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
