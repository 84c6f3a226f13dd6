/*
 * Lists products from a ProductEditPresenter built with (null, 2) and lets the user change a
 * product's listing or edit it. A tv_down tap records the tapped row in mPending under its adapter
 * position and sends a change code derived from is_sell. The presenter later calls model() with
 * that code and the same position, and model() removes the recorded row from the list. The edit
 * button opens ProductInfoActivity with the productId.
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

public class ProductDownFragment extends SwipeRefreshFragment<ProductEditPresenter,
        ProductManagerAdapter, ProductEditBean.EditBean> implements ProListView<ProductEditBean.EditBean> {

    private Bundle mBundle;
    /**
     * Rows awaiting a change reply, keyed by their adapter position at tap time; model() takes
     * each entry out as its reply arrives.
     */
    private final SparseArray<ProductEditBean.EditBean> mPending = new SparseArray<>();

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
                // The row is recorded before the request is sent, so model() can find it however
                // soon the reply arrives.
                mPending.put(position, datum);
                if (datum.is_sell == 1) {// 下架
                    // is_sell 1 sends code 2 and is_sell 2 sends code 1; any other is_sell sends
                    // nothing.
                    presenter.productChange(rootView, productId, 2, position);
                }else if (datum.is_sell == 2){// 上架
                    presenter.productChange(rootView, productId, 1, position);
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
        // The 2 is what sets this list's presenter apart from the (null, 3) presenter of
        // ProductOutFragment.
        return new ProductEditPresenter(null, 2);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The empty layout is inflated against the bound RecyclerView, so binding comes first.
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
     * The row tapped at position is removed whatever type returns, if it is still in the list. An
     * unrecognised type still removes it but shows no toast. The full notify
     * keeps the remaining rows' positions in line with their new indices.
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
        // Removing the entry now frees the key for a later tap at the same position.
        ProductEditBean.EditBean bean = mPending.get(position);
        mPending.remove(position);
        // indexOf compares with equals, so it finds the stored row at its current index even if
        // earlier removals have shifted it. bean is null when no tap was recorded for this
        // position.
        int index = ((ProductManagerAdapter) adapter).getData().indexOf(bean);
        if (bean != null && index >= 0) {
            ((ProductManagerAdapter) adapter).getData().remove(index);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
