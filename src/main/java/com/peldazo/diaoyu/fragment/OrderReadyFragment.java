/*
 * Lists orders from an OrderManagerPresenter built with 2, reloads them on resume and when shown
 * again, and lets the user open, cancel or deliver an order. A row tap opens OrderInfoActivity
 * with the orderId and a type of 1. The cancel button goes through a confirm dialog whose affirm
 * button calls presenter.cancel, and the go button opens DeliverActivity with the orderId. One
 * Bundle is shared by every launch and is cleared before it is filled.
 */
package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.DeliverActivity;
import com.peldazo.diaoyu.activity.OrderInfoActivity;
import com.peldazo.diaoyu.adapter.OrderManagerAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.presenter.OrderManagerPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class OrderReadyFragment extends SwipeRefreshFragment<OrderManagerPresenter,
        OrderManagerAdapter, OMBean.OMList> implements ArrayView<OMBean.OMList> {

    /**
     * Created in initAllMembersView and reused for each launch; clearing it first keeps the "type"
     * key from a row tap out of the DeliverActivity launch.
     */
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
    public void onResume() {
        super.onResume();
        // Skips the refresh if the base class has not yet created the adapter.
        if (adapter != null) {
            requestDataRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after a hide does not run onResume, so the list reloads here
        // too.
        if (!hidden) {
            if (adapter!=null){
                requestDataRefresh();
            }
        }
    }

    @Override
    protected OrderManagerAdapter provideAdapter() {
        return new OrderManagerAdapter(getContext(), data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data list, so the cast to OMBean.OMList relies on
        // that list holding only order rows.
        String orderId = ((OMBean.OMList) adapter.getData().get(position)).orderId;
        mBundle.clear();
        mBundle.putString("orderId", orderId);
        // Only this launch sends "type"; the delivery launch below sends orderId alone.
        mBundle.putInt("type", 1);
        startActivity(OrderInfoActivity.class, mBundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // orderId is read before the switch, so a click on any child view with a listener looks it
        // up, even one that matches no case.
        String orderId = ((OMBean.OMList) adapter.getData().get(position)).orderId;
        switch (view.getId()){
            case R.id.tv_cancel:
                cancel(orderId);
                break;
            case R.id.tv_go:
                mBundle.clear();
                mBundle.putString("orderId", orderId);
                startActivity(DeliverActivity.class, mBundle);
                break;
        }
    }

    @Override
    public OrderManagerPresenter createPresenter() {
        // The 2 is the only difference between this presenter and those of the other order lists,
        // which pass 5 and 6.
        return new OrderManagerPresenter(2);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The empty layout is inflated against the bound RecyclerView, so the adapter is bound
        // first.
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
     * Builds a centred confirm dialog over pop_cache that a touch outside or the back key can
     * close; nothing reaches the presenter unless tv_affirm is pressed.
     */
    private void cancel(String orderId){
        AnyLayer dialog = AnyLayer.with(getContext())
                .contentView(R.layout.pop_cache)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true);

        dialog.onLayerShowListener(new LayerManager.OnLayerShowListener() {
            @Override
            public void onShowing(AnyLayer anyLayer) {

                // onShowing runs once the content view exists, so the shared pop_cache layout gets
                // this dialog's title here.
                TextView title = anyLayer.getView(R.id.tv_title);
                title.setText("确定取消？");
            }

            @Override
            public void onShown(AnyLayer anyLayer) {

            }
        })
                .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // The dismiss button only closes the dialog and sends no request.
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // The dialog closes before the request is made, and every cancel from this
                        // list sends the fixed value 1 along with the orderId.
                        anyLayer.dismiss();
                        presenter.cancel(rootView, 1, orderId);
                    }
                })
                .show();
    }
}
