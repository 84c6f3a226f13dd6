/*
 * Shows a paged list of cash records for one year, month and category, with a summary line of
 * income and spending. On start it sets the presenter's filters to the current year and month and
 * type 0, then requests page 1. The presenter answers through model, addDatas, refresh and
 * loadMore. The category and date dialogs only change presenter state and call autoRefresh, which
 * runs the refresh listener to reload from page 1. The filter state lives in the presenter; page
 * and cur_pos are kept here between requests.
 */
package com.peldazo.diaoyu.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.DetailListAdapter;
import com.peldazo.diaoyu.adapter.FenLeiAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.CashListBean;
import com.peldazo.diaoyu.bean.Recharge;
import com.peldazo.diaoyu.presenter.CashListPresenter;
import com.peldazo.diaoyu.view.CashView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.itheima.wheelpicker.WheelPicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DetailActivity extends ToolBarColorActivity<CashListPresenter> implements CashView<CashListBean>, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_detail)
    TextView mTvDetail;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private DetailListAdapter mAdapter;
    /**
     * Filled by initData: years holds 2019 through 2068 (50 entries) and months holds 1 through
     * 12, both fed to the wheel pickers.
     */
    private ArrayList<Integer> years = new ArrayList<>();
    private ArrayList<Integer> months = new ArrayList<>();
    /**
     * Five filter categories in fixed order; a category's index is the type code later passed to
     * presenter.setType.
     */
    List<Recharge> recharges = new ArrayList<>();
    private FenLeiAdapter mFenLeiAdapter;
    /**
     * Taken from the category adapter in initData; selection flags are written through this list
     * before the adapter is notified.
     */
    private List<Recharge> mData;
    /**
     * Index of the last tapped category, starting at 0 (the first entry); it survives closing the
     * dialog but reaches the presenter only on confirm.
     */
    private int cur_pos;
    /**
     * 1-based page of the current list; reset to 1 on every refresh and incremented for each
     * load-more request.
     */
    private int page = 1;
    private Calendar mCalendar;
    private int mYear;
    private int mMonth;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);
        // initData must run before either dialog opens, since both read the lists it builds.
        initData();
        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a stored 8 means month 9 and is shown as "-09"; a
        // stored 9 shows as "-10", hence the "< 9" test for padding.
        mMonth = mCalendar.get(Calendar.MONTH);
        if (mMonth < 9) {
            mTvTime.setText(mYear + "-0" + (mMonth + 1));
        } else {
            mTvTime.setText(mYear + "-" + (mMonth + 1));

        }
        // The presenter takes a 1-based month, and all filters must be set before the first
        // getCashList call (third argument 0, the initial load).
        presenter.setMonth(mMonth+1);
        presenter.setYear(mYear);
        presenter.setType(0);
        presenter.getCashList(rootView, page, 0);
        // Fires on a pull and on autoRefresh from either dialog, so resetting page here covers
        // both cases; the third argument 1 marks a refresh.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getCashList(rootView, page, 1);
            }
        });
    }

    private void initData() {
        for (int i = 0; i < 50; i++) {
            years.add(2019 + i);
        }
        for (int i = 1; i < 13; i++) {
            months.add(i);
        }
        Recharge r = new Recharge();
        r.price = "全部";
        recharges.add(r);
        Recharge r1 = new Recharge();
        r1.price = "充值";
        recharges.add(r1);
        Recharge r2 = new Recharge();
        r2.price = "平台赠送";
        recharges.add(r2);
        Recharge r3 = new Recharge();
        r3.price = "推广分润";
        recharges.add(r3);
        Recharge r4 = new Recharge();
        r4.price = "送出礼物";
        recharges.add(r4);
        // The category adapter is created once and reused each time the dialog opens, so the
        // previous selection stays marked.
        mFenLeiAdapter = new FenLeiAdapter(getContext(), recharges);
        mData = mFenLeiAdapter.getData();
    }

    @Override
    public CashListPresenter createPresenter() {
        return new CashListPresenter();
    }

    @Override
    protected String provideTitle() {
        return "明细";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @OnClick({R.id.iv_choose, R.id.iv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose:
                showType();
                break;
            case R.id.iv_month:
                showTime();
                break;
        }
    }

    private void showType() {
        AnyLayer.with(this).contentView(R.layout.pop_items)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        // This recycle_view is looked up inside the dialog's layout, not the
                        // activity's, despite sharing the id name.
                        RecyclerView rv = anyLayer.getView(R.id.recycle_view);
                        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                        rv.setLayoutManager(manager);
                        rv.setAdapter(mFenLeiAdapter);
                        mFenLeiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Clears every flag before marking the tapped row, so at most one
                                // category is selected.
                                for (int i = 0; i < mData.size(); i++) {
                                    mData.get(i).is_select = false;
                                }
                                mData.get(position).is_select = true;
                                cur_pos = position;
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // Passes the selected index as the type, e.g. the fourth entry gives
                        // setType(3). autoRefresh then reloads from page 1.
                        presenter.setType(cur_pos);
                        mRefreshLayout.autoRefresh();
                        anyLayer.dismiss();
                    }
                })
                .show();
    }

    private void showTime() {
        AnyLayer.with(this).contentView(R.layout.pop_choose_date)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        WheelPicker wp_year = anyLayer.getView(R.id.wp_year);
                        WheelPicker wp_month = anyLayer.getView(R.id.wp_month);
                        wp_year.setData(years);
                        wp_month.setData(months);

                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_ok, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        WheelPicker wp_year = anyLayer.getView(R.id.wp_year);
                        // Each wheel holds the boxed values from years or months, so position 0 of
                        // the year wheel yields 2019.
                        int year = (Integer) wp_year.getData().get(wp_year.getCurrentItemPosition());
                        WheelPicker wp_month = anyLayer.getView(R.id.wp_month);
                        int month = (Integer) wp_month.getData().get(wp_month.getCurrentItemPosition());
                        // month is already 1-based here, so the padding threshold is 10, unlike
                        // the zero-based check at start-up.
                        if (month < 10) {
                            mTvTime.setText(year + "-0" + month);
                        } else {
                            mTvTime.setText(year + "-" + month);
                        }
                        presenter.setMonth(month);
                        presenter.setYear(year);
                        mRefreshLayout.autoRefresh();
                        anyLayer.dismiss();

                    }
                })
                .show();
    }

    @Override
    public void model(CashListBean m) {
        mTvDetail.setText("共收益" + m.cash_in + "微币 支出" + m.cash_out + "微币");
    }

    @Override
    public void addDatas(List<CashListBean.CashList> datas, int total) {
        // Each call builds a new adapter, replacing any earlier one, and registers this activity
        // for load-more. If the first page already holds everything, for example 8 records with a
        // total of 8, load-more is ended at once.
        mAdapter = new DetailListAdapter(getContext(), datas);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setEmptyView(R.layout.activity_empty);
        mAdapter.setOnLoadMoreListener(this, mRecycleView);
        if (datas.size() >= total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void refresh(List<CashListBean.CashList> datas, int total) {
        // When a refresh arrives before any adapter exists, addDatas builds one; otherwise the
        // list is replaced. The load-more end check is repeated for the replaced data.
        if (mAdapter == null) {
            addDatas(datas, total);
        } else {
            mAdapter.setNewData(datas);
        }
        if (datas.size() >= total) {
            mAdapter.loadMoreEnd();
        }
        // finishRefresh stops the pull indicator started by the pull or by autoRefresh.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void loadMore(List<CashListBean.CashList> datas, int total) {
        mAdapter.addData(datas);
        mAdapter.loadMoreComplete();
        // Compares the accumulated count with total, e.g. 20 shown plus 15 new against a total of
        // 35 ends paging.
        if (mAdapter.getData().size() >= total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, and the third argument 2 marks the result as
        // appended data.
        page += 1;
        presenter.getCashList(rootView, page, 2);
    }
}
