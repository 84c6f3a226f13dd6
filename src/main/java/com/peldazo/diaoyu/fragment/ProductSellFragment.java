/*
 * Lists products in a vertical swipe-refresh list where each row can toggle its listing state or
 * open the product editor. A toggle tap stores the row's product id under a new request number and
 * passes that number to the presenter as position. When model receives the reply, that number
 * finds the id again, the pending entry is dropped and the matching row leaves the list.
 */
package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.ProductInfoActivity;
import com.peldazo.diaoyu.adapter.ProductManagerAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.ProductEditBean;
import com.peldazo.diaoyu.presenter.ProductEditPresenter;
import com.peldazo.diaoyu.view.ProListView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ProductSellFragment extends SwipeRefreshFragment<ProductEditPresenter, ProductManagerAdapter, ProductEditBean.EditBean>
        implements ProListView<ProductEditBean.EditBean> {

    private Bundle mBundle;

    /** Product ids of listing changes awaiting a reply, keyed by the number passed as position. */
    private final SparseArray<String> mPendingChanges = new SparseArray<>();
    /**
     * Consecutive toggle taps use 0, 1, 2 and so on, because each tap reads the value and then
     * increments it.
     */
    private int mNextRequest;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_all_product;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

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
    protected ProductManagerAdapter provideAdapter() {
        return new ProductManagerAdapter(getContext(), data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        ProductEditBean.EditBean editBean = (ProductEditBean.EditBean) adapter.getData().get(position);
        String id = editBean.productId;
        switch (view.getId()) {
            case R.id.tv_down:
                // is_sell 1 requests state 2 and is_sell 2 requests state 1; any other value sends
                // nothing. Example: with mNextRequest at 0 and a row with is_sell 1, key 0 maps to
                // that row's id and productChange receives 2 and 0.
                if (editBean.is_sell == 1) {
                    mPendingChanges.put(mNextRequest, id);
                    presenter.productChange(rootView, id, 2, mNextRequest++);
                } else if (editBean.is_sell == 2) {
                    mPendingChanges.put(mNextRequest, id);
                    presenter.productChange(rootView, id, 1, mNextRequest++);
                }

                break;
            case R.id.tv_edit:
                // Clearing the shared bundle first means only productId reaches
                // ProductInfoActivity.
                mBundle.clear();
                mBundle.putString("productId", id);
                startActivity(ProductInfoActivity.class, mBundle);
                break;
        }
    }

    @Override
    public ProductEditPresenter createPresenter() {
        return new ProductEditPresenter(null, 1);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // Binding first gives the adapter the RecyclerView it needs to inflate the empty layout
        // from a layout id.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    @Override
    public void model(List<String> vos, int type, int position) {
        switch (type) {
            case 1:
                toast("上架成功");
                break;
            case 2:
                toast("下架成功");
                break;
            case 3:
                toast("删除成功");
                break;
        }

        // An unknown number gives null, which skips the loop, so only a pending request can remove
        // a row. The loop breaks after the first match, so removing inside it skips no index.
        String productId = mPendingChanges.get(position);
        mPendingChanges.remove(position);
        List<ProductEditBean.EditBean> rows = ((ProductManagerAdapter) adapter).getData();
        for (int i = 0; productId != null && i < rows.size(); i++) {
            if (productId.equals(rows.get(i).productId)) {
                rows.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
