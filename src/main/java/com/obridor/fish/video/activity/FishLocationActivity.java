/*
 * Shows one fishing spot on an AMap map and lets the user unlock its precise view by watching a
 * rewarded video ad. onCreate locks the map's zoom and asks the presenter for the spot; onSuc then
 * stores it in mPlaceInfo, centers a coarse zoom-8 view and drops a marker. The watch button
 * checks a per-spot stored date and either unlocks at once or loads an ad. A granted reward saves
 * that date, reports the view and unlocks the map at zoom 16 with the navigation button.
 * Navigation hands the spot's coordinates to whichever supported map app is installed.
 */
package com.obridor.fish.video.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.DateUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.video.bean.PlaceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查看钓点详情页
 */
public class FishLocationActivity extends BaseActivity<IBaseLoadView, AppImpl> implements RewardVideoADListener {
    private static final long TWENTY_FOUR_HOURS = 24 * 60 * 60 * 1000;
    /**
     * Request ids let onSuc and onFail tell which presenter call answered; only GET_PLACE_INFO
     * results are acted on.
     */
    private static final int GET_PLACE_INFO = 100;
    private static final int PLACE_LOOK_AD = 101;
    @BindView(R.id.tv_watch_video)
    TextView tvWatchVideo;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.iv_map_toggle)
    TextView mapToggle;
    private AMap aMap;
    private int place_id;
    /**
     * Null until the place request succeeds, so the navigation and unlock paths guard on it.
     */
    private PlaceInfo mPlaceInfo;
    /**
     * Replaced by a new instance on every watch attempt; the ad callbacks below use the latest
     * one.
     */
    private RewardVideoAD mRewardVideoAD;
    private UiSettings uiSettings;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_fish_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("查看钓点精准位置");
        initGoBack();
        // A missing extra yields -1, which is still sent to the server and used in the stored-date
        // key.
        place_id = getIntent().getIntExtra("place_id", -1);
        // The MapView must receive onCreate with the saved state before its map is fetched or
        // configured.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        // Zoom stays locked, so only the coarse zoom-8 view is usable until showDetailLocation
        // re-enables it.
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(false); // 禁用双指缩放手势
        uiSettings.setZoomControlsEnabled(false); // 隐藏＋、-缩放按钮
        // The answer arrives asynchronously in onSuc or onFail under GET_PLACE_INFO, so mPlaceInfo
        // may still be null while the buttons are already clickable.
        presenter.getPlaceInfo(GET_PLACE_INFO, place_id);

    }


    @OnClick({R.id.tv_watch_video, R.id.tv_navigation, R.id.iv_map_toggle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_watch_video:
                checkAndWatchAd();
                break;
            case R.id.tv_navigation:
                showMapSelectDialog();
                break;
            case R.id.iv_map_toggle:
                // The toggle's selected state records whether satellite is on; the label names the
                // type the next tap switches to.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    mapToggle.setText("标准图");
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE); // 卫星图
                } else {
                    mapToggle.setText("卫星图");
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL); // 标准图
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查并观看广告
     */
    public void checkAndWatchAd() {
        // The key carries the spot id, so each spot unlocks separately for the day; for place_id
        // 42 the key is "last_ad_watch_date42".
        String lastWatchDate = SPUtils.getInstance().getString("last_ad_watch_date" + place_id);
        String currentDate = DateUtil.getCurrentDate();
        // The dates are compared as strings, so the unlock lasts until DateUtil.getCurrentDate
        // returns a different value; a spot never unlocked has no stored date and goes to the ad.
        if (currentDate.equals(lastWatchDate)) {
            // 今天已观看过广告，直接显示精准位置
            showDetailLocation();
        } else {
            // 今天未观看广告，提示观看
            watchVideoAd();
        }
    }

    /**
     * Loading is asynchronous: onADLoad shows the ad, onReward unlocks, and onError only shows a
     * toast.
     */
    private void watchVideoAd() {
        // 1. 初始化激励视频广告实例
        mRewardVideoAD = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", this);
        // 2. 使用 loadAD
        mRewardVideoAD.loadAD();
    }

    /**
     * 展示地图选择对话框
     */
    public void showMapSelectDialog() {
        // Returns quietly if the place request has not yet succeeded.
        if (mPlaceInfo == null) return;
        // 检测已安装地图应用
        List<String> availableMaps = new ArrayList<>();
        if (isAppInstalled("com.autonavi.minimap")) availableMaps.add("高德地图");
        if (isAppInstalled("com.tencent.map")) availableMaps.add("腾讯地图");
        if (isAppInstalled("com.baidu.BaiduMap")) availableMaps.add("百度地图");

        if (availableMaps.isEmpty()) {
            ToastUtils.showLong("未检测到已安装的地图应用");
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_bottom_sheet);
        dialog.show();
        // 根据可用地图动态设置点击事件
        dialog.findViewById(R.id.map_gaode).setOnClickListener(v -> {
            openNavigation(mPlaceInfo.getLocation_lat(), mPlaceInfo.getLocation_lng(), 1);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.map_tencent).setOnClickListener(v -> {
            openNavigation(mPlaceInfo.getLocation_lat(), mPlaceInfo.getLocation_lng(), 2);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.map_baidu).setOnClickListener(v -> {
            openNavigation(mPlaceInfo.getLocation_lat(), mPlaceInfo.getLocation_lng(), 3);
            dialog.dismiss();
        });
        // 隐藏未安装的地图选项
        if (!availableMaps.contains("高德地图"))
            dialog.findViewById(R.id.map_gaode).setVisibility(View.GONE);
        if (!availableMaps.contains("腾讯地图"))
            dialog.findViewById(R.id.map_tencent).setVisibility(View.GONE);
        if (!availableMaps.contains("百度地图"))
            dialog.findViewById(R.id.map_baidu).setVisibility(View.GONE);
    }

    /**
     * 检查地图应用是否已安装
     *
     * @param packageName 应用包名
     * @return 是否已安装
     */
    private boolean isAppInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is absent (or not visible
        // to this app), which is read as not installed.
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 启动地图应用
     *
     * @param lat    纬度
     * @param lng    经度
     * @param mapApp 地图类型（1-高德 2-腾讯 3-百度）
     */
    public void openNavigation(double lat, double lng, int mapApp) {
        Uri uri;
        // Each case builds that app's route URI with the spot name passed through Uri.encode so
        // spaces and symbols survive as query text; an unknown code returns without doing
        // anything.
        switch (mapApp) {
            case 1: // 高德地图
                try {
                    uri = Uri.parse("androidamap://route?sourceApplication=鱼情惠报站&dname=" + Uri.encode(mPlaceInfo.getName()) + "&dlat=" + lat + "&dlon=" + lng + "&dev=0");
                } catch (Exception e) {
                    ToastUtils.showLong("请先安装对应的地图app");
                    return;
                }
                break;
            case 2: // 腾讯地图
                try {
                    uri = Uri.parse("qqmap://map/routeplan?type=drive&policy=0&referer=com.obridor.fish" + "&to=" + Uri.encode(mPlaceInfo.getName()) + "&tocoord=" + lat + "," + lng);
                } catch (Exception e) {
                    ToastUtils.showLong("请先安装对应的地图app");
                    return;
                }
                break;
            // Only this case converts the coordinates, through gcj02ToBd09, before building the
            // URI.
            case 3: // 百度地图（注意坐标转换）
                try {
                    double[] bdPos = gcj02ToBd09(lat, lng);
                    // bdPos comes back as latitude then longitude, matching the latlng:lat,lng
                    // order this URI expects.
                    uri = Uri.parse("baidumap://map/direction?" + "origin=我的位置" + "&destination=latlng:" + bdPos[0] + "," + bdPos[1] + "|name=" + Uri.encode(mPlaceInfo.getName()) + "&mode=driving");
                } catch (Exception e) {
                    ToastUtils.showLong("请先安装对应的地图app");
                    return;
                }
                break;
            default:
                return;
        }

        try {
            // When no installed app handles the URI, startActivity throws and the user sees the
            // install prompt instead of a crash.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            ToastUtils.showLong("请先安装对应的地图app");
        }
    }

    // 百度坐标转换算法（GCJ02 to BD09）
    public double[] gcj02ToBd09(double gg_lat, double gg_lng) {
        // Treats longitude as x and latitude as y, converts the point to a radius and angle,
        // nudges both by small sine and cosine terms, then converts back and adds fixed offsets.
        double x = gg_lng, y = gg_lat;
        double x_pi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // The result keeps the caller's order: latitude first, longitude second.
        return new double[]{bd_lat, bd_lng};
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    public void onSuc(int requestId, Object result) {
        super.onSuc(requestId, result);
        if (requestId == GET_PLACE_INFO) {
            // Anything that ToolUtils.returnObj cannot turn into a PlaceInfo lands as null and
            // closes the page like a failed request.
            mPlaceInfo = (PlaceInfo) ToolUtils.returnObj(result, PlaceInfo.class);
            if (mPlaceInfo != null) {
                LatLng latLng = new LatLng(mPlaceInfo.getLocation_lat(), mPlaceInfo.getLocation_lng());
                // Zoom 8 shows only the rough area; the close zoom-16 view is reserved for
                // showDetailLocation.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8));
                // 创建一个 MarkerOptions 对象，设置标记的位置和图标
                MarkerOptions markerOption = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_location_red)); // 标记的图标
                // 在地图上添加标记
                aMap.addMarker(markerOption);
            } else {
                ToastUtils.showLong("获取钓点失败，请重试");
                finish();
            }
        }
    }

    @Override
    public void onFail(int requestId, String msg, String data) {
        super.onFail(requestId, msg, data);
        // A failed place request closes the page, since nothing else here can work without a spot;
        // failures of the ad report are ignored.
        if (requestId == GET_PLACE_INFO) {
            ToastUtils.showLong("获取钓点失败，请重试");
            finish();
        }
    }

    /**
     * 显示精准位置信息
     */
    private void showDetailLocation() {
        // The buttons and zoom switch over even when mPlaceInfo is null; only the camera move is
        // skipped.
        tvNavigation.setVisibility(View.VISIBLE);
        tvWatchVideo.setVisibility(View.GONE);
        uiSettings.setZoomGesturesEnabled(true); // 启用双指缩放手势
        uiSettings.setZoomControlsEnabled(true); // 显示＋、-缩放按钮
        if (mPlaceInfo == null) return;
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mPlaceInfo.getLocation_lat(), mPlaceInfo.getLocation_lng()), 16));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding's unbind sets mapView to null, so each forwarded lifecycle call is guarded.
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
    }

    /**
     * 广告加载成功,可以在此回调后进行广告展示
     */
    @Override
    public void onADLoad() {
        // Shows the ad as soon as it loads, with no separate user step.
        mRewardVideoAD.showAD();
    }

    /**
     * 激励视频广告页面展示
     */
    @Override
    public void onADShow() {

    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExpose() {

    }

    /**
     * 激励视频触发激励（观看视频大于一定时长或者视频播放完毕）
     *
     * @param map 视频奖励信息
     */
    @Override
    public void onReward(Map<String, Object> map) {
        // Reports the viewing for this spot under PLACE_LOOK_AD; its result is not acted on.
        presenter.placeLookAd(PLACE_LOOK_AD, place_id);
        ToastUtils.showLong("恭喜您解锁钓点精确位置");
        // 记录广告观看日期
        SPUtils.getInstance().put("last_ad_watch_date" + place_id, DateUtil.getCurrentDate());
        showDetailLocation();
    }

    /**
     * 视频素材缓存成功，可在此回调后进行广告展示
     */
    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADClick() {

    }

    /**
     * 视频播放完毕
     */
    @Override
    public void onVideoComplete() {

    }

    /**
     * 激励视频广告被关闭
     */
    @Override
    public void onADClose() {

    }

    /**
     * 广告流程出错回调
     *
     * @param adError 广告错误信息
     */
    @Override
    public void onError(AdError adError) {
        // Nothing is stored on error, so the watch button stays visible and the user can try
        // again.
        ToastUtils.showLong("视频加载失败，请稍后重试");
    }
}
