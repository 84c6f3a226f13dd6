/*
 * Shows a store's balance records for one month and one record type, with pull-to-refresh and
 * paged loading. createPresenter() reads the store id from the launching intent, and
 * initAllMembersView() gives the presenter the current month, year and type 0 before requesting
 * page 1. The presenter reports back through model() for the summary and count, and through
 * addDatas(), refresh() and loadMore() for the rows. The type and month dialogs only change the
 * presenter's filters and then start a refresh, and the refresh resets the page counter and
 * reloads.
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
import com.peldazo.diaoyu.adapter.BalanceListAdapter;
import com.peldazo.diaoyu.adapter.FenLeiAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.BalanceListBean;
import com.peldazo.diaoyu.bean.Recharge;
import com.peldazo.diaoyu.presenter.BalanceListPresenter;
import com.peldazo.diaoyu.view.BalanceView;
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

public class BalanceListActivity extends ToolBarColorActivity<BalanceListPresenter> implements BalanceView<BalanceListBean>, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_detail)
    TextView mTvDetail;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private Calendar mCalendar;
    /**
     * Start-up year and zero-based Calendar month; later month changes go straight to the
     * presenter and the header text.
     */
    private int mYear;
    private int mMonth;
    /**
     * Wheel data for the month dialog, filled once in initData().
     */
    private ArrayList<Integer> years = new ArrayList<>();
    private ArrayList<Integer> months = new ArrayList<>();
    private BalanceListAdapter mAdapter;

    @Override
    protected String provideTitle() {
        return "明细";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_detail;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    private String mStoreId;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // initData() has to run here, before any click, because showType() uses mFenLeiAdapter and
        // mData.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);
        initData();
        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so MONTH 8 is shown as month 09 with a leading zero, while
        // MONTH 9 is shown as 10 without one.
        if (mMonth < 9) {
            mTvTime.setText(mYear + "-0" + (mMonth + 1));
        } else {
            mTvTime.setText(mYear + "-" + (mMonth + 1));
        }

        // The presenter's filters have to be set before the first request, because the month, year
        // and type are not passed to getCashList().
        presenter.setMonth(mMonth + 1);
        presenter.setYear(mYear);
        presenter.setType(0);
        // The third argument is 0 for this first request, 1 from pull-to-refresh and 2 from
        // load-more.
        presenter.getCashList(rootView, page, 0);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {    //刷新页面
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page to 1 means the next load-more asks for page 2 of the new results.
                page = 1;
                presenter.getCashList(rootView, page, 1);
            }
        });
    }

    private FenLeiAdapter mFenLeiAdapter;
    /**
     * Holds the list returned by the adapter's getData(); the item click in showType() rewrites
     * its is_select flags.
     */
    private List<Recharge> mData;

    private void initData() {
        // Fifty consecutive years for the year wheel; months run 1 to 12, matching the 1-based
        // month the presenter receives.
        for (int i = 0; i < 50; i++) {
            years.add(2019 + i);
        }
        for (int i = 1; i < 13; i++) {
            months.add(i);
        }
        // The order of the three options sets their positions 0, 1 and 2, and that position is
        // what becomes the presenter's type through cur_pos.
        Recharge recharge = new Recharge();
        recharge.price = "全部";
        recharges.add(recharge);
        Recharge recharge1 = new Recharge();
        recharge1.price = "收益";
        recharges.add(recharge1);
        Recharge recharge2 = new Recharge();
        recharge2.price = "提现";
        recharges.add(recharge2);

        mFenLeiAdapter = new FenLeiAdapter(getContext(), recharges);
        mData = mFenLeiAdapter.getData();
    }

    @Override
    public BalanceListPresenter createPresenter() {

        // The activity needs to be started with extras that contain "storeId"; getExtras() returns
        // null when the intent carries none.
        mStoreId = getIntent().getExtras().getString("storeId");
        return new BalanceListPresenter(mStoreId);
    }

    @OnClick({R.id.iv_choose, R.id.iv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose:
                showType();
                break;
            case R.id.iv_month:
                showTime();//时间选择框
                break;
        }
    }

    private void showType() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_items)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer layer) {
                        // onShowing runs each time the dialog opens, and the same adapter is
                        // attached to the new dialog's two-column grid, so earlier selections are
                        // still shown.
                        RecyclerView recycleView = layer.getView(R.id.recycle_view);
                        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));

                        recycleView.setAdapter(mFenLeiAdapter);
                        mFenLeiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Clearing every flag first leaves only the tapped option marked.
                                for (int k = 0; k < mData.size(); k++) {
                                    mData.get(k).is_select = false;
                                }
                                mData.get(position).is_select = true;
                                cur_pos = position;
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onShown(AnyLayer layer) {


                    }
                })
                .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // cur_pos starts at 0, so confirming without tapping an option selects the
                        // first option. autoRefresh() runs the refresh listener, which reloads
                        // from page 1.
                        presenter.setType(cur_pos);
                        mRefreshLayout.autoRefresh();
                        layer.dismiss();
                    }
                })
                .show();
    }

    private void showTime() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_choose_date)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer layer) {
                        WheelPicker wp_year = layer.getView(R.id.wp_year);
                        WheelPicker wp_month = layer.getView(R.id.wp_month);
                        // Both wheels get the lists built in initData(), so an index on a wheel
                        // maps straight to a year or a 1-based month.
                        wp_year.setData(years);
                        wp_month.setData(months);

                    }

                    @Override
                    public void onShown(AnyLayer layer) {

                    }
                })
                .onClick(R.id.tv_ok, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        WheelPicker wp_year = layer.getView(R.id.wp_year);
                        // The selected value is read from the wheel's own data at its current
                        // position, so it stays correct if the lists are reordered.
                        int year = (int) wp_year.getData().get(wp_year.getCurrentItemPosition());
                        WheelPicker wp_month = layer.getView(R.id.wp_month);
                        int month = (int) wp_month.getData().get(wp_month.getCurrentItemPosition());
                        // Unlike the start-up code this month is already 1-based, so the cut-off
                        // is 10: month 9 is shown as 09 and month 10 as 10.
                        if (month < 10) {
                            mTvTime.setText(year + "-0" + month);
                        } else {
                            mTvTime.setText(year + "-" + month);
                        }
                        // The type filter is left unchanged, so a month change keeps the type last
                        // confirmed.
                        presenter.setMonth(month);
                        presenter.setYear(year);
                        mRefreshLayout.autoRefresh();
                        layer.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void model(BalanceListBean entity) {
        // mCount is the total that refresh() compares row counts against to decide when paging
        // ends.
        mCount = entity.count;
        mTvDetail.setText("预计收益" + entity.yuji + "元 支出" + entity.cash_out + "元");
    }

    @Override
    public void addDatas(List<BalanceListBean.CashList> datas, int totalPage) {
        // This builds the adapter that refresh() and loadMore() later use; refresh() calls it when
        // the first load has not arrived.
        mAdapter = new BalanceListAdapter(getContext(), datas);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setEmptyView(R.layout.activity_empty);
        mAdapter.setOnLoadMoreListener(this, mRecycleView);
        // totalPage is compared with a number of rows, so it acts as a total item count: with 10
        // rows and a total of 10, load-more is turned off at once.
        if (datas.size() >= totalPage) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void refresh(List<BalanceListBean.CashList> datas, int totalPage) {
        if (mAdapter == null) {
            // mCount is passed where addDatas() expects the total, so the first build uses the
            // count from model().
            addDatas(datas, mCount);
        } else {
            mAdapter.setNewData(datas);
        }
        // With mCount 25 and 10 rows, load-more stays on. It stays off with 25 or more rows. If
        // model() has not set mCount yet it is 0, so any page ends load-more.
        if (datas.size() >= mCount) {
            mAdapter.loadMoreEnd();
        }
        // Called on every refresh result, including the first, so the refresh animation started by
        // autoRefresh() stops.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void loadMore(List<BalanceListBean.CashList> datas, int totalPage) {
        // Appends to the existing adapter, so addDatas() or refresh() must have built it first.
        // With a total of 25, pages of 10, 10 and 5 reach 25 and end load-more.
        mAdapter.addData(datas);
        mAdapter.loadMoreComplete();
        if (mAdapter.getData().size() >= totalPage) {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Page number of the last request; it starts at 1, is reset by pull-to-refresh and goes up by
     * one for each load-more.
     */
    private int page = 1;
    /**
     * Total record count from the last model() call; it is 0 until the first summary arrives.
     */
    private int mCount;

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the first load-more asks for page 2.
        page++;
        presenter.getCashList(rootView, page, 2);
    }

    /**
     * Filter options shown in the type dialog; initData() fills them in a fixed order.
     */
    List<Recharge> recharges = new ArrayList<>();
    /**
     * Position of the last tapped filter option; it is only applied when the dialog is confirmed.
     */
    private int cur_pos;


}
