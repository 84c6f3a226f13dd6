/*
 * Lets the user pick a nearby place from a paged list and returns it to the calling screen. Setup
 * requests a single location fix, and its callback stores the position and loads page one. The
 * presenter then delivers results to addDatas, which replaces the list, or loadMore, which
 * appends. Scrolling to the end asks for the next page, and the OK button reruns the query with
 * the typed keyword from page one. Tapping an item sets RESULT_OK with its coordinates, city and
 * title, then closes.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.PoiAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.manager.MapLocationManager;
import com.peldazo.diaoyu.presenter.PoiPresenter;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * POI
 */
public class PoiActivity extends ToolBarColorActivity<PoiPresenter> implements ArrayView<PoiItem>, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.iv_clear)
    ImageView mIvClear;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;

    private PoiAdapter mAdapter;


    /**
     * One-based page counter shared by the first load, load-more and search; search resets it to 1
     * and onLoadMoreRequested advances it.
     */
    private int page = 1;

    @Override
    protected String provideTitle() {
        return "添加位置";
    }

    @Override
    protected String provideButton() {
        return "";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_poi;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        // Starts with no data; rows appear once the first page arrives in addDatas.
        mAdapter = new PoiAdapter(getContext(), null);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Results go back under the keys "latLon", "city" and "adr", read from the tapped
                // row.
                List<PoiItem> items = mAdapter.getData();
                Intent intent = new Intent();
                intent.putExtra("latLon", items.get(position).getLatLonPoint());
                intent.putExtra("city", items.get(position).getCityName());
                intent.putExtra("adr", items.get(position).getTitle());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The listener stays registered until onDestroy; the loading indicator is hidden when the
        // fix callback runs.
        MapLocationManager.getInstance().addLocationListener(mLocationListener);
        MapLocationManager.getInstance().startLocOnce();
        showLoading();
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Stores a successful fix in the global Const fields, then requests a page of 20 with
            // type 0.
            if (aMapLocation.getErrorCode() == 0) {
                // On a non-zero error code the earlier Const values are kept, and the list is
                // still requested with them.
                Const.LATITUDE = aMapLocation.getLatitude();
                Const.LONGITUDE = aMapLocation.getLongitude();
                Const.CITY = aMapLocation.getCity();
            }
            LogUtils.d("POI", "Callback LA=" + Const.LATITUDE + "  LO=" + Const.LONGITUDE + "  CITY=" + Const.CITY);
            hideLoading();
            // 请求列表数据
            presenter.getList(rootView, page, 20, 0);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared manager so it no longer calls back into this activity.
        MapLocationManager.getInstance().removeLocationListener(mLocationListener);
    }

    @Override
    public PoiPresenter createPresenter() {
        return new PoiPresenter(getContext());
    }

    @Override
    public void refresh(List<PoiItem> datas, int type) {

    }

    @Override
    public void addDatas(List<PoiItem> datas, int pageSize) {
        mAdapter.setNewData(datas);
        // A short page ends paging: requesting 20 and getting 13 means no further load-more calls.
        if (datas.size() < pageSize) {
            //数据全部加载完毕
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMore(List<PoiItem> datas, int pageSize) {
        mAdapter.addData(datas);
        // Completion is signalled first so the adapter can request again; a short page then
        // replaces that with the end state.
        mAdapter.loadMoreComplete();
        if (datas.size() < pageSize) {
            //数据全部加载完毕
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so after page 1 the first scroll fetches page 2 with
        // type 2.
        page++;
        presenter.getList(rootView, page, 20, 2);
    }


    @OnClick({R.id.iv_clear, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Only empties the field; the list keeps its results until OK is pressed.
                mEtSearch.setText("");
                break;
            case R.id.tv_ok:
                search();
                break;
        }
    }

    private void search() {
        showLoading();
        String key = mEtSearch.getText().toString().trim();
        presenter.setKeyWord(key);
        // Back to page 1 so the results replace the list and later scrolling continues from page
        // 2.
        page = 1;
        presenter.getList(rootView, page, 20, 0);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
