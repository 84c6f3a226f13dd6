/*
 * Shows a pull-to-refresh list of ComBean.Com rows from a PraiseListPresenter built from the
 * fragment's "type" and "productId" arguments, and reloads it on resume and when shown again.
 * SwipeRefreshFragment asks this class for the layout manager, adapter, presenter and empty view.
 * PraiseSuperAdapter renders the rows over the base class's data list.
 */
package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.RefundUserActivity;
import com.peldazo.diaoyu.adapter.PraiseSuperAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.ComBean;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.presenter.PraiseListPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PraiseGoodFragment extends SwipeRefreshFragment<PraiseListPresenter,
        PraiseSuperAdapter, ComBean.Com> implements ArrayView<ComBean.Com> {

    /**
     * Created in initAllMembersView; onItemClick clears and refills it for each launch.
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
        // The refresh waits until the base class has created the adapter.
        if (adapter != null) {
            requestDataRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A return through show/hide does not run onResume, so the list reloads here as well.
            if (adapter!=null){
                requestDataRefresh();
            }
        }
    }

    @Override
    protected PraiseSuperAdapter provideAdapter() {
        // Unlike the order lists, this adapter is also given the host activity along with the
        // context and data.
        return new PraiseSuperAdapter(getContext(), getActivity(), data);
    }

    /**
     * Opens RefundUserActivity with only orderId in the cleared bundle; a review row carries no
     * order, so tapping one opens nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!(adapter.getData().get(position) instanceof OMBean.OMList)) return;
        String orderId = ((OMBean.OMList) adapter.getData().get(position)).orderId;
        mBundle.clear();
        mBundle.putString("orderId", orderId);
        startActivity(RefundUserActivity.class, mBundle);
    }

    @Override
    public PraiseListPresenter createPresenter() {
        // The arguments must be set before the presenter is created, or getArguments() returns
        // null and this line throws; a missing "type" reads as 0 and a missing "productId" as
        // null.
        int type = getArguments().getInt("type");
        String productId = getArguments().getString("productId");
        return new PraiseListPresenter(type, productId);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // Binding to recyclerView first gives the empty layout a parent to inflate against.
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
