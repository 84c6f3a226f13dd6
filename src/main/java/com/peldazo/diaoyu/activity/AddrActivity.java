/*
 * Shows the user's delivery addresses and lets them pick one to return to the caller.
 * AddrPresenter reloads the list on every resume, and each result builds a new adapter in model.
 * Tapping a row marks it chosen, and the edit icon opens EditAdsActivity with that row's
 * addressId. The add button opens AddAdsActivity. The back icon finishes the screen and passes the
 * chosen row back as a result.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.AddrAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.AddrBean;
import com.peldazo.diaoyu.presenter.AddrPresenter;
import com.peldazo.diaoyu.view.base.EntityView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AddrActivity extends ToolBarColorActivity<AddrPresenter> implements EntityView<List<AddrBean>>, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.tv_head)
    TextView tv_head;
    @Bind(R.id.tv_edit)
    TextView tv_edit;
    /**
     * Null until model first runs; item clicks can only arrive after that, because the adapter is
     * what delivers them.
     */
    private AddrAdapter mAddrAdapter;

    @Override
    protected String provideTitle() {
        return "我的收货地址";
    }

    @Override
    protected String provideButton() {
        return "添加新地址";
    }

    @Override
    public AddrPresenter createPresenter() {
        return new AddrPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initAllMembersView() {
        // Makes the status bar transparent and sets the navigation bar colour before the list is
        // set up.
        ImmersionBar.with(this).transparentBar().navigationBarColor(R.color.colorBackground).init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        // The in-layout header repeats the title text, and the add-address button is shown here.
        tv_head.setText("我的收货地址");
        tv_edit.setText("添加新地址");
        tv_edit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings back rows added or edited on the screens this one
        // opens.
        presenter.addrList(rootView);
    }

    @OnClick({R.id.tv_edit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                startActivity(AddAdsActivity.class);
                break;
            case R.id.iv_back:
                // The first row with is_choose set is returned under "addrInfo" with RESULT_OK. If
                // no row is chosen, or the list has not loaded yet, no result is set and the screen
                // still finishes.
                List<AddrBean> data = mAddrAdapter == null ? new ArrayList<>() : mAddrAdapter.getData();
                for (AddrBean datum : data) {
                    if (datum.is_choose){
                        Intent intent = new Intent();
                        intent.putExtra("addrInfo",datum);
                        setResult(RESULT_OK,intent);
                        break;

                    }
                }
                finish();
                break;
        }
    }


    @Override
    public void model(List<AddrBean> bean) {
        // A new adapter replaces the old one, and its listeners, for each list. The empty layout
        // shows when the list has no rows.
        mAddrAdapter = new AddrAdapter(getContext(), bean);
        mAddrAdapter.bindToRecyclerView(mRecycleView);
        mAddrAdapter.setEmptyView(R.layout.activity_empty);
        mAddrAdapter.setOnItemChildClickListener(this);
        mAddrAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_edit:
                // position indexes the adapter's data, and that row's addressId goes to
                // EditAdsActivity in a Bundle.
                List<AddrBean> data = mAddrAdapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("addressId", data.get(position).addressId);
                startActivity(EditAdsActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<AddrBean> data = mAddrAdapter.getData();
        // Clears is_choose and is_default on every row, then marks only the tapped row chosen, so
        // at most one row is chosen. For example, tapping row 2 of 3 leaves rows 0 and 1 unchosen,
        // row 2 chosen, and all three with is_default 0. The change stays in the local list and is
        // read by the back handler.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).is_choose = false;
            data.get(i).is_default=0;
        }
        data.get(position).is_choose = true;
        mAddrAdapter.notifyDataSetChanged();
    }
}
