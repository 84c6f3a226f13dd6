/*
 * "系统通知" list screen. It uses the swipe-refresh base activity: this class supplies a vertical
 * LinearLayoutManager, a MsgListAdapter over the base's data list and a MsgListPresenter. The base
 * drives loading. An empty-state layout shows when no messages are present, and tapping an item
 * does nothing.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.MsgListAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.MsgListBean;
import com.peldazo.diaoyu.presenter.MsgListPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MsgListActivity extends SwipeRefreshColorActivity<MsgListPresenter, MsgListAdapter, MsgListBean.MsgList>
        implements ArrayView<MsgListBean.MsgList> {
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_friendlist;
    }

    @Override
    protected String provideTitle() {
        return "系统通知";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());

    }

    @Override
    protected MsgListAdapter provideAdapter() {
        // The adapter wraps the base class's data list, so updates to that list appear after the
        // adapter is notified.
        return new MsgListAdapter(getContext(), data);
    }

    @Override
    public MsgListPresenter createPresenter() {
        return new MsgListPresenter();
    }

    @Override
    protected void setEmptyView() {
        // Binding must come first, because BaseQuickAdapter inflates the empty layout from a
        // resource id into its bound RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

}
