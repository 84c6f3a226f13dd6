/*
 * Shows video entries in a two-column staggered grid with swipe refresh, and reloads the list each
 * time the fragment is shown again. A tap opens VideosPlayActivity with the full current list, the
 * tapped position and the count and page values. The follow, like and FragmentLifecycle callbacks
 * are empty, so the list does not react to any of them.
 */
package com.peldazo.diaoyu.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.VideosPlayActivity;
import com.peldazo.diaoyu.adapter.HomeVideoAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.interfaces.FragmentLifecycle;
import com.peldazo.diaoyu.presenter.VideoListPresenter;
import com.peldazo.diaoyu.utils.ClickUtil;
import com.peldazo.diaoyu.view.VideosView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class ReVideosFragment extends SwipeRefreshFragment<VideoListPresenter, HomeVideoAdapter, VideoListBean.VideoList>
        implements VideosView<VideoListBean.VideoList>, FragmentLifecycle {

    private Bundle mBundle;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_revideo ;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from rearranging items to close gaps between
        // the columns while scrolling.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return staggeredGridLayoutManager;
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        mBundle = new Bundle();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a transaction shows or hides this fragment; the adapter check
        // skips the refresh if the list has not been set up yet.
        if (!hidden && adapter != null) {
            requestDataRefresh();
        }
    }


    @Override
    protected HomeVideoAdapter provideAdapter() {
        return new HomeVideoAdapter(getContext(), data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns without opening anything when ClickUtil.canClick refuses the tap.
        if (!ClickUtil.canClick()) {
            return;
        }
        List data = adapter.getData();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("count", count);
        bundle.putInt("page", page);
        // The adapter's list is cast to Serializable so it can travel in the bundle; a list type
        // that is not Serializable would throw ClassCastException here.
        bundle.putSerializable("data", (Serializable) data);
        startActivity(VideosPlayActivity.class, bundle);
        // Called right after startActivity so the scale animations apply to this transition.
        getActivity().overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }


    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter(getActivity());
    }



    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    @Override
    public void focus(List<String> vo, int type) {

    }


    @Override
    public void like(List<String> vo, int type) {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }
}
