/*
 * Lists OMList order rows from a UserOMPresenter constructed with 2, reloading them on resume and
 * when the fragment is shown again. Tapping a row opens UserOrderInfoActivity with the orderId and
 * type 1. In a row, tv_confirm shows a layer with a QR code drawn from the row's qcode_str.
 * tv_tuikuan asks for confirmation and then opens ApplyRefundActivity with that orderId and refund
 * type 1. Unlike UserOGFragment, this list offers only one refund path.
 */
package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.ApplyRefundActivity;
import com.peldazo.diaoyu.activity.UserOrderInfoActivity;
import com.peldazo.diaoyu.adapter.UserOMAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.presenter.UserOMPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class UserORFragment extends SwipeRefreshFragment<UserOMPresenter, UserOMAdapter, OMBean.OMList> implements ArrayView<OMBean.OMList> {


    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Created in initAllMembersView and cleared before each row tap refills it.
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
        // This list sends type 1 to UserOrderInfoActivity; UserOGFragment sends 2 and
        // UserOEFragment sends 3.
        mBundle.putInt("type", 1);
        startActivity(UserOrderInfoActivity.class, mBundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);

        // Both button cases read from this same row object: one uses its qcode_str, the other its
        // orderId.
        OMBean.OMList omList = (OMBean.OMList) adapter.getData().get(position);
        final String orderId = omList.orderId;

        switch (view.getId()) {
            case R.id.tv_confirm:
                showQR(omList.qcode_str);
                break;
            case R.id.tv_tuikuan:
                refund(orderId);
                break;
        }
    }

    /**
     * The QR bitmap is built in onShowing, as the layer is about to appear. The layer closes
     * through bt_ok, the back key or a touch outside it.
     */
    private void showQR(final String qcode_str) {
        AnyLayer.with(getContext())
                .contentView(R.layout.pop_xfq_tips)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        ((ImageView) anyLayer.getView(R.id.iv_icon)).setImageBitmap(CodeUtils.createImage(qcode_str, 360, 360, null));
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClickToDismiss(R.id.bt_ok)
                .show();
    }

    /**
     * Refunds from this list always use type 1, whereas UserOGFragment lets the user choose
     * between 1 and 2.
     */
    private void refund(final String orderId) {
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
                        // The layer is dismissed before ApplyRefundActivity starts, so it is not
                        // still showing when the user returns.
                        anyLayer.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putInt("type", 1);
                        startActivity(ApplyRefundActivity.class, bundle);
                    }
                })
                .show();
    }

    @Override
    public UserOMPresenter createPresenter() {
        // The value 2 is passed to the presenter, and each sibling order list passes its own
        // value.
        return new UserOMPresenter(2);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The adapter must be bound before setEmptyView(layoutId), because that call inflates its
        // layout against the bound RecyclerView.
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
