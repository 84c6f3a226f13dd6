/*
 * Lists OMList order rows from a UserOMPresenter constructed with 3, reloading them on resume and
 * when the fragment is shown again. Tapping a row opens UserOrderInfoActivity with the orderId and
 * type 2. A row's buttons either open ExpressInfoActivity, or ask for confirmation before calling
 * presenter.confirm, or ask for confirmation before opening ApplyRefundActivity with refund type 1
 * or 2, depending on the button pressed. Both confirmation layers use the pop_cache layout and
 * differ only in their title and in what the affirm button does.
 */
package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.ApplyRefundActivity;
import com.peldazo.diaoyu.activity.ExpressInfoActivity;
import com.peldazo.diaoyu.activity.UserOrderInfoActivity;
import com.peldazo.diaoyu.adapter.UserOMAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.presenter.UserOMPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class UserOGFragment extends SwipeRefreshFragment<UserOMPresenter, UserOMAdapter, OMBean.OMList> implements ArrayView<OMBean.OMList> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Created in initAllMembersView and cleared before each use by the row-tap and tv_look
     * handlers.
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
        // The null check skips the reload until the base class has assigned the adapter.
        if (adapter != null) {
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
        // This list sends type 2 to UserOrderInfoActivity, where UserORFragment sends 1 and
        // UserOEFragment sends 3.
        mBundle.putInt("type", 2);
        startActivity(UserOrderInfoActivity.class, mBundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The orderId is read once and shared by all four button cases.
        String orderId = ((OMBean.OMList) adapter.getData().get(position)).orderId;
        switch (view.getId()) {
            case R.id.tv_look:
                // mBundle is cleared first, so the orderId and type left by a row tap do not reach
                // ExpressInfoActivity.
                mBundle.clear();
                mBundle.putString("orderId", orderId);
                startActivity(ExpressInfoActivity.class, mBundle);
                break;
            case R.id.tv_confirm:
                confirmOrder(orderId);
                break;
            case R.id.tv_tuikuan:
                // tv_tuikuan passes refund type 1 and tv_thtk passes 2. refund forwards the value
                // unchanged as the "type" extra.
                refund(orderId, 1);
                break;
            case R.id.tv_thtk:
                refund(orderId, 2);
                break;
        }
    }

    @Override
    public UserOMPresenter createPresenter() {
        // The value 3 is passed to the presenter, and each sibling order list passes its own
        // value.
        return new UserOMPresenter(3);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    /**
     * Asks before confirming. Backing out, touching outside the layer or tapping tv_dismiss closes
     * it without calling the presenter.
     */
    private void confirmOrder(final String orderId) {
        AnyLayer.with(getContext())
                .contentView(R.layout.pop_cache)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        ((TextView) anyLayer.getView(R.id.tv_title)).setText("确定收货？");
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        // Only the affirm button reaches the presenter, which receives the root
                        // view, the order id and the fixed value 3.
                        presenter.confirm(rootView, orderId, 3);
                    }
                })
                .show();
    }

    /**
     * Shows the same dialog as confirmOrder with a different title. The chosen type travels to
     * ApplyRefundActivity together with the orderId.
     */
    private void refund(final String orderId, final int type) {
        AnyLayer.with(getContext())
                .contentView(R.layout.pop_cache)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        ((TextView) anyLayer.getView(R.id.tv_title)).setText("确定退款？");
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        // A new bundle is used here instead of mBundle, so ApplyRefundActivity
                        // receives only these two extras from this path.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putInt("type", type);
                        startActivity(ApplyRefundActivity.class, bundle);
                    }
                })
                .show();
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
