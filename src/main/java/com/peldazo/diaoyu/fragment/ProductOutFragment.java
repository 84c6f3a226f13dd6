package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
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
 * Product tab where any successful listing change drops the row from this list. It offers no
 * delete action.
 */
public class ProductOutFragment extends SwipeRefreshFragment<ProductEditPresenter,
        ProductManagerAdapter, ProductEditBean.EditBean> implements ProListView<ProductEditBean.EditBean> {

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
    protected ProductManagerAdapter provideAdapter() {
        return new ProductManagerAdapter(getContext(), data);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        ProductEditBean.EditBean datum = (ProductEditBean.EditBean) (adapter.getData().get(position));

        String productId = datum.productId;
        switch (view.getId()){
            case R.id.tv_down:// 上架 下架
                // The code sent is the reverse of is_sell: 1 sends 2, 2 sends 1. Other values send
                // no request.
                if (datum.is_sell == 1) {// 下架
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
        // Same presenter as the other product tabs, with second argument 3.
        return new ProductEditPresenter(null, 3);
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
     * Removal happens for every returned type, including unknown ones, which show no toast.
     * position must still index the list or remove throws. notifyDataSetChanged redraws everything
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
        ((ProductManagerAdapter) adapter).getData().remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
