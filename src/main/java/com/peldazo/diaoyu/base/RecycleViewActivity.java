/*
 * Base activity for a paged list shown in a RecyclerView under a toolbar. initAllMembersView finds
 * recycle_view and applies the subclass's layout manager, its optional item decoration and a
 * default animator. Each addDatas call stores the list, builds a fresh adapter through
 * provideAdapter, installs it with this activity as item and child click listener, then runs the
 * empty-view and load-more hooks.
 */
package com.peldazo.diaoyu.base;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class RecycleViewActivity<P extends ListPresenter, A extends BaseQuickAdapter, M> extends ToolBarActivity<P>
        implements ArrayView<M>, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    public RecyclerView.LayoutManager layoutManager;
    public A adapter;
    public RecyclerView recyclerView;
    public List<M> data;


    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // provideLayoutManager is called here, after the toolbar setup in super, so subclasses
        // can't rely on recyclerView inside it.
        layoutManager = provideLayoutManager();
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(layoutManager);
        // Lets RecyclerView skip measuring itself again when adapter contents change.
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemDecoration itemDecoration = provideItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void addDatas(List<M> datas, int pageSize) {
        // data is set before provideAdapter so subclasses can build the adapter from this list.
        data = datas;
        adapter = provideAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        setEmptyView();
        setLoadMore();
        // Load-more is marked ended when the page is full; with pageSize 10, ten items call
        // loadMoreEnd, while nine leave load-more as setLoadMore configured it.
        if (datas.size() >= pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    protected RecyclerView.ItemDecoration provideItemDecoration() {
        return null;
    }

    protected void setEmptyView() {

    }


    protected abstract RecyclerView.LayoutManager provideLayoutManager();


    protected abstract A provideAdapter();


    protected abstract void setLoadMore();


}
