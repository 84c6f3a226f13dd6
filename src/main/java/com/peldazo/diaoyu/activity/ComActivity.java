/*
 * Shows a refreshable vertical list of ComListBean.ComList items and turns taps into navigation.
 * The base SwipeRefreshColorActivity supplies the shared `data` list, `adapter` and
 * `recyclerView`, and this class fills in the hooks it exposes: layout manager, adapter,
 * presenter, empty view, layout and title. A row tap opens VideoInfoActivity with that row's
 * videoId, and a tap on a row's head picture opens UserInfoActivity with its memberId. Both paths
 * reuse one Bundle, which is cleared before each launch.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.ComAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.ComListBean;
import com.peldazo.diaoyu.presenter.ComListPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ComActivity extends SwipeRefreshColorActivity<ComListPresenter, ComAdapter, ComListBean.ComList>
        implements ArrayView<ComListBean.ComList> {

    /**
     * One Bundle is shared by both click paths. Clearing it before each put keeps a memberId from
     * an earlier head-picture tap out of a later video launch.
     */
    private Bundle mBundle;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

     @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The Bundle is created after super so it exists before any click handler can run.
        mBundle = new Bundle();
    }

    @Override
    protected ComAdapter provideAdapter() {
        // The adapter is built over the same `data` list that onItemClick indexes, so an adapter
        // position maps directly to data.get(position).
        return new ComAdapter(getContext(), data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mBundle.clear();
        mBundle.putString("videoId", data.get(position).videoId);
        startActivity(VideoInfoActivity.class, mBundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // This handler reads items from the adapter's list, while onItemClick reads them from
        // `data`.
        List<ComListBean.ComList> comments = adapter.getData();
        switch (view.getId()){
            // Only the head-picture id is handled, and taps on any other child view do nothing
            // beyond the super call.
            case R.id.iv_headPic:
                mBundle.clear();
                mBundle.putString("memberId", comments.get(position).memberId);
                startActivity(UserInfoActivity.class, mBundle);
                break;
        }
    }

    @Override
    public ComListPresenter createPresenter() {
        return new ComListPresenter();
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // Binding first gives the adapter the RecyclerView that the empty layout is inflated into.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // The activity_friendlist layout resource is reused as the content view.
        return R.layout.activity_friendlist;
    }

    @Override
    protected String provideTitle() {
        return "评论";
    }

}
