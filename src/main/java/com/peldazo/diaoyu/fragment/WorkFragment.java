/*
 * Shows one member's videos in a three-column grid with pull-to-refresh and load-more. The member
 * id is read from the fragment arguments when the presenter is created. getList is called with
 * pages of 100, and its last argument is 0 for the first load, 1 from pull-to-refresh and 2 for
 * the next page; results come back through addDatas, refresh and loadMore. An EventBus "work"
 * message or a return to the screen refreshes the list, and a tap opens VideosPlayActivity with
 * the loaded list and paging state.
 */
package com.peldazo.diaoyu.fragment;

import android.graphics.Point;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.View;

import butterknife.Bind;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.VideosPlayActivity;
import com.peldazo.diaoyu.adapter.VideoMyAdapter;
import com.peldazo.diaoyu.base.RecycleViewFragment;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.presenter.VideoMyPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkFragment extends RecycleViewFragment<VideoMyPresenter, VideoMyAdapter, VideoListBean.VideoList> implements ArrayView<VideoListBean.VideoList>, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private String mMemberId;
    int x;
    int y;
    /**
     * Total video count from the first load, passed on to the player screen.
     */
    int count;
    /**
     * Skips a refresh on the first onResume, because initAllMembersView has already requested the
     * first page.
     */
    private boolean is_first=true;
    /**
     * Page counter shared by refresh, load-more and the click handler; refresh resets it to 1 and
     * each load-more request raises it before asking.
     */
    private  int page=1;
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // Registered here; onDestroy unregisters only if still registered.
        EventBus.getDefault().register(this);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        x = point.x;
        y = point.y;
        presenter.getList(rootView,page, 100,0);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Resetting the page means later load-more requests continue from page 2.
                page = 1;
                presenter.getList(rootView,page, 100,1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!is_first){
            mRefreshLayout.autoRefresh();
        }else {
            is_first=false;
        }
    }

    @Override
    protected VideoMyAdapter provideAdapter() {
        return new VideoMyAdapter(getContext(), data, x, y);
    }

    @Override
    protected void setLoadMore() {
        adapter.setOnLoadMoreListener(this,recyclerView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole loaded list is passed with position, count and page so the player can keep
        // paging; the Serializable cast requires the adapter's list to be Serializable.
        List videos = adapter.getData();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putInt("count",count);
        bundle.putInt("page",page);
        bundle.putInt("type", 1);
        bundle.putString("memberId", mMemberId);
        bundle.putSerializable("data", (Serializable) videos);
        startActivity(VideosPlayActivity.class, bundle);
        getActivity().overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    public VideoMyPresenter createPresenter() {
        // The arguments must hold the member id before the presenter is created; the same id is
        // reused in onItemClick.
        mMemberId = getArguments().getString("memberId");
        return new VideoMyPresenter(mMemberId, 1);
    }

    @Override
    public void addDatas(List<VideoListBean.VideoList> arrays, int video_count) {
        super.addDatas(arrays, video_count);
        count = video_count;
    }

    @Override
    public void refresh(List<VideoListBean.VideoList> arrays, int count) {
        ((VideoMyAdapter)adapter).setNewData(arrays);
        // The refresh replaces the list and then stops the spinner; the null check covers a reply
        // that arrives after unbind has cleared the field.
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMore(List<VideoListBean.VideoList> arrays, int count) {
        ((VideoMyAdapter)adapter).addData(arrays);
        adapter.loadMoreComplete();
      // Paging stops once the adapter holds at least count items. For example, with count 250 and
      // pages of 100, the third page brings the list to 250 and loadMoreEnd is called.
      if(((VideoMyAdapter)adapter).getData().size()>=count)
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        page=page+1;
        presenter.getList(rootView,page, 100,2);
    }


    @Subscribe
    public void event(String msg) {
        // Only the "work" message triggers a refresh; other strings posted on the bus are ignored.
        if ("work".equals(msg)){
            if (mRefreshLayout!=null)
                mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_work;
    }

    @Override
    protected String provideTitle() {
        return null;
    }
}
