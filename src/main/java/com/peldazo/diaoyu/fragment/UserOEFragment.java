/*
 * Lists OMList order rows from a UserOMPresenter constructed with 4, reloading them on resume and
 * whenever the fragment is shown again. Tapping a row opens UserOrderInfoActivity with the orderId
 * and type 3. The evaluate button in a row opens EvaluateActivity with that row's specs, order id,
 * image and product name. Both paths clear the one shared mBundle and then refill it.
 */
package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.EvaluateActivity;
import com.peldazo.diaoyu.activity.UserOrderInfoActivity;
import com.peldazo.diaoyu.adapter.UserOMAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.presenter.UserOMPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class UserOEFragment extends SwipeRefreshFragment<UserOMPresenter, UserOMAdapter, OMBean.OMList> implements ArrayView<OMBean.OMList> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Shared by both click handlers and cleared before each use. It exists only after
     * initAllMembersView has run.
     */
    private Bundle mBundle;

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        mBundle = new Bundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // The reload is skipped until the base class has assigned the adapter.
            requestDataRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide/show transitions do not call onResume, so un-hiding reloads here as well.
        if (!hidden && adapter != null) {
            requestDataRefresh();
        }
    }

    @Override
    protected UserOMAdapter provideAdapter() {
        return new UserOMAdapter(getContext(), data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final String orderId = ((OMBean.OMList) adapter.getData().get(position)).orderId;
        mBundle.clear();
        mBundle.putString("orderId", orderId);
        // This list sends type 3 to UserOrderInfoActivity; the other order lists send 1 and 2.
        mBundle.putInt("type", 3);
        startActivity(UserOrderInfoActivity.class, mBundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        OMBean.OMList omList = (OMBean.OMList) adapter.getData().get(position);
        // Only tv_evaluate is handled; any other child id does nothing beyond the base handler.
        switch (view.getId()) {
            case R.id.tv_evaluate:
                mBundle.clear();
                mBundle.putString("specs_name", omList.specs_name);
                mBundle.putString("orderId", omList.orderId);
                mBundle.putString("list_img", omList.list_img);
                mBundle.putString("product_name", omList.product_name);
                startActivity(EvaluateActivity.class, mBundle);
                break;
        }
    }

    @Override
    public UserOMPresenter createPresenter() {
        // The value 4 is passed to the presenter, and each sibling order list passes its own
        // value.
        return new UserOMPresenter(4);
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
}
