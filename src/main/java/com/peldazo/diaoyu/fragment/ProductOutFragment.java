/*
 * Lists products from a ProductEditPresenter built with (null, 3) and lets the user change a
 * product's listing or open it for editing. Each tv_down tap takes a fresh number from
 * mNextRequest, stores the productId under it in mPendingChanges, and passes that number to the
 * presenter as the position argument. When model() is called back with the number, it takes the
 * stored id out and removes the first row with that productId.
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

public class ProductOutFragment extends SwipeRefreshFragment<ProductEditPresenter,
        ProductManagerAdapter, ProductEditBean.EditBean> implements ProListView<ProductEditBean.EditBean> {

    /**
     * Reused for each edit launch and cleared before it is filled.
     */
    private Bundle mBundle;

    /** Product ids of listing changes awaiting a reply, keyed by the number passed as position. */
    private final SparseArray<String> mPendingChanges = new SparseArray<>();
    /**
     * Next request number. It only increases, so a number already handed out is not given to
     * another request while the first is still waiting.
     */
    private int mNextRequest;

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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The cast relies on the adapter's data list holding only EditBean rows.
        ProductEditBean.EditBean datum = (ProductEditBean.EditBean) (adapter.getData().get(position));

        String productId = datum.productId;
        switch (view.getId()){
            case R.id.tv_down:// 上架 下架
                if (datum.is_sell == 1) {// 下架
                    // The id is stored before the call so the reply can be matched. The
                    // post-increment passes the current number and then advances it: the first tap
                    // sends 0 and the next tap uses 1.
                    mPendingChanges.put(mNextRequest, productId);
                    presenter.productChange(rootView, productId, 2, mNextRequest++);
                }else if (datum.is_sell == 2){// 上架
                    mPendingChanges.put(mNextRequest, productId);
                    presenter.productChange(rootView, productId, 1, mNextRequest++);
                }
                break;
            case R.id.tv_edit://编辑
                mBundle.clear();
                mBundle.putString("productId", productId);
                startActivity(ProductInfoActivity.class, mBundle);
                break;
        }
    }

    @Override
    public ProductEditPresenter createPresenter() {
        // The 3 is what sets this list's presenter apart from ProductDownFragment's, which passes
        // 2.
        return new ProductEditPresenter(null, 3);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // BaseQuickAdapter inflates the empty layout against its bound RecyclerView, so binding
        // comes first.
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

    /**
     * Removal happens for every returned type, including unknown ones, which show no toast.
     * position is the request number given at click time; the row is found by its product id, and
     * nothing is removed if it is no longer listed. notifyDataSetChanged redraws everything
     * so later rows match their shifted indices.
     */
    @Override
    public void model(List<String> list, int type, int position) {
        switch (type){
            case 1://上架
                toast("上架成功");
                break;
            case 2://下架
                toast("下架成功");
                break;
            case 3://删除
                toast("删除成功");
                break;
        }
        // Taking the entry out means a second callback with the same number finds null and removes
        // nothing.
        String productId = mPendingChanges.get(position);
        mPendingChanges.remove(position);
        List<ProductEditBean.EditBean> rows = ((ProductManagerAdapter) adapter).getData();
        // Matching on productId rather than a stored index finds the row at its current index even
        // after other rows were removed.
        for (int i = 0; productId != null && i < rows.size(); i++) {
            if (productId.equals(rows.get(i).productId)) {
                rows.remove(i);
                // The notify runs only when a row was actually removed.
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
