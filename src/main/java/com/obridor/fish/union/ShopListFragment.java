/*
 * Shows a list of shops of one merchant type, taken from the fragment's "type" argument, with up
 * to two announcements above it, both fetched for the device's current location. init wires the
 * two RecyclerViews to their backing lists and then calls location(), which either shows a dialog
 * asking for location permission or starts a one-shot AMap fix. The fix is cached in mAMapLocation
 * and handed to ShopAdapter so rows can show distances. It also triggers the shop request (code 0)
 * and the announcement request (code 10) on the presenter, and onSuc routes each result back into
 * its list by that code. Pull-to-refresh repeats both requests, but only once a fix exists.
 */
package com.obridor.fish.union;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.activity.AnnouncementActivity;
import com.obridor.fish.shop.adapter.AnnouncementSimpleAdapter;
import com.obridor.fish.shop.bean.AnnouncementBean;
import com.obridor.fish.shop.bean.ShopBean;
import com.obridor.fish.union.adapter.ShopAdapter;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives EasyPermissions callbacks; the request code it acts on is 100, the one passed when
 * permission is requested from the dialog.
 */
public class ShopListFragment extends BaseFragment<IBaseLoadView, AppImpl> implements EasyPermissions.PermissionCallbacks {
    private static final int LOCATION = 1002;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_announcement)
    RecyclerView rv_announcement;
    @BindView(R.id.rl_announcement)
    RelativeLayout rl_announcement;
    /**
     * Last location fix; it stays null until the listener fires, and while it is null a refresh
     * sends no requests and the adapter hides distances.
     */
    private AMapLocation mAMapLocation;
    /**
     * 商户类型
     */
    int type;

    ShopAdapter adapter;

    /**
     * Shared by reference with the adapter: onSuc changes this list in place and then notifies the
     * adapter.
     */
    List<ShopBean> data;


    AnnouncementSimpleAdapter announcementSimpleAdapter;
    /**
     * Holds at most two announcements, the first ones in the returned page.
     */
    List<AnnouncementBean> announcementList;

    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_list_padding;
    }

    @Override
    protected void init() {
        initSmartRefresh(refreshLayout);

        // The argument bundle and its "type" entry must be present, because the cast unboxes an
        // Integer.
        type = (int) getArguments().get("type");
        data = new ArrayList<>();
        adapter = new ShopAdapter(getContext(), data);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);

        announcementList = new ArrayList<>();
        announcementSimpleAdapter = new AnnouncementSimpleAdapter(getContext(), announcementList, false);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        rv_announcement.setLayoutManager(manager1);
        rv_announcement.setAdapter(announcementSimpleAdapter);

        // Tapping any announcement row acts like tapping the header: performClick runs the bound
        // onClick, which opens the full announcement screen.
        announcementSimpleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                rl_announcement.performClick();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // Runs last, so both adapters exist before a location result can arrive and call
        // adapter.setaMapLocation.
        location();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Without a fix there are no coordinates to query by, so this refresh sends nothing.
        if (mAMapLocation != null) {
            // The leading 0 and 10 are the codes onSuc switches on to tell shop results from
            // announcement results; coordinates are sent as strings.
            presenter.getShopList(0, type, page, String.valueOf(mAMapLocation.getLatitude()), String.valueOf(mAMapLocation.getLongitude()));
            presenter.getAnnouncementList(10, String.valueOf(mAMapLocation.getLatitude()), String.valueOf(mAMapLocation.getLongitude()), type, 1, 2, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void location() {

        // Both fine and coarse location must already be granted. Otherwise an explanatory dialog
        // comes first, and the system prompt appears only if the user picks the positive button,
        // using request code 100.
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("需要位置信息权限");
            builder.setMessage("该权限用于获取您的位置，方便获取附近的店铺与厂家，同时用于外送服务。");
            builder.setPositiveButton("授予权限", (dialog, which) ->
                    EasyPermissions.requestPermissions(this,
                            "需要位置信息权限",
                            100,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION));
            // Cancelling leaves location unstarted, so neither list is requested.
            builder.setNegativeButton("取消", (dialog, which) -> {
            });
            builder.show();
        } else {
//            定位
            startLocation();
        }


    }

    private void startLocation() {
        try {
            // AMap needs the privacy-notice and consent flags set before an AMapLocationClient is
            // built; the constructor can throw, which the catch below absorbs.
            ServiceSettings.updatePrivacyShow(getContext(), true, true);
            ServiceSettings.updatePrivacyAgree(getContext(), true);
            mlocationClient = new AMapLocationClient(getContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A non-null fix is stored and passed to the adapter, which redraws rows with
                    // distances, and is then used for both requests.
                    if (aMapLocation != null) {
                        mAMapLocation = aMapLocation;
                        adapter.setaMapLocation(aMapLocation);
                        presenter.getShopList(0, type, page, String.valueOf(aMapLocation.getLatitude()), String.valueOf(aMapLocation.getLongitude()));
                        presenter.getAnnouncementList(10, String.valueOf(aMapLocation.getLatitude()), String.valueOf(aMapLocation.getLongitude()), type, 1, 2, null);

                    }
                }
            });
            //设置定位模式为低功耗模式，单次定位
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // With once-location on, one startLocation yields a single fix, so the lists load
            // once; later refreshes reuse the cached coordinates.
            mLocationOption.setOnceLocation(true);

            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rl_announcement)
    public void onClick(View view) {
        // This dereferences mAMapLocation, so a location fix must already exist when the header or
        // an announcement item is tapped.
        if (view.getId() == R.id.rl_announcement) {
            startActivity(new Intent(getContext(), AnnouncementActivity.class).putExtra("type", type).putExtra("latitude", String.valueOf(mAMapLocation.getLatitude())).putExtra("longitude", String.valueOf(mAMapLocation.getLongitude())));
        }
    }

    @Override
    public void onSuc(int code, Object result) {
        super.onSuc(code, result);
        // Any exception from parsing or updating is caught and discarded below, so a malformed
        // response shows no error.
        try {

            // Code 0 carries a page of shops.
            if (code == 0) {
                PageBean<ShopBean> pageBean = (PageBean<ShopBean>) ToolUtils.returnObj(result, new TypeToken<PageBean<ShopBean>>() {
                }.getType());
                // The first page replaces the list; later pages append to it.
                if (page == 1) {
                    data.clear();
                }
                // On an empty result, page 1 shows the empty-state layout, while a later page
                // tells the footer that no more data exists.
                if (CollectionUtil.isEmpty(pageBean.getShop_list())) {
                    if (page == 1) {
                        showNullMessageLayout("暂无商铺~", R.mipmap.icon_none, null);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    data.addAll(pageBean.getShop_list());
                }
                adapter.notifyDataSetChanged();
            } else if (code == 10) {

                // Code 10 carries announcements.
                PageBean<AnnouncementBean> pageBean = (PageBean<AnnouncementBean>) ToolUtils.returnObj(result, new TypeToken<PageBean<AnnouncementBean>>() {
                }.getType());
                if (page == 1) {
                    announcementList.clear();
                }
                if (CollectionUtil.isEmpty(pageBean.getDatas())) {
                    // With no announcements the whole header row is hidden.
                    rl_announcement.setVisibility(View.GONE);
                } else {
                    rl_announcement.setVisibility(View.VISIBLE);
                    // Only the first two are kept: 5 returned gives subList(0, 2), which is 2
                    // entries, while 1 returned is added as is.
                    if (pageBean.getDatas().size() > 1) {
                        announcementList.addAll(pageBean.getDatas().subList(0, 2));
                    } else {
                        announcementList.addAll(pageBean.getDatas());
                    }
                }
                announcementSimpleAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    public void onDestroy() {
        // stopLocation runs before onDestroy releases the AMap client; nulling the field makes a
        // repeated call skip this block.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 100, the one used in location(), starts locating.
        if (requestCode == 100) {
            startLocation();
        }
    }

    /**
     * Denial does nothing further; with no location, no list is requested.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
