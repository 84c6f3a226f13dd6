/*
 * Shows income totals and a paged list of places with a sort choice. AppImpl gets two kinds of
 * request: PLACE_STATISTICS, sent once from init, fills four money labels, and PLACE_LIST fills
 * the list, sending the page counter and mOrderType each time. Choosing a spinner entry resets
 * page to 1 and reloads in the new order, and refresh and load-more reuse the current order.
 * Tapping a row opens CouponFishSpotActivity with the row's PlaceListBean as the "placeListBean"
 * extra.
 */
package com.obridor.fish.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.activity.CouponFishSpotActivity;
import com.obridor.fish.mine.adapter.CouponAdapter;
import com.obridor.fish.order.bean.PlaceListBean;
import com.obridor.fish.order.bean.PlaceStatisticsBean;

import java.util.ArrayList;
import java.util.List;

public class CouponIncomeFragment extends BaseFragment<IBaseLoadView, AppImpl> {

    @BindView(R.id.sortSpinner)
    Spinner sortSpinner;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_all_awarded_money)
    TextView tv_all_awarded_money;
    @BindView(R.id.tv_yesterday_awarded_money)
    TextView tv_yesterday_awarded_money;
    @BindView(R.id.tv_money_consumable)
    TextView tv_money_consumable;
    @BindView(R.id.tv_to_the_account)
    TextView tv_to_the_account;

    private CouponAdapter couponAdapter;
    private PlaceStatisticsBean mPlaceStatisticsBean;
    private List<PlaceListBean> mDatas = new ArrayList<>();
    /**
     * This is the sort order sent with each list request: 2 sorts by time and is the default,
     * matching the first spinner entry; 1 sorts by play count.
     */
    private int mOrderType = 2;

    private static final int PLACE_STATISTICS = 100;
    private static final int PLACE_LIST = 200;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_coupon_income;
    }

    @Override
    protected void init() {
        couponAdapter = new CouponAdapter(getContext(), mDatas);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(couponAdapter);
        initSmartRefresh(refreshLayout);
        couponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                PlaceListBean placeListBean = (PlaceListBean) data;
                Intent intent = new Intent(getActivity(), CouponFishSpotActivity.class);
                intent.putExtra("placeListBean", placeListBean);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

        // The entries mean "sort by time" and "sort by play count". onItemSelected compares
        // against these same literals, so a change to one must be made to both.
        String[] sort = {"按时间排序", "按播放量排序"};
        ArrayAdapter sortAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_selected_item, sort);
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(sortAdapter);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android also calls this for the spinner's initial selection, so position 0 sends
                // a by-time list request as well as the one from init.
                String item = (String) parent.getItemAtPosition(position);
                // page is reset before the request so that the new order starts from the first
                // page and onSuc replaces the rows instead of appending them.
                page = 1;
                if ("按时间排序".equals(item)) {
                    mOrderType = 2;//1按照播放量排序，2按照时间排序
                } else if ("按播放量排序".equals(item)) {
                    mOrderType = 1;//1按照播放量排序，2按照时间排序
                }
                presenter.placeList(PLACE_LIST, page, mOrderType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The statistics and list requests are independent, and onSuc tells their replies apart by
        // request code.
        presenter.placeStatistics(PLACE_STATISTICS);

        presenter.placeList(PLACE_LIST, page, mOrderType);

    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        presenter.placeList(PLACE_LIST, page, mOrderType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        presenter.placeList(PLACE_LIST, page, mOrderType);
    }

    @Override
    public void onSuc(int requestCode, Object object) {
        super.onSuc(requestCode, object);
        if (requestCode == PLACE_STATISTICS) {
            mPlaceStatisticsBean = (PlaceStatisticsBean) ToolUtils.returnObj(object, PlaceStatisticsBean.class);
            // If parsing gives null, all four labels keep their previous text.
            if (mPlaceStatisticsBean != null) {
                //收益
                tv_money_consumable.setText("￥" + mPlaceStatisticsBean.getAward_money_consumable());
                //待入账
                tv_to_the_account.setText("￥" + mPlaceStatisticsBean.getAward_money_frozen());
                //累计收益
                double money = mPlaceStatisticsBean.getAward_money_consumable() + mPlaceStatisticsBean.getAward_money_consumed() + mPlaceStatisticsBean.getAward_money_frozen();
                // The total is consumable plus consumed plus frozen, formatted to two decimals in
                // the default locale; for example, 10.5 + 3.25 + 1.0 shows "￥14.75".
                tv_all_awarded_money.setText("￥" + String.format("%.2f", money));
                //昨日收益
                tv_yesterday_awarded_money.setText("￥" + mPlaceStatisticsBean.getYestoday_awarded_money());
            }
        } else if (requestCode == PLACE_LIST) {
            PageBean<PlaceListBean> pageBean = (PageBean<PlaceListBean>) ToolUtils.returnObj(object, new TypeToken<PageBean<PlaceListBean>>() {
            }.getType());
            // Paging works as in the other lists, but the rows come from getDatas. Page 1 either
            // shows the empty message or replaces the rows, and then stops the refresh indicator;
            // later pages either append rows or set the no-more-data state.
            if (page == 1) {
                if (pageBean.getDatas().isEmpty()) {
                    showNullMessageLayout("暂无收益", R.mipmap.icon_none,null);
                } else {
                    mDatas.clear();
                    mDatas.addAll(pageBean.getDatas());
                    couponAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh();
            } else {
                if (pageBean.getDatas().isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                    mDatas.addAll(pageBean.getDatas());
                    couponAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
