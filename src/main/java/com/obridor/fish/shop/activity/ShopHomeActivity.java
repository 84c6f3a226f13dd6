/*
 * Shows one shop's home page. A one-shot AMap location fix triggers the requests for the shop's
 * details and its announcements, while the goods grid is paged separately through the base
 * activity's refresh layout and filtered by a sort tab and an optional goods type. Every server
 * request goes through the AppImpl presenter with an int code, and each reply comes back to onSuc,
 * which switches on that code to fill shopBean, the goods list, the goods types, the announcements
 * or a WeChat share request. The fields page, ware_type and selectWaresType are shared by the tab
 * clicks, the type dialog and load-more, so each request carries the current sort and type.
 * shopBean stays null until the detail reply arrives, so the clicks that need it do nothing before
 * then.
 */
package com.obridor.fish.shop.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.widget.DrawableTextView;
import com.obridor.baselib.widget.FlowLayout;
import com.obridor.fish.R;
import com.obridor.fish.base.MapUtil;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.home.bean.ShareBean;
import com.obridor.fish.home.dialog.ShareDialog;
import com.obridor.fish.shop.adapter.AnnouncementSimpleAdapter;
import com.obridor.fish.shop.adapter.GoodsAdapter;
import com.obridor.fish.shop.adapter.WaresTypeAdapter;
import com.obridor.fish.shop.bean.AnnouncementBean;
import com.obridor.fish.shop.bean.GoodsBean;
import com.obridor.fish.shop.bean.ShopBean;
import com.obridor.fish.shop.bean.WaresType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import pub.devrel.easypermissions.EasyPermissions;

public class ShopHomeActivity extends BaseActivity<IBaseLoadView, AppImpl> implements EasyPermissions.PermissionCallbacks {

    /**
     * Request codes passed to the presenter and echoed back to onSuc. Together with WARES_TYPES,
     * ANNOUNCEMENT_LIST and LOCATION_SHOP below, they must stay distinct, or onSuc would route one
     * reply into another branch.
     */
    private final int DETAIL = 0;
    private final int SHARE = 30;
    private final int WARES = 200;
    @BindView(R.id.img_bg)
    ImageView imgBgShop;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_distant)
    TextView tvDistant;
    /**
     * The three sort tabs, indexed 0 to 2; getWares marks exactly one of them as selected.
     */
    @BindViews({R.id.tv_distant1, R.id.tv_distant2, R.id.tv_distant3})
    TextView[] tvDistants;
    @BindView(R.id.rb)
    RatingBar rb;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_wares_type)
    DrawableTextView tv_wares_type;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the launching Intent and reused as the shop number in the goods, announcement and
     * search requests.
     */
    String shopId;

    GoodsAdapter adapter;

    /**
     * Backing list handed to the goods adapter. It is cleared and refilled in place, so the
     * adapter keeps seeing the same list object.
     */
    List<GoodsBean> data;
    ShopBean shopBean;
    @BindView(R.id.tv_check_auth)
    TextView tvCheckAuth;

    String userNo;
    @BindView(R.id.fl_tag)
    FlowLayout flTag;
    @BindView(R.id.fl_brand)
    FlowLayout flBrand;
    @BindView(R.id.ll_brand)
    View llBrand;
    @BindView(R.id.ll_tag)
    View llTag;
    @BindView(R.id.v3)
    View v3;
    /**
     * The sort tab index plus one, sent as a string with every goods request; for example, the
     * third tab gives 3.
     */
    int ware_type;

    AnnouncementSimpleAdapter announcementSimpleAdapter;
    List<AnnouncementBean> announcementList;
    @BindView(R.id.rv_announcement)
    RecyclerView rv_announcement;
    @BindView(R.id.rl_announcement)
    RelativeLayout rl_announcement;

    private IWXAPI api;

    /**
     * Creates and registers the WeChat API object. api must exist before the share dialog calls
     * sendReq, which is why onCreate calls this before any share reply can arrive.
     */
    private void regToWx() {
        // 使用微信开放平台申请的 appid 创建 IWXAPI
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }


    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_shop_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent, which leaves the field null; both values are passed to the
        // presenter unchanged.
        shopId = getIntent().getStringExtra("shopId");
        userNo = getIntent().getStringExtra("userNo");
        //设置数据
        data = new ArrayList<>();
        adapter = new GoodsAdapter(this, data);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Two columns to match the grid's span count, with 40 px spacing between items.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, 40, false);
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        announcementList = new ArrayList<>();
        announcementSimpleAdapter = new AnnouncementSimpleAdapter(this, announcementList, true);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        rv_announcement.setLayoutManager(layoutManager2);
        rv_announcement.setAdapter(announcementSimpleAdapter);
        // A tap on any announcement row forwards to the announcement bar's own click, so both open
        // the same announcement list.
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
        initPickView();
        regToWx();
        initSmartRefresh(refreshLayout);
        // Only load-more is enabled and pull-to-refresh stays off; the first page comes from
        // getWares below.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        // Starts on the third sort tab, so ware_type becomes 3 and no goods type filter applies
        // yet.
        getWares(2);
        // Prefetches the goods types so the type dialog can open at once. If this reply has not
        // arrived when the type button is tapped, the click requests the types again instead of
        // opening the dialog.
        presenter.getWaresTypes(WARES_TYPES);
        // The shop detail and announcements are requested only from the location callback, so this
        // call is what eventually loads the header.
        location();
    }

    /**
     * When both location permissions are held, locating starts at once. Otherwise an explanation
     * dialog appears first, and EasyPermissions is asked only if the user taps grant; the result
     * arrives in onPermissionsGranted. Tapping cancel leaves the page without shop details.
     */
    private void location() {
        if (EasyPermissions.hasPermissions(ShopHomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ShopHomeActivity.this);
            builder.setTitle("需要位置信息权限");
            builder.setMessage("该权限用于获取您的位置，方便获取附近的店铺信息。");
            builder.setPositiveButton("授予权限", (dialog, which) ->
                    EasyPermissions.requestPermissions(ShopHomeActivity.this, "需要位置信息权限", LOCATION_SHOP, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
            builder.setNegativeButton("取消", (dialog, which) -> {

            });
            builder.show();

        }
    }

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Builds a one-shot, battery-saving AMap location client whose first fix triggers the detail
     * and announcement requests. The client is kept in a field so onDestroy can release it.
     */
    private void startLocation() {
        try {
            // The privacy consent flags are set before the client is built, because the AMap
            // client checks consent when it is constructed. The constructor declares a checked
            // exception, which the catch below logs.
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // A null fix is ignored and nothing is requested. The latest fix is stored for
                    // the announcement page extras. The detail call takes latitude before
                    // longitude, while the announcement call takes longitude first.
                    if (amapLocation != null) {
                        mAMapLocation = amapLocation;
                        presenter.getShopInfo(DETAIL, userNo, shopId, String.valueOf(amapLocation.getLatitude()), String.valueOf(amapLocation.getLongitude()));
                        // Passes the base class's page counter, the same value goods paging uses;
                        // onSuc trims whatever comes back to at most two rows.
                        presenter.getShopAnnouncementList(ANNOUNCEMENT_LIST, shopId, String.valueOf(amapLocation.getLongitude()), String.valueOf(amapLocation.getLatitude()), page
                                , 2);
                    }
                }
            });
            //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //获取一次定位结果：
            mLocationOption.setOnceLocation(true);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("obridor", "xxxx" + e.toString());
        }
    }

    /**
     * Fetches the next goods page with the current sort and type, using whatever page value the
     * base class holds after its own onLoadMore. onSuc appends the reply whenever page is not 1.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // -1 means no goods type filter, the same value the type dialog sends when nothing is
        // selected.
        int warestype = selectWaresType != null ? selectWaresType.getType_value() : -1;
        presenter.getShopWares(WARES, shopId, page, "", String.valueOf(this.ware_type), warestype);
    }

    /**
     * Last location fix, or null before one arrives; in that case the announcement click sends
     * empty strings as the coordinates.
     */
    private AMapLocation mAMapLocation;
    @BindView(R.id.tv_support_send)
    TextView tv_support_send;

    private OptionsPickerView pvOptions;
    private static final int WARES_TYPES = 202;
    private static final int ANNOUNCEMENT_LIST = 300;
    private static final int LOCATION_SHOP = 10002;

    /**
     * Builds the map-app picker shown by the navigation button. Its single wheel lists the three
     * labels in strs, and the chosen row index goes to MapUtil.openMap along with the shop's
     * coordinates.
     */
    private void initPickView() {
        String[] strs = new String[]{"高德地图", "腾讯地图", "百度地图"};
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                if (shopBean == null || shopBean.getLocation_lat() == 0 || shopBean.getLocation_lng() == 0) {
                    toast("店铺暂无位置信息");
                } else {
                    try {
                        // options1 is the wheel row, 0 to 2 in the order of strs. The destination
                        // label joins the address and the remark address. Any exception from
                        // opening the map is reported as the map app not being installed.
                        MapUtil.openMap(ShopHomeActivity.this, options1, shopBean.getLocation_lat(), shopBean.getLocation_lng(), shopBean.getAddress() + shopBean.getRemark_address());
                    } catch (Exception e) {
                        Log.e("obridor", "--- " + e.toString());
                        toast("未安装此地图");
                    }
                }
            }
        }).setDividerColor(getResources().getColor(R.color.deep_gold))
                .setDividerType(WheelView.DividerType.WRAP)
                .setTextColorCenter(Color.WHITE)
                .setBgColor(getResources().getColor(R.color.bg_black))
                .setTitleBgColor(getResources().getColor(R.color.bg_black))
                .setCancelColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.login_gold))
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(15)
                .build();

        // A one-level picker, so options2 and options3 in the callback carry no meaning here.
        pvOptions.setPicker(Arrays.asList(strs));

    }

    /**
     * Single handler for all the bound buttons. The ones that need shop data check shopBean first
     * and do nothing while it is null.
     */
    @OnClick({R.id.img_back, R.id.img_more, R.id.tv_check_auth, R.id.tv_distant1, R.id.tv_distant2, R.id.tv_distant3, R.id.tv_phone,
            R.id.tv_wares_type, R.id.tv_nav, R.id.img_search, R.id.rl_announcement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_more:
                if (shopBean != null) {
                    // Asks the server for share content; the WeChat request itself is built in the
                    // SHARE branch of onSuc.
                    presenter.shareShop(SHARE, shopBean.getShop_no());
                }
                break;
            case R.id.rl_announcement:
                if (shopBean != null) {
                    // Coordinates are sent as strings, and are empty when no location fix has
                    // arrived.
                    startActivity(new Intent(ShopHomeActivity.this, ShopAnnouncementActivity.class)
                            .putExtra("shop_no", shopBean.getShop_no())
                            .putExtra("latitude", mAMapLocation == null ? "" : String.valueOf(mAMapLocation.getLatitude()))
                            .putExtra("longitude", mAMapLocation == null ? "" : String.valueOf(mAMapLocation.getLongitude()))
                    );
                }
                break;
            case R.id.img_search:
                // Searches by shopId rather than by the loaded shop number, so search works before
                // the detail reply arrives.
                startActivity(new Intent(ShopHomeActivity.this, SearchGoodsActivity.class)
                        .putExtra("shopNo", shopId));
                break;
            case R.id.tv_nav:
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.tv_check_auth:
                if (shopBean != null) {
                    // checkShopAuth needs verify_data to be non-null. When it is null, initView
                    // makes this button INVISIBLE, which also stops it receiving clicks.
                    checkShopAuth();
                }
                break;
            case R.id.tv_distant1:
                // The tabs map to sort indexes 0, 1 and 2, and each restarts paging from the first
                // page.
                getWares(0);
                break;
            case R.id.tv_distant2:
                getWares(1);
                break;
            case R.id.tv_distant3:
                getWares(2);
                break;
            case R.id.tv_phone:
                if (shopBean != null) {
                    ToolUtils.callPhone(ShopHomeActivity.this, shopBean.getTelephone());
                }
                break;
            case R.id.tv_wares_type:
                if (waresTypeList != null && waresTypeList.size() > 0) {
                    showShippingRulesDialog();
                } else {
                    presenter.getWaresTypes(WARES_TYPES);
                }
                break;
        }
    }

    /**
     * Opens the business license image from the shop's verification data in PictureSelector's
     * external preview, starting at index 0 of a one-item list. The preview listener's callbacks
     * add no behaviour of their own.
     */
    private void checkShopAuth() {
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(shopBean.getVerify_data().getUrl_liscense_business());
        selectList.add(localMedia);
        PictureSelector.create(this)
                .openPreview()
                .isHidePreviewDownload(false)
                .isAutoVideoPlay(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {

                    }

                    @Override
                    public boolean onLongPressDownload(LocalMedia media) {
                        return false;
                    }

                })
                .startActivityPreview(0, false, selectList);
    }

    /**
     * Goods types from the WARES_TYPES reply; null until that reply arrives.
     */
    private List<WaresType> waresTypeList;
    /**
     * Committed selection index into waresTypeList, or -1 for none. It changes only when the
     * dialog's confirm button is pressed.
     */
    private int selectWaresTypePos = -1;
    /**
     * The committed type object matching selectWaresTypePos; every goods request reads its type
     * value from here.
     */
    private WaresType selectWaresType;

    /**
     * Shows a bottom sheet for picking one goods type. Row taps change only the adapter's pending
     * selection. Cancel discards that selection, while confirm copies it into the fields above and
     * reloads page 1 of the goods with the new filter.
     */
    private void showShippingRulesDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_wares_type, null);
        dialog.setContentView(view);
        RecyclerView rvWaresType = view.findViewById(R.id.rv_wares_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvWaresType.setLayoutManager(layoutManager);
        WaresTypeAdapter waresTypeAdapter = new WaresTypeAdapter(this, waresTypeList);
        waresTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Tapping the selected row again clears the selection; for example, tapping row 2
                // twice leaves -1.
                if (waresTypeAdapter.getSelectWaresTypePos() == position) {
                    waresTypeAdapter.setSelectWaresTypePos(-1);
                } else {
                    waresTypeAdapter.setSelectWaresTypePos(position);
                }
                waresTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // Opens with the last confirmed choice highlighted.
        waresTypeAdapter.setSelectWaresTypePos(selectWaresTypePos);
        rvWaresType.setAdapter(waresTypeAdapter);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dialog.cancel());
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {
            selectWaresTypePos = waresTypeAdapter.getSelectWaresTypePos();
            // Reset before the request so onSuc treats the reply as a first page and replaces the
            // list.
            page = 1;
            if (selectWaresTypePos != -1) {
                selectWaresType = waresTypeList.get(selectWaresTypePos);
                tv_wares_type.setText(selectWaresType.getType_name());
                presenter.getShopWares(WARES, shopId, page, "", String.valueOf(ware_type), selectWaresType.getType_value());
            } else {
                selectWaresType = null;
                // Restores the default label when the filter is cleared.
                tv_wares_type.setText("商品类型");
                presenter.getShopWares(WARES, shopId, page, "", String.valueOf(ware_type), -1);
            }
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Selects the sort tab at index type (0 to 2), stores type + 1 in ware_type and requests page
     * 1 of the goods, keeping any goods type filter. For example, getWares(0) sends ware_type "1".
     */
    public void getWares(int type) {
        for (int i = 0; i < 3; i++) {
            tvDistants[i].setSelected(type == i);
        }
        // page goes back to 1 so the reply replaces the grid instead of being appended to it.
        page = 1;
        ware_type = type + 1;
        int warestype = selectWaresType != null ? selectWaresType.getType_value() : -1;
        presenter.getShopWares(WARES, shopId, page, "", String.valueOf(ware_type), warestype);
    }

    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        switch (what) {
            case DETAIL:
                shopBean = ToolUtils.returnObj(obj, ShopBean.class);
                // A missing shop replaces the page with the empty message and leaves shopBean
                // null.
                if (shopBean == null) {
                    showNullMessageLayout("小店不存在或已删除", null);
                    return;
                }
                // A wares error message in the detail reply is shown as a long toast, but the
                // header is still filled.
                if (shopBean.getWaresListErrorMsg() != null && !shopBean.getWaresListErrorMsg().isEmpty()) {
                    ToastUtils.showLong(shopBean.getWaresListErrorMsg());
                }
                initView();
                break;
            case WARES:
                List<GoodsBean> waresBeans = ToolUtils.returnObj(obj, new TypeToken<List<GoodsBean>>() {
                }.getType());
                // The first page replaces the list and later pages append to it. An empty first
                // page shows the empty placeholder, while an empty later page ends load-more.
                if (page == 1) data.clear();
                if (!CollectionUtil.isEmpty(waresBeans)) {
                    data.addAll(waresBeans);
                } else {
                    if (page == 1) {
                        showNullMessageLayout("暂无商品~", R.mipmap.icon_none, null);
                    } else {
                        onLoadAllFinish();
                    }
                }
                // Notifies the adapter in every case, including after a clear with no new items,
                // so the grid never shows stale rows.
                adapter.notifyDataSetChanged();
                break;
            case SHARE:
                ShareBean shareBean = ToolUtils.returnObj(obj, ShareBean.class);
                // For a WeChat share, the reply's URL, title and text form a webpage message. The
                // thumbnail comes from the reply's image when there is one, and from the launcher
                // icon otherwise.
                if (shareBean == null) return;
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareBean.getUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareBean.getTitle();
                msg.description = shareBean.getContent();
                if (!TextUtils.isEmpty(shareBean.getImg())) {
                    // Glide's submit().get() blocks, so the 100 by 100 bitmap is loaded off the
                    // main thread. A failed load returns null, and onPostExecute then falls back
                    // to the launcher icon.
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            try {
                                return Glide.with(ShopHomeActivity.this)
                                        .asBitmap()
                                        .load(shareBean.getImg())
                                        .submit(100, 100)
                                        .get();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            // onPostExecute runs on the main thread; if the activity is finishing
                            // by then, no dialog is shown.
                            if (isFinishing()) return;
                            if (bitmap != null) {
                                msg.thumbData = ToolUtils.bmpToByteArray(bitmap, true);
                            } else {
                                msg.thumbData = ToolUtils.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true);
                            }
                            SendMessageToWX.Req req = new SendMessageToWX.Req();

                            req.message = msg;
                            req.userOpenId = "YOUR_WX_APP_ID";
                            ShareDialog shareDialog = new ShareDialog(ShopHomeActivity.this, new ShareDialog.OnShareClickListener() {
                                @Override
                                public void onShare(int type) {
                                    // Share type 0 maps to scene 0, the chat session in
                                    // SendMessageToWX.Req; any other type maps to scene 1, the
                                    // timeline.
                                    if (type == 0) {
                                        req.scene = 0;
                                    } else {
                                        req.scene = 1;
                                    }
                                    api.sendReq(req);
                                }
                            });
                            shareDialog.show();
                        }
                    }.execute();
                } else {
                    // The same request as in the async branch, built at once because there is no
                    // image to fetch.
                    msg.thumbData = ToolUtils.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.userOpenId = "YOUR_WX_APP_ID";
                    ShareDialog shareDialog = new ShareDialog(ShopHomeActivity.this, new ShareDialog.OnShareClickListener() {
                        @Override
                        public void onShare(int type) {
                            if (type == 0) {
                                req.scene = 0;
                            } else {
                                req.scene = 1;
                            }
                            api.sendReq(req);
                        }
                    });
                    shareDialog.show();
                }
                break;
            case WARES_TYPES:
                // Parsed with Gson from the reply's string form rather than with
                // ToolUtils.returnObj. The result is copied into a new field list, which replaces
                // any earlier one.
                List<WaresType> waresTypeList = new Gson().fromJson(obj.toString(), new TypeToken<List<WaresType>>() {
                }.getType());
                this.waresTypeList = new ArrayList<>();
                this.waresTypeList.addAll(waresTypeList);
                break;
            case ANNOUNCEMENT_LIST:
                PageBean<AnnouncementBean> announcementBeanPageBean = ToolUtils.returnObj(obj, new TypeToken<PageBean<AnnouncementBean>>() {
                }.getType());
                // Announcements check the same page counter that goods paging uses.
                if (page == 1) {
                    announcementList.clear();
                }
                // An empty announcement page hides the bar. Otherwise at most the first two
                // entries are kept; for example, five entries show two and one entry shows one.
                if (CollectionUtil.isEmpty(announcementBeanPageBean.getDatas())) {
                    rl_announcement.setVisibility(View.GONE);
                } else {
                    rl_announcement.setVisibility(View.VISIBLE);
                    if (announcementBeanPageBean.getDatas().size()>1){
                        announcementList.addAll(announcementBeanPageBean.getDatas().subList(0,2));
                    }else {
                        announcementList.addAll(announcementBeanPageBean.getDatas());
                    }
                }
                announcementSimpleAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Fills the header from shopBean, then shows or hides the tag and brand sections according to
     * the shop type.
     */
    private void initView() {
        if (shopBean == null) return;
        if (shopBean.getVerify_data() == null) {
            // INVISIBLE keeps the button's space in the layout and also blocks its clicks, which
            // checkShopAuth relies on.
            tvCheckAuth.setVisibility(View.INVISIBLE);
        } else {
            tvCheckAuth.setVisibility(View.VISIBLE);
        }
        tv_support_send.setVisibility(shopBean.isSupport_send_now() ? View.VISIBLE : View.GONE);
        tvShopName.setText(shopBean.getName());
        Glide.with(this)
                .load(shopBean.getUrl_avator())
                .transform(new RoundedCorners(10))
                .centerCrop()
                .into(imgShop);
        Glide.with(this).load(shopBean.getUrl_home_bg()).into(imgBgShop);
        tvLoc.setText(shopBean.getAddress());
        tvDistant.setText(shopBean.getRemark_address());
        rb.setRating(shopBean.getGrade_service());
        tvScore.setText(shopBean.getGrade_service() + "");

        tvTime.setText(shopBean.getShopHours());
        tvNum.setText("月销" + shopBean.getSales_monthly());

        // Old tag views are cleared only when a new non-empty list arrives, and blank tags are
        // skipped.
        if (!CollectionUtil.isEmpty(shopBean.getTags_service())) {
            flTag.removeAllViews();
            for (String s : shopBean.getTags_service()) {
                if (TextUtils.isEmpty(s))
                    continue;
                View view = LayoutInflater.from(this).inflate(R.layout.item_shop_tag, null);
                TextView tvTag = view.findViewById(R.id.tv_tag);
                tvTag.setText(s);
                flTag.addView(view);
            }
        }
        if (!CollectionUtil.isEmpty(shopBean.getBrands_contracted())) {
            flBrand.removeAllViews();
            // An indexed loop, so the last brand can hide its separator view; with three brands,
            // only the first two show a separator.
            for (int i = 0; i < shopBean.getBrands_contracted().size(); i++) {
                String s = shopBean.getBrands_contracted().get(i);
                if (TextUtils.isEmpty(s))
                    continue;
                View view = LayoutInflater.from(this).inflate(R.layout.item_shop_brand, null);
                TextView tvBrand = view.findViewById(R.id.tv_brand);
                View v = view.findViewById(R.id.v);
                if (i == shopBean.getBrands_contracted().size() - 1) {
                    v.setVisibility(View.GONE);
                }
                tvBrand.setText(s);
                flBrand.addView(view);
            }
        }

        // Shop type 3 hides the brand section, the tag section and the divider v3; every other
        // type shows them.
        if (shopBean.getType() == 3) {
            llBrand.setVisibility(View.GONE);
            llTag.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
        } else {
            llBrand.setVisibility(View.VISIBLE);
            llTag.setVisibility(View.VISIBLE);
            v3.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the location request code starts locating; a grant for any other code is ignored.
        if (requestCode == LOCATION_SHOP) {
            startLocation();
        }
    }

    /**
     * Denial does nothing, so the shop details and announcements are never requested.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    protected void onDestroy() {
        // Releases the location client if it was created. It stays null when permission was never
        // granted or when construction failed.
        super.onDestroy();
        if (mlocationClient!=null){
            mlocationClient.onDestroy();
        }
    }
}
