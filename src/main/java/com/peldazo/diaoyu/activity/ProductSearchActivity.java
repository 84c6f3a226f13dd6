/*
 * Shows the products that match a search key and lets each row be edited, deleted, or switched
 * between on-sale and off-sale. Row button taps in onItemChildClick call presenter.productChange
 * with the product id, a target state and a number. The presenter reports success through model()
 * with that same state and number. For on-sale and off-sale changes the number is the row
 * position. For deletes it is a running request number, and the row object is held in mDeleting
 * until the reply arrives.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.util.SparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.ProductManagerAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.ProductEditBean;
import com.peldazo.diaoyu.presenter.ProductEditPresenter;
import com.peldazo.diaoyu.view.ProListView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * project:钓鱼
 */
public class ProductSearchActivity extends SwipeRefreshColorActivity<ProductEditPresenter, ProductManagerAdapter, ProductEditBean.EditBean> implements ProListView<ProductEditBean.EditBean> {
    private Bundle mBundle;
    /** Rows awaiting a delete reply, keyed by the number passed as position. */
    private final SparseArray<ProductEditBean.EditBean> mDeleting = new SparseArray<>();
    /**
     * Next request number handed out for a delete. It is post-incremented on each use, so deletes
     * that are pending at the same time get distinct keys in mDeleting.
     */
    private int mNextDelete;

    @Override
    protected String provideTitle() {
        return "搜索";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_product;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mBundle = new Bundle();
    }

    @Override
    protected ProductManagerAdapter provideAdapter() {
        return new ProductManagerAdapter(getContext(), data);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        ProductEditBean.EditBean editBean = (ProductEditBean.EditBean) adapter.getData().get(position);
        String id = editBean.productId;
        int is_sell = editBean.is_sell;
        switch (view.getId()) {
            case R.id.tv_edit:
                // The one Bundle is reused for every edit launch, so it is cleared first to drop
                // any extras left from an earlier tap.
                mBundle.clear();
                mBundle.putString("productId", id);
                startActivity(ProductInfoActivity.class, mBundle);
                break;

            case R.id.tv_delete:
                // State 3 asks for deletion; model() removes this row when the change succeeds.
                mDeleting.put(mNextDelete, editBean);
                presenter.productChange(rootView, id, 3, mNextDelete++);
                break;

            case R.id.tv_down:
                // A tap flips the current value: is_sell 1 sends state 2, and 2 sends 1. Any other
                // value sends nothing. The row position goes along as the index, which model()
                // uses to update the row in place.
                if (is_sell == 1) {
                    presenter.productChange(rootView, id, 2, position);
                } else if (is_sell == 2) {
                    presenter.productChange(rootView, id, 1, position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public ProductEditPresenter createPresenter() {
        // The search key comes from the launching intent's "key" extra and is passed to the
        // presenter together with 0.
        String key = getIntent().getExtras().getString("key");
        return new ProductEditPresenter(key, 0);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The layout-id form of setEmptyView inflates into the adapter's RecyclerView, so the
        // adapter is bound first.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    @Override
    public void model(List<String> productId, int state, int index) {
        List<ProductEditBean.EditBean> data = ((ProductManagerAdapter) adapter).getData();
        // States 1 and 2 become the item's new is_sell value. State 3 removes the row the request
        // number stands for.
        switch (state) {
            case 1:
                toast("上架成功");
                data.get(index).is_sell = 1;
                break;
            case 2:
                toast("下架成功");
                data.get(index).is_sell = 2;
                break;
            case 3:
                toast("删除成功");
                // Removal is by object, not position. For example, if deletes on two rows get keys
                // 0 and 1 and reply 1 arrives first, row 0 can still be found after its position
                // has shifted. The entry is then dropped so the map only holds pending deletes.
                data.remove(mDeleting.get(index));
                mDeleting.remove(index);
                break;
        }
        // A full refresh covers both the in-place is_sell changes and the removals above.
        adapter.notifyDataSetChanged();
    }

}
