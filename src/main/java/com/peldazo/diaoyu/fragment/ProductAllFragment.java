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

/**
 * Product tab that keeps a row after a listing change and updates it in place. Only delete removes
 * a row.
 */
public class ProductAllFragment extends SwipeRefreshFragment<ProductEditPresenter,
        ProductManagerAdapter, ProductEditBean.EditBean> implements ProListView<ProductEditBean.EditBean> {

    private Bundle mBundle;

    /** Product ids of changes awaiting a reply, keyed by the number passed as position. */
    private final SparseArray<String> mPendingChanges = new SparseArray<>();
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
        ProductEditBean.EditBean datum = (ProductEditBean.EditBean) (adapter.getData().get(position));
        String productId = datum.productId;
        switch (view.getId()){
            case R.id.tv_down://下架 上架
                // The code sent is the opposite of is_sell: a row at 1 sends 2, and a row at 2
                // sends 1. Any other is_sell value sends nothing.
                if (datum.is_sell == 1) {// 下架
                    mPendingChanges.put(mNextRequest, productId);
                    presenter.productChange(rootView, productId, 2, mNextRequest++);
                }else if (datum.is_sell == 2){// 上架
                    mPendingChanges.put(mNextRequest, productId);
                    presenter.productChange(rootView, productId, 1, mNextRequest++);
                }
                break;
            // A request number travels with the request as position and comes back to model(),
            // which locates the row by the product id kept for it.
            case R.id.tv_delete:// 删除
                mPendingChanges.put(mNextRequest, productId);
                presenter.productChange(rootView, productId, 3, mNextRequest++);
                break;
            case R.id.tv_edit://编辑
                mBundle.clear();
                mBundle.putString("productId", productId);
                startActivity(ProductInfoActivity.class, mBundle);
                break;
        }
    }

    /**
     * The product tabs differ only in this second argument, 0 here.
     */
    @Override
    public ProductEditPresenter createPresenter() {
        return new ProductEditPresenter(null, 0);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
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
     * Called after a successful change, with type set to the code that was sent. For 1 and 2, that
     * code becomes the row's new is_sell. For example, a row at 1 sends 2, model gets type 2 and
     * stores 2, so the next tap sends 1. Delete removes the row, and the full notify redraws the
     * later rows at their shifted indices. The row is found by the product id kept for the request
     * number given as position; if it is no longer listed, only the toast shows.
     */
    @Override
    public void model(List<String> list, int type, int position) {
        List<ProductEditBean.EditBean> data = ((ProductManagerAdapter) adapter).getData();
        String productId = mPendingChanges.get(position);
        mPendingChanges.remove(position);
        int index = -1;
        for (int i = 0; productId != null && i < data.size(); i++) {
            if (productId.equals(data.get(i).productId)) {
                index = i;
                break;
            }
        }
        switch (type){
            case 1://上架
                toast("上架成功");
                if (index >= 0) data.get(index).is_sell = 1;
                break;
            case 2://下架
                toast("下架成功");
                if (index >= 0) data.get(index).is_sell = 2;
                break;
            case 3://删除
                toast("删除成功");
                if (index >= 0) data.remove(index);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
