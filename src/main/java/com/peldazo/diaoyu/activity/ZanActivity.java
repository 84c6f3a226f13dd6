/*
 * Lists likes in a pull-to-refresh list. The base class supplies data, adapter and recyclerView.
 * Tapping a row opens the video by its videoId, and tapping the avatar opens the author's profile
 * by memberId. One Bundle is reused for both kinds of navigation and is cleared before each.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.ZanAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.ZanListBean;
import com.peldazo.diaoyu.presenter.ZanListPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ZanActivity extends SwipeRefreshColorActivity<ZanListPresenter, ZanAdapter, ZanListBean.ZanList>
        implements ArrayView<ZanListBean.ZanList> {
    /**
     * Shared argument bundle, created in initAllMembersView, so it exists before any click can
     * arrive.
     */
    private Bundle mBundle;

    @Override
    protected String provideTitle() {
        return "赞";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_friendlist;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mBundle = new Bundle();
    }

    @Override
    protected ZanAdapter provideAdapter() {
        return new ZanAdapter(getContext(), data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
        // Clearing first keeps a memberId left by an avatar tap from travelling along with
        // videoId.
        mBundle.clear();
        mBundle.putString("videoId",data.get(p).videoId);
        startActivity(VideoInfoActivity.class,mBundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int p) {
        super.onItemChildClick(adapter, view, p);
        // Reads the adapter's own list; this local variable hides the inherited data field.
        List<ZanListBean.ZanList> data = adapter.getData();
        switch (view.getId()) {
            case R.id.iv_headPic:
                mBundle.clear();
                mBundle.putString("memberId",data.get(p).memberId);
                startActivity(UserInfoActivity.class,mBundle);
                break;
        }
    }

    @Override
    public ZanListPresenter createPresenter() {
        return new ZanListPresenter();
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // BaseQuickAdapter needs to be attached to its RecyclerView before setEmptyView can take a
        // layout id, because it inflates that layout using the RecyclerView as parent.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }
}
