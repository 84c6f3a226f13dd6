/*
 * Shows the user's collected videos in a three-column grid with swipe refresh, using
 * SwipeRefreshFragment and VideoCollectPresenter. The screen width and height are read when the
 * views are set up and passed to VideoMyAdapter. A tap opens VideoInfoActivity for that video
 * along with the current member id.
 */
package com.peldazo.diaoyu.fragment;

import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.VideoInfoActivity;
import com.peldazo.diaoyu.adapter.VideoMyAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.bean.VideoMy;
import com.peldazo.diaoyu.presenter.VideoCollectPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class VideoCollectFragment extends SwipeRefreshFragment<VideoCollectPresenter,VideoMyAdapter,VideoListBean.VideoList>
        implements ArrayView<VideoListBean.VideoList>{
    /**
     * Screen size in pixels, set in initAllMembersView; if provideAdapter ran before that, the
     * adapter would get 0 for both.
     */
    int x;
    int y;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getContext(),3);
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        x = point.x;
        y = point.y;
    }

    @Override
    protected VideoMyAdapter provideAdapter() {
        return new VideoMyAdapter(getContext(),data,x,y);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item is read from the adapter's own list, so position indexes what is shown;
        // only the video id and member id are passed on.
        List<VideoListBean.VideoList> data = adapter.getData();
        String videoId = data.get(position).videoId;
        Bundle bundle=new Bundle();
        bundle.putString("videoId",videoId);
        bundle.putString("memberId", BaseApp.getModel().getIds());
        startActivity(VideoInfoActivity.class, bundle);
        // Applies the scale animations to the transition into the new activity.
        getActivity().overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
    }

    @Override
    public VideoCollectPresenter createPresenter() {
        return new VideoCollectPresenter();
    }

     @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The adapter is bound to the RecyclerView before the empty layout is set, and it shows
        // that layout when the list has no items.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_works;
    }

    @Override
    protected String provideTitle() {
        return null;
    }
}
