/*
 * Withdrawal history screen that supplies its SwipeRefreshColorActivity base with the layout, a
 * vertical LinearLayoutManager, a WithdrawListAdapter over the inherited data list, and a
 * WithdrawListPresenter. It also adds an empty-list layout and sets the title.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.WithdrawListAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.WithdrawListBean;
import com.peldazo.diaoyu.presenter.WithdrawListPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class WithListActivity extends SwipeRefreshColorActivity<WithdrawListPresenter, WithdrawListAdapter, WithdrawListBean.WithdrawList>
        implements ArrayView<WithdrawListBean.WithdrawList> {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_detail_withdraw;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected WithdrawListAdapter provideAdapter() {
        // The adapter wraps the inherited data list, so the adapter sees any change the base class
        // makes to that list.
        return new WithdrawListAdapter(getContext(), data);
    }

    @Override
    public WithdrawListPresenter createPresenter() {
        return new WithdrawListPresenter();
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The adapter is bound to the RecyclerView first because setEmptyView(int) inflates the
        // empty layout against the bound RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    /**
     * Left empty, so tapping a row does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected String provideTitle() {
        return "提现明细";
    }

    @Override
    protected String provideButton() {
        return null;
    }
}
