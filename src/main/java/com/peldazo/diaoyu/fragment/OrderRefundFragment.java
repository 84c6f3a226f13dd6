/*
 * Lists refund orders from an OrderManagerPresenter built with 6, reloading on resume and when
 * shown again. A row tap opens RefundOrderActivity with the orderId. The look button opens
 * ExpressInfoActivity, and the agree, receive-and-refund and refuse buttons go through agree(),
 * which shows a confirm dialog. When that dialog is confirmed, agree() turns its local type of 1,
 * 2 or 3 into one presenter call with its own code.
 */
package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.ExpressInfoActivity;
import com.peldazo.diaoyu.activity.RefundOrderActivity;
import com.peldazo.diaoyu.adapter.OrderManagerAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.presenter.OrderManagerPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class OrderRefundFragment extends SwipeRefreshFragment<OrderManagerPresenter,
        OrderManagerAdapter, OMBean.OMList> implements ArrayView<OMBean.OMList> {

    /**
     * Reused for every launch and cleared before each one, so keys from an earlier launch do not
     * carry over.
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
        // The refresh is skipped while the base class has not yet created the adapter.
        if (adapter != null) {
            requestDataRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers a return through show/hide, where onResume is not called.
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
        // Only orderId goes into the bundle for the refund details screen.
        String orderId = ((OMBean.OMList) adapter.getData().get(position)).orderId;
        mBundle.clear();
        mBundle.putString("orderId", orderId);
        startActivity(RefundOrderActivity.class, mBundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The cast relies on the adapter's data list holding only OMBean.OMList rows.
        String orderId = ((OMBean.OMList) adapter.getData().get(position)).orderId;
        switch (view.getId()){
            case R.id.tv_agree:// 同意退款
                // Local type 1 becomes presenter.agree with code 4 once the dialog is confirmed.
                agree(orderId, "同意退款？", 1);
                break;
            case R.id.tv_get_and_refund:
                // Local type 3 also calls presenter.agree but with code 3, so two buttons share
                // one presenter method and differ only by code.
                agree(orderId, "确定收到商品并退款？", 3);
                break;
            case R.id.tv_look:
                mBundle.clear();
                mBundle.putString("orderId", orderId);
                // Opens the express info screen directly, with no confirm dialog.
                startActivity(ExpressInfoActivity.class, mBundle);
                break;
            case R.id.tv_refuse:// 拒绝
                // Local type 2 is the only path to presenter.refuse, which it calls with code 5.
                agree(orderId, "拒绝退款？", 2);
                break;
        }
    }

    @Override
    public OrderManagerPresenter createPresenter() {
        // 6 is the value that sets this presenter apart from the other order lists, which pass 2
        // and 5.
        return new OrderManagerPresenter(6);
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
     * Shows the shared pop_cache confirm dialog with text as its title. The anonymous listeners
     * capture orderId, text and type, and use them only when tv_affirm is pressed.
     */
    private void agree(String orderId, String text, int type){
        AnyLayer dialog = AnyLayer.with(getContext())
                .contentView(R.layout.pop_cache)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true);

        dialog.onLayerShowListener(new LayerManager.OnLayerShowListener() {
            @Override
            public void onShowing(AnyLayer anyLayer) {

                // Each caller passes its own question, so one layout serves all three
                // confirmations.
                TextView title = anyLayer.getView(R.id.tv_title);
                title.setText(text);
            }

            @Override
            public void onShown(AnyLayer anyLayer) {

            }
        })
                .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Cancelling only closes the dialog and sends no request.
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // For example, tv_refuse passes type 2, so confirming sends
                        // presenter.refuse(rootView, orderId, 5); a type other than 1 to 3 just
                        // closes the dialog.
                        anyLayer.dismiss();
                        if (type == 1) {
                            presenter.agree(rootView, orderId, 4);
                        } else if (type == 2) {
                            presenter.refuse(rootView, orderId, 5);
                        }else if (type == 3){
                            presenter.agree(rootView, orderId, 3);
                        }
                    }
                })
                .show();
    }
}
