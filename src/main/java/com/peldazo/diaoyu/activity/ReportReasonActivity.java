/*
 * Shows the report reasons for a video in a vertical RecyclerView. The video id is taken from the
 * launching intent's extras and given to RepReasonAdapter together with the base class's data
 * list. The presenter fetches the reasons once, when the views are set up.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.RepReasonAdapter;
import com.peldazo.diaoyu.base.RecycleViewColorActivity;
import com.peldazo.diaoyu.bean.RepReasonBean;
import com.peldazo.diaoyu.presenter.RepReasonPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ReportReasonActivity extends RecycleViewColorActivity<RepReasonPresenter, RepReasonAdapter, RepReasonBean> implements ArrayView<RepReasonBean> {

    @Override
    protected void setLoadMore() {

    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RepReasonAdapter provideAdapter() {
        // Requires the launching intent to carry extras; getExtras returns null otherwise and this
        // line throws.
        String videoId = getIntent().getExtras().getString("videoId");
        return new RepReasonAdapter(getContext(), data, videoId);
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The only list request this screen makes. It is issued after super.initAllMembersView so
        // that the base setup runs first.
        presenter.getList(rootView,1,100,0);
    }

    @Override
    public RepReasonPresenter createPresenter() {
        return new RepReasonPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_report_reason;
    }

    @Override
    protected String provideTitle() {
        return "视频举报";
    }

    @Override
    protected String provideButton() {
        return null;
    }


    @Override
    public void refresh(List<RepReasonBean> data, int allPageCount) {

    }

    @Override
    public void loadMore(List<RepReasonBean> data, int allPageCount) {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

}
