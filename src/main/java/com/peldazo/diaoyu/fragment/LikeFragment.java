/*
 * Shows VideoListBean.VideoList items in a three-column grid, loaded 100 at a time by a
 * VideoMyPresenter built with the arguments' memberId and type 3. Rows arrive through addDatas,
 * refresh and loadMore, which add, replace or append data. Pull-to-refresh restarts at page 1 and
 * load-more increments page. The list refreshes itself on every resume after the first and on an
 * EventBus "like" event. Tapping a video opens VideosPlayActivity with the loaded list, page and
 * total so the player can continue from there.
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
import com.peldazo.diaoyu.adapter.LikeMyAdapter;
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

public class LikeFragment extends RecycleViewFragment<VideoMyPresenter, LikeMyAdapter, VideoListBean.VideoList>
        implements ArrayView<VideoListBean.VideoList>, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set to false by the first onResume. That first resume skips autoRefresh because
     * initAllMembersView has already requested page 1.
     */
    private boolean is_first = true;

    /**
     * Page last requested. It is reset to 1 on refresh, incremented before each load-more request,
     * and passed to the player.
     */
    private int page = 1;

    int x, y;
    /**
     * Total reported by the last addDatas call and handed to the player; loadMore compares against
     * its own count argument instead.
     */
    int count;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getContext(),3);
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        EventBus.getDefault().register(this);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        x = outSize.x;
        y = outSize.y;
        // last argument: 0 initial load, 1 refresh, 2 load more
        presenter.getList(rootView,page,100,0);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 with last argument 1.
                page = 1;
                presenter.getList(rootView,page,100,1);
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_work;
    }

    @Override
    protected LikeMyAdapter provideAdapter() {
        return new LikeMyAdapter(getContext(),data,x,y);
    }

    @Override
    protected void setLoadMore() {
        adapter.setOnLoadMoreListener(this,recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: opening the screen loads page 1 once; coming back later calls autoRefresh,
        // which runs the listener above and reloads page 1.
        if (!is_first) {
            mRefreshLayout.autoRefresh();
        }else {
            is_first = false;
        }
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        List<VideoListBean.VideoList> data = adapter.getData();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("count", count);
        bundle.putInt("page",page);
        bundle.putInt("type",3);
        bundle.putString("memberId", mMemberId);
        // The cast requires the adapter's list object to implement Serializable.
        bundle.putSerializable("data", (Serializable) data);
        startActivity(VideosPlayActivity.class, bundle);
        // Replaces the default activity transition with the scale animations; this call only takes
        // effect right after startActivity.
        getActivity().overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
    }

    private String mMemberId;

    @Override
    public VideoMyPresenter createPresenter() {
        // getArguments() must be non-null and contain memberId; mMemberId is reused in
        // onItemClick.
        mMemberId = getArguments().getString("memberId");
        return new VideoMyPresenter(mMemberId,3);
    }

    @Override
    public void addDatas(List<VideoListBean.VideoList> news, int count) {
        super.addDatas(news, count);
        this.count = count;
    }

    @Override
    public void refresh(List<VideoListBean.VideoList> news, int count) {
        ((LikeMyAdapter)adapter).setNewData(news);
        if (mRefreshLayout != null){
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void loadMore(List<VideoListBean.VideoList> news, int count) {
        ((LikeMyAdapter)adapter).addData(news);
        adapter.loadMoreComplete();
        // Example: with count 250 and 100 per page, the third page brings the list to 250, so
        // loadMoreEnd stops further requests.
        if (((LikeMyAdapter)adapter).getData().size() >= count) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting, so the first load-more asks for page 2.
        page ++;
        presenter.getList(rootView,page,100,2);
    }

    @Subscribe
    public void event(String content){
        // Other strings are ignored; autoRefresh runs the pull-to-refresh listener again.
        if ("like".equals(content))
            if (mRefreshLayout != null)
                mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initAllMembersView.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
