/*
 * Shows a vertical list of SubList rows, loaded by a SubPresenter built from the "type" integer in
 * the fragment arguments. The base swipe-refresh fragment gets its layout manager, adapter,
 * presenter, content layout and empty view from the provide and create overrides here. Tapping a
 * row does nothing. Tapping the dial icon inside a row opens a centred confirmation layer that
 * names the row's phone number, and confirming hands that number to the system dialer.
 */
package com.peldazo.diaoyu.fragment;

import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.SubAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.SubListBean;
import com.peldazo.diaoyu.presenter.SubPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class SubFragment extends SwipeRefreshFragment<SubPresenter, SubAdapter, SubListBean.SubList> implements ArrayView<SubListBean.SubList> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected SubAdapter provideAdapter() {
        return new SubAdapter(getContext(), data);
    }

    /**
     * Row taps are ignored; only the dial icon inside a row reacts.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Only the dial icon is handled; taps on any other child view stop after the base handler
        // has run.
        if (view.getId() == R.id.iv_dail) {
            // The number comes from the row at the tapped position. A null tel shows no dialog at
            // all, while an empty string still opens the dialog and builds a bare "tel:" URI.
            final String tel = ((SubListBean.SubList) adapter.getData().get(position)).tel;
            if (tel != null) {
                AnyLayer.with(getContext())
                        .contentView(R.layout.pop_cache)
                        .backgroundColorRes(R.color.dialog_bg)
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                            @Override
                            public void onShowing(AnyLayer anyLayer) {
                                ((TextView) anyLayer.getView(R.id.tv_title)).setText("是否拨打" + tel);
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
                                // The layer is dismissed before the dialer starts, so it is not
                                // still showing when the user comes back to this screen.
                                anyLayer.dismiss();
                                // ACTION_DIAL only opens the dialer with the number filled in. The
                                // user still places the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + tel);
                                intent.setData(data);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public SubPresenter createPresenter() {
        // getArguments() must be non-null here, so this fragment has to be created with an
        // arguments bundle; if the "type" key is missing, getInt returns 0.
        int type = getArguments().getInt("type");
        return new SubPresenter(getContext(), type);
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The adapter is bound to the RecyclerView before the empty view is set, because the
        // layout-id form of setEmptyView inflates its layout against the bound RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_sub;
    }

    @Override
    protected String provideTitle() {
        return null;
    }
}
