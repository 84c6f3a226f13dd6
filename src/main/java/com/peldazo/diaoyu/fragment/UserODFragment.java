/*
 * Lists OMList order rows loaded by a UserOMPresenter constructed with 6, and reloads them
 * whenever the fragment is resumed or shown again after being hidden. Tapping a row opens
 * RefundUserActivity with that row's orderId, passed in a reusable bundle. Inside a row, one
 * button dials the phone number stored in the app model, or shows a toast when none is set.
 * Another button opens FillExpressActivity with the row's product name, quantity, image, specs and
 * order id.
 */
package com.peldazo.diaoyu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.FillExpressActivity;
import com.peldazo.diaoyu.activity.RefundUserActivity;
import com.peldazo.diaoyu.adapter.UserOMAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.presenter.UserOMPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class UserODFragment extends SwipeRefreshFragment<UserOMPresenter, UserOMAdapter, OMBean.OMList> implements ArrayView<OMBean.OMList> {


    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Reused for row-tap navigation. It is created in initAllMembersView, so clicks must not
     * arrive before the view has been set up.
     */
    private Bundle mBundle;

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        mBundle = new Bundle();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so returning from a launched activity shows fresh rows. The
        // null check skips the reload until the base class has assigned the adapter.
        super.onResume();
        if (adapter != null) {
            requestDataRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment toggled with hide/show does not receive onResume, so becoming visible again
        // triggers the same reload here.
        super.onHiddenChanged(hidden);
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
        // Cleared first so that keys from an earlier tap never reach the next activity.
        mBundle.clear();
        mBundle.putString("orderId", orderId);
        startActivity(RefundUserActivity.class, mBundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        OMBean.OMList omList = (OMBean.OMList) adapter.getData().get(position);
        final String orderId = omList.orderId;
        switch (view.getId()) {
            case R.id.tv_apply:
                // The number comes from the app-wide model, not from the row, so every row's
                // button dials the same number.
                String userPhone = BaseApp.getModel().getUserPhone();
                // TextUtils.isEmpty treats both null and "" as unset; either case shows the toast
                // instead of opening the dialer.
                if (!TextUtils.isEmpty(userPhone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + userPhone);
                    intent.setData(data);
                    startActivity(intent);
                }else {
                    toast("客服电话暂未开通");
                }
                break;
            case R.id.tv_tuihuo:
                // A fresh bundle is built here instead of using mBundle. num is turned into a
                // String with + "", so the receiving activity reads it as a string; for example, 2
                // becomes "2".
                Bundle bundle = new Bundle();
                bundle.putString("product_name", omList.product_name);
                bundle.putString("num", omList.num + "");
                bundle.putString("list_img", omList.list_img);
                bundle.putString("specs_name", omList.specs_name);
                bundle.putString("orderId", omList.orderId);
                startActivity(FillExpressActivity.class, bundle);
                break;
        }
    }

    @Override
    public UserOMPresenter createPresenter() {
        // The value 6 is passed to the presenter; the sibling order fragments pass 2, 3, 4 and 5
        // instead.
        return new UserOMPresenter(6);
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
