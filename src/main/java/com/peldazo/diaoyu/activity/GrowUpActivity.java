/*
 * Shows the user's growth value as a vertical swipe-refresh list of growth records, with the total
 * from the app-wide model above it. The base class receives the layout, layout manager, adapter
 * and presenter supplied here, and tapping a record does nothing.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.GrowListAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.GrowListBean;
import com.peldazo.diaoyu.presenter.GrowListPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 描述：成长值
 */
public class GrowUpActivity extends SwipeRefreshColorActivity<GrowListPresenter, GrowListAdapter,
        GrowListBean.GrowList> implements ArrayView<GrowListBean.GrowList> {
    @Bind(R.id.tv_all)
    TextView tv_all;

    @Override
    protected String provideTitle() {
        return "我的成长值";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_growup;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected GrowListAdapter provideAdapter() {
        // Hands the adapter the data list inherited from the base class.
        return new GrowListAdapter(getContext(), data);
    }

    @Override
    protected void initAllMembersView() {
        // Base setup runs first. The total is then read once from BaseApp's model at setup and put
        // in tv_all.
        super.initAllMembersView();
        String moneys = BaseApp.getModel().getMoneys();
        tv_all.setText(moneys);

    }

    @Override
    public GrowListPresenter createPresenter() {
        return new GrowListPresenter();
    }

    /**
     * Tapping a growth record has no effect.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


}
