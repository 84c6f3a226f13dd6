/*
 * Searches shops by keyword and shop_type with paging, and gets a one-shot location that is handed
 * to the result adapter. onCreate sets up the list and the refresh layout, starts the location
 * flow and opens the keyboard on the search box after a short delay. A search resets page to 1 and
 * requests results under code 0; onSuc clears the list for page 1 and appends on later pages, and
 * shows an empty message or ends load-more when nothing comes back. Location starts right away
 * when permission is held, otherwise after a dialog and a permission request with code 100, and
 * the client is released in onDestroy.
 */
package com.obridor.fish.shop.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.adapter.SearchAdapter;
import com.obridor.fish.shop.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SearchActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    List<ShopBean> data;
    SearchAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Last submitted search text; refresh and load-more reuse it, so every page matches the same
     * query even if the box has been edited since.
     */
    String keywords;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption=null;

    /**
     * Defaults to 1 when the intent has no such extra, and is sent with every query.
     */
    int shop_type;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_search;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("搜索");
        initGoBack();
        initSmartRefresh(refreshLayout);
        shop_type = getIntent().getIntExtra("shop_type", 1);
        data = new ArrayList<>();
        adapter = new SearchAdapter(this, data);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        location();
        // Posting with a 300 ms delay runs this after onCreate has returned and the screen is
        // showing, so the EditText can take focus before the keyboard is asked for.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                edSearch.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    // 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputManager.showSoftInput(edSearch, 1);
                }
            }
        }, 300);
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The text is sent as typed; an empty box still triggers a query.
                keywords = edSearch.getText().toString();
                // Restarting at page 1 makes onSuc clear the earlier results before adding the new
                // ones.
                page=1;
                presenter.getWaresQuery(0, page, keywords,shop_type);
                hideSoftKeyboard();
                break;
        }
    }

    @Override
    public void onSuc(int what, Object response) {
        super.onSuc(what, response);
        if (what == 0) {
            PageBean<ShopBean> bean = (PageBean<ShopBean>) ToolUtils.returnObj(response,
                    new TypeToken<PageBean<ShopBean>>() {
                    }.getType());
            // Page 1, from a new search or a refresh, replaces the list; later pages append to it.
            if (page==1){
                data.clear();
            }
            if (!CollectionUtil.isEmpty(bean.getShop_list())) {
                data.addAll(bean.getShop_list());
            } else {
                // An empty page 1 means nothing matched, so the empty message is shown; an empty
                // later page means the results have run out, so load-more is closed.
                if (page == 1) {
                    showNullMessageLayout("暂无商品~",R.mipmap.ic_null,null);
                }else{
                    onLoadAllFinish();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Reuses the stored keywords and shop_type, not the current box text.
        presenter.getWaresQuery(0, page, keywords,shop_type);
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getWaresQuery(0, page, keywords,shop_type);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request made in location(); both permissions are checked again
        // because the user may have refused them.
        if (requestCode == 100 && EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping and destroying the client ends any pending fix, so the listener cannot reach
        // the adapter after the screen is gone.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 定位
     */
    private void location() {
        // hasPermissions needs both fine and coarse location before locating starts without
        // asking.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("需要位置信息权限");
            dialog.setMessage("该权限用于获取您的位置，方便获取附近的店铺与厂家，同时用于外送服务。");
            dialog.setPositiveButton("授予权限", (dialog15, which) -> {
                // The answer arrives in onRequestPermissionsResult with code 100.
                EasyPermissions.requestPermissions(this, "需要位置信息权限", 100, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            });
            // Cancel does nothing, so the adapter never receives a location in that case.
            dialog.setNegativeButton("取消", (dialog1, which) -> {
            });
            dialog.show();
        }
    }

    /**
     * 定位
     */
    private void startLocation() {
        try {
            //高德地图配置
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A null fix is ignored, and only a non-null one is handed to the adapter.
                    if (aMapLocation != null) {
                        adapter.setaMapLocation(aMapLocation);
                    }
                }
            });
            //设置定位模式为低功耗模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //只定位一次
            mLocationOption.setOnceLocation(true);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
