/*
 * Lists GoodMyBean.GoodMy items in a three-column grid, with loading and swipe refresh handled by
 * the SwipeRefreshFragment base through GoodCollectPresenter. During view setup the screen size is
 * read into x and y, and the adapter receives those dimensions. Tapping a cell opens
 * GoodDetailActivity with that item's productId.
 */
package com.peldazo.diaoyu.fragment;

import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.GoodDetailActivity;
import com.peldazo.diaoyu.adapter.GoodMyAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.GoodMyBean;
import com.peldazo.diaoyu.presenter.GoodCollectPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class GoodsCollectFragment extends SwipeRefreshFragment<GoodCollectPresenter, GoodMyAdapter, GoodMyBean.GoodMy>
        implements ArrayView<GoodMyBean.GoodMy> {

    /**
     * Screen width and height in pixels, filled in initAllMembersView and passed to GoodMyAdapter.
     */
    int x, y;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getContext(),3);
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // Needs the fragment attached to an activity, since getActivity() is used without a null
        // check.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        x = outSize.x;
        y = outSize.y;
    }


    @Override
    protected GoodMyAdapter provideAdapter() {
        return new GoodMyAdapter(getContext(),data,x,y);
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Reads the list from the adapter passed to the callback, so position indexes the same
        // list the user tapped.
        List<GoodMyBean.GoodMy> data = adapter.getData();
        Bundle bundle = new Bundle();
        bundle.putString("productId",data.get(position).productId);
        startActivity(GoodDetailActivity.class,bundle);
    }

    @Override
    public GoodCollectPresenter createPresenter() {
        return new GoodCollectPresenter();
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // setEmptyView with a layout id inflates into the adapter's RecyclerView, so the adapter
        // has to be bound to it first.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_works;
    }
}
