package com.peldazo.diaoyu.base;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.List;

/**
 * Paged list screen on ToolBarColorActivity, the activity form of SwipeRefreshFragment: page 1
 * of count items loads at start, swipe_refresh_widget (if present) reloads, and the list end
 * loads the next page.
 */
public abstract class SwipeRefreshColorActivity<P extends ListPresenter, A extends BaseQuickAdapter, M> extends ToolBarColorActivity<P>
        implements ArrayView<M>, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView.LayoutManager layoutManager;
    public A adapter;
    public RecyclerView recyclerView;
    public List<M> data;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page last asked for, and the page size sent with every request.
     */
    public int page = 1;
    public int count = 10;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        layoutManager = provideLayoutManager();
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_widget);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        presenter.getList(rootView, page, count, BasePresenter.DEFAULT_TYPE);
    }

    /**
     * Reloads from page 1; the answer arrives through refresh.
     */
    public void requestDataRefresh() {
        page = 1;
        presenter.getList(rootView, page, count, BasePresenter.REFRESH_TYPE);
    }

    @Override
    public void onRefresh() {
        requestDataRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        presenter.getList(rootView, page, count, BasePresenter.LOADING_MORE_TYPE);
    }

    @Override
    public void hideProgress() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showProgress() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * First load: builds the adapter over datas. total is the number of items the server has, so
     * load-more ends once all of them are shown.
     */
    @Override
    public void addDatas(List<M> datas, int total) {
        data = datas;
        adapter = provideAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        setEmptyView();
        adapter.setOnLoadMoreListener(this, recyclerView);
        if (datas.size() >= total) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void refresh(List<M> datas, int total) {
        hideProgress();
        if (adapter == null) {
            addDatas(datas, total);
            return;
        }
        data = datas;
        adapter.setNewData(datas);
        if (datas.size() >= total) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMore(List<M> datas, int total) {
        adapter.addData(datas);
        adapter.loadMoreComplete();
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    protected void setEmptyView() {

    }

    protected abstract RecyclerView.LayoutManager provideLayoutManager();

    protected abstract A provideAdapter();
}
