/*
 * Confirms an order for the cart entries passed in the "carts" extra. It totals the goods, fetches
 * the coin allowance and the user's coupon balance, fetches shop details when there is a single
 * entry, and shows the amount due after coins and coupons. Presenter replies arrive in onSuc keyed
 * by the request codes, and the coin reply issues the user-info request, so coins are known before
 * coupons are applied. Once user, coins and a shop that supports immediate delivery are all
 * present, a one-shot location fix requests an order preview whose delivery fee feeds
 * refreshTotalPrice. Pressing pay places the order, sending coordinates only for delivery, and
 * opens the payment screen with lastMoney.
 */
package com.obridor.fish.order.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.order.adapter.ConfirmCartAdapter;
import com.obridor.fish.order.adapter.SendFeeAdapter;
import com.obridor.fish.order.bean.CoinBean;
import com.obridor.fish.order.bean.OrderPreview;
import com.obridor.fish.order.bean.SendFeeInfoBean;
import com.obridor.fish.shop.bean.CartBean;
import com.obridor.fish.shop.bean.CartObjsBean;
import com.obridor.fish.shop.bean.ShopBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ConfirmOrderCartActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_address)
    TextView tvAddressRemark;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.rl_address)
    View rlAddress;
    @BindView(R.id.item_id)
    CommonItem itemAll;
    @BindView(R.id.item_time)
    CommonItem itemCoin;
    @BindView(R.id.item_coupon)
    CommonItem itemCoupon;
    @BindView(R.id.rg_pickup_method)
    RadioGroup rgPickupMethod;
    @BindView(R.id.tv_shipping_rules)
    TextView tvShippingRules;
    @BindView(R.id.item_delivery_fee)
    CommonItem itemDeliveryFee;
    //商家信息
    private ShopBean shopBean;
    //当前用户信息
    private UserBean loginUser;
    //货币
    CoinBean coinBean;
    //当前实付款
    private String lastMoney;
    /**
     * Order identifiers parsed from the order reply and forwarded to the payment screen.
     */
    List<String> orders;
    //菜的数量
    Map mapQuantity;
    /**
     * Sorted copy of mapQuantity, filled at the end of initMoney.
     */
    Map mapOrderPreview;
    List<CartBean> data;
    ConfirmCartAdapter adapter;
    //预览订单的对象
    OrderPreview orderPreview;
    public static Activity activity;
    /**
     * Fee rules built from the send-fee reply; kept so the rules dialog requests them only while
     * this list is null or empty.
     */
    private List<SendFeeInfoBean.Details.SendFeeInfo> sendFeeInfoList;
    /**
     * These codes route presenter replies in onSuc.
     */
    private final int SHOP = 0, ORDER = 1, PAY = 20, COIN_COUNT = 30, ORDER_PREVIEW = 40, SEND_FEE_INFO = 50, INFO = 60;
    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    private final static int LOCATION = 1002;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    //我现在的位置
    private AMapLocation myAMapLocation;
    int type;
    String shopId;
    /**
     * Goods total as text, set in initMoney; each payable amount is recomputed from it, while
     * lastMoney holds the latest result.
     */
    private String payment;
    /**
     * True while the delivery option is checked; decides whether the fee is added to the total and
     * whether pay sends coordinates.
     */
    private boolean isSendSelected;
    /**
     * Coupon amount used in the latest total, sent with the order.
     */
    private double mUsedCoupon = 0.00;
    /**
     * True when the cart list holds exactly one entry; only then are shop details requested, and
     * without them no location lookup starts.
     */
    private boolean oneShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("确认订单");
        initGoBack();
        // Reused by pay for cart item ids; created here so onClick can clear it.
        map = new ArrayList();
        mapOrderPreview = new TreeMap();
        data = (List) getIntent().getSerializableExtra("carts");
        oneShop = data.size() == 1;
        if (oneShop) {
            //请求商家信息
            presenter.getShopInfo(SHOP, null, data.get(0).getShop_no());
        }
        adapter = new ConfirmCartAdapter(this, data);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(adapter);
        // Switching pickup method toggles the fee row and rules link and recomputes the total,
        // which returns early until coins, user and preview are loaded.
        rgPickupMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_pick_up_in_store) {//到店自取
                    isSendSelected = false;
                    itemDeliveryFee.setVisibility(View.GONE);
                    tvShippingRules.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_delivery) {//现在配送
                    isSendSelected = true;
                    itemDeliveryFee.setVisibility(View.VISIBLE);
                    tvShippingRules.setVisibility(View.VISIBLE);
                }
                refreshTotalPrice();
            }
        });
        // Also starts the coin request that begins the reply chain in onSuc.
        initMoney();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION) {
            // Starts true, so an empty results array still calls location(), which rechecks
            // permissions itself.
            boolean hasAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false;
                }
            }
            if (hasAllGranted) {
                location();
            }
        }
    }

    private void location() {
        // Either fine or coarse permission is enough; the prompt appears only when both are
        // missing, and the answer re-enters through onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION);
            return;
        }
        try {
            // Privacy flags are set before the client is built; construction can throw, which the
            // catch below absorbs with a printed trace.
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            // Any earlier client is destroyed so repeated calls leave a single active client.
            if (mlocationClient != null) {
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Error code 0 marks a successful fix; failed fixes are dropped, so no preview
                    // is requested and pay falls back to location() again.
                    if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                        // The coin reply may not have arrived; a blank CoinBean supplies its
                        // default count.
                        if (coinBean == null) {
                            coinBean = new CoinBean();
                        }
                        //请求订单信息
                        presenter.previewOrder(ORDER_PREVIEW, mapQuantity, String.valueOf(coinBean.getValid_max_count()), aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // Stored so pay can reuse these coordinates without a new fix.
                        myAMapLocation = aMapLocation;
                        calculateDistance();
                    }
                }
            });
            //设置为低功耗定位模式，只定位一次
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // One fix only, so later movement does not trigger new previews.
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算两点之间的距离
     */
    private void calculateDistance() {
        // Both points are required; otherwise the distance text is left unchanged.
        if (myAMapLocation != null && shopBean != null) {
            float distance = AMapUtils.calculateLineDistance(new LatLng(myAMapLocation.getLatitude(), myAMapLocation.getLongitude()),
                    new LatLng(shopBean.getLocation_lat(), shopBean.getLocation_lng()));//高德地图计算时的单位是米
            // Straight-line distance is in metres; above 1000 it is shown in kilometres, e.g. 2500
            // m passes 2.5 to R.string.distance, while 800 m passes 800 to R.string.distance_m.
            if (distance > 1000) {
                tvDistance.setText(getString(R.string.distance, distance / 1000));
            } else {
                tvDistance.setText(getString(R.string.distance_m, distance));
            }
        }
    }

    private void initMoney() {
        // A null or empty cart list leaves totals unset and sends no coin request, so the reply
        // chain never starts.
        if (CollectionUtil.isEmpty(data)) return;
        double alMoney = 0.00;
        for (CartBean cartBean : data) {
            for (CartObjsBean cartObj : cartBean.getCart_objs()) {
                // Adds unit price times count through ToolUtils.mul, e.g. 12.5 × 2 plus 3 × 4
                // gives 37.
                alMoney = alMoney + ToolUtils.mul(cartObj.getPrice_then(), cartObj.getCount());
            }
        }
        itemAll.rightText.setText(getString(R.string.dou_money, alMoney));
        // Coins and coupons show 0 until their replies arrive.
        itemCoin.rightText.setText("0");
        itemCoupon.rightText.setText("0");
        // payment keeps the goods total as the base; lastMoney starts equal and is overwritten
        // whenever coins or coupons are applied.
        payment = lastMoney = String.valueOf(alMoney);
        SpannableStringBuilder ssb = new SpannableStringBuilder("实付款：");
        ssb.append(getString(R.string.dou_money, alMoney), new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvAllMoney.setText(ssb);
        mapQuantity = new TreeMap();
        //处理购物车信息
        for (CartBean cartBean : data) {
            for (CartObjsBean cartObjsBean : cartBean.getCart_objs()) {
                // Keyed by spec number in a TreeMap, so a spec appearing in two carts keeps the
                // later count.
                mapQuantity.put(cartObjsBean.getSpec_no(), cartObjsBean.getCount());
            }
        }
        // Requests the coin allowance for these quantities; its reply issues the user-info
        // request.
        presenter.getCoinCount(COIN_COUNT, mapQuantity);
        mapOrderPreview.putAll(mapQuantity);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_confirm_order;
    }

    List map;

    @OnClick({R.id.tv_pay, R.id.tv_shipping_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay://支付
                // Cleared on each press so repeated taps do not accumulate ids.
                map.clear();
                for (CartBean cartBean : data) {
                    for (CartObjsBean cartObjsBean : cartBean.getCart_objs()) {
                        map.add(cartObjsBean.getId());
                    }
                }
                // Falls back to a blank CoinBean when the coin reply is missing.
                if (coinBean == null) coinBean = new CoinBean();
                if (isSendSelected) {
                    // For delivery, a stored preview with code 402 blocks ordering, a preview plus
                    // a fix places the order with coordinates, a fix without a preview requests
                    // one, and no fix starts location(); the later branches need another press to
                    // place the order.
                    if (orderPreview != null && orderPreview.getCode() == 402) {
                        ToastUtils.showLong("超出配送范围，无法配送");
                    } else if (orderPreview != null && myAMapLocation != null) {
                        presenter.addCartOrder(ORDER, map, String.valueOf(coinBean.getValid_max_count()), String.valueOf(mUsedCoupon), myAMapLocation.getLatitude(), myAMapLocation.getLongitude());
                    } else if (myAMapLocation != null) {
                        presenter.previewOrder(ORDER_PREVIEW, mapQuantity, String.valueOf(coinBean.getValid_max_count()), myAMapLocation.getLatitude(), myAMapLocation.getLongitude());
                    } else {
                        location();
                    }
                } else {
                    // Pickup orders are placed without coordinates.
                    presenter.addCartOrder(ORDER, map, String.valueOf(coinBean.getValid_max_count()), String.valueOf(mUsedCoupon));
                }
                break;
            case R.id.tv_shipping_rules://配送规则
                // Rules are fetched once and reused; the SEND_FEE_INFO reply opens the dialog
                // itself.
                if (sendFeeInfoList != null && sendFeeInfoList.size() > 0) {
                    showShippingRulesDialog();
                } else {
                    presenter.sendFeeInfo(SEND_FEE_INFO);
                }
                break;
        }

    }

    private void showShippingRulesDialog() {
        BottomSheetDialog mCameraDialog = new BottomSheetDialog(this);
        View root = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.dialog_shipping_rules, null);
        mCameraDialog.setContentView(root);
        TextView tvClose = root.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(v -> mCameraDialog.cancel());
        RecyclerView recyclerView = root.findViewById(R.id.rv_send_fee);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Fee rules scroll sideways, one column per rule.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new SendFeeAdapter(this, sendFeeInfoList));
        mCameraDialog.show();
    }

    @Override
    public void onSuc(int requestType, Object data) {
        super.onSuc(requestType, data);
        try {
            switch (requestType) {
                case ORDER:
                    // TypeToken keeps the generic list type so the reply parses as a list of
                    // strings.
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    orders = (List<String>) ToolUtils.returnObj(data, listType);
                    //到支付页面的转换
                    startActivity(new Intent(this, ToPayActivity.class).putExtra("orders", (Serializable) orders).putExtra("payment", lastMoney));
                    break;
                case INFO:
                    loginUser = (UserBean) ToolUtils.returnObj(data, UserBean.class);
                    if (loginUser != null) {
                        // Coins offset valid_max_count × coin_cost, e.g. total 100 with 20 coins
                        // at 0.5 leaves 90; no delivery fee is added here, refreshTotalPrice adds
                        // it after a preview.
                        double finalMoney = Double.valueOf(payment) - coinBean.getValid_max_count() * coinBean.getCoin_cost();
                        // The coupon balance covers up to the remaining amount: balance 30 on 90
                        // uses 30 and leaves 60, balance 120 uses 90 and leaves 0; unlike
                        // refreshTotalPrice, mUsedCoupon is not reset first.
                        if (finalMoney > 0 && loginUser.getAward_money_consumable() > 0) {
                            if (loginUser.getAward_money_consumable() > finalMoney) {
                                mUsedCoupon = finalMoney;
                                finalMoney = 0;
                            } else {
                                mUsedCoupon = loginUser.getAward_money_consumable();
                                finalMoney = finalMoney - loginUser.getAward_money_consumable();
                            }
                        }
                        itemCoupon.rightText.setText(getString(R.string.dou_coupon, mUsedCoupon));
                        SpannableStringBuilder ssb = new SpannableStringBuilder("实付款：");
                        ssb.append(getString(R.string.dou_money, finalMoney) + "+" + coinBean.getValid_max_count() + "鱼币+" + getString(R.string.dou_coupon, mUsedCoupon) + "消费券", new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvAllMoney.setText(ssb);
                        lastMoney = String.valueOf(finalMoney);
                        // Location starts only once coins, user and a send-now shop are known;
                        // COIN_COUNT and SHOP run the same check, so whichever reply completes the
                        // set starts it.
                        if (coinBean != null && shopBean != null && shopBean.isSupport_send_now()) {
                            location();
                        }
                    }
                    break;
                case COIN_COUNT:
                    coinBean = (CoinBean) ToolUtils.returnObj(data, CoinBean.class);
                    if (coinBean != null) {
                        // User info is requested only after coins are parsed, so the INFO branch
                        // can subtract coins.
                        presenter.getUserInfo(INFO);
                        // The coin row changes only when the user's coin count is present and not
                        // "0".
                        if (!TextUtils.isEmpty(coinBean.getUser_coins_count()) && !coinBean.getUser_coins_count().equals("0")) {
                            itemCoin.rightText.setText(coinBean.getValid_max_count() + "");
                        }
                        if (loginUser != null && shopBean != null && shopBean.isSupport_send_now()) {
                            location();
                        }
                    }
                    break;
                case ORDER_PREVIEW:
                    orderPreview = (OrderPreview) ToolUtils.returnObj(data, OrderPreview.class);
                    if (orderPreview != null) {
                        // A code of 402 is reported as out of delivery range; the preview is still
                        // stored, so pay refuses delivery until a new preview replaces it.
                        if (orderPreview.getCode() == 402) {
                            ToastUtils.showLong("超出配送范围，无法配送");
                        } else {
                            // The delivery fee comes from the preview's shop part and is then
                            // folded into the total.
                            itemDeliveryFee.rightText.setText(getString(R.string.dou_money, orderPreview.getShop_no().getSend_fee()));
                            refreshTotalPrice();
                        }
                    }
                    break;
                case SEND_FEE_INFO:
                    SendFeeInfoBean sendFeeInfoBean = (SendFeeInfoBean) ToolUtils.returnObj(data, SendFeeInfoBean.class);
                    if (sendFeeInfoBean != null) {
                        sendFeeInfoList = new ArrayList<>();
                        // Each rule pairs discount_infos and distance_infos at the same index; the
                        // row count follows the discount list.
                        for (int i = 0; i < sendFeeInfoBean.getDetails().getDiscount_infos().size(); i++) {
                            SendFeeInfoBean.Details.SendFeeInfo sendFeeInfo = new SendFeeInfoBean.Details.SendFeeInfo();
                            SendFeeInfoBean.Details.DiscountInfos discountInfos = sendFeeInfoBean.getDetails().getDiscount_infos().get(i);
                            sendFeeInfo.setDiscount(discountInfos.getDiscount());
                            sendFeeInfo.setOrder_end_money(discountInfos.getOrder_end_money());
                            sendFeeInfo.setOrder_start_money(discountInfos.getOrder_start_money());
                            SendFeeInfoBean.Details.DistanceInfos distanceInfos = sendFeeInfoBean.getDetails().getDistance_infos().get(i);
                            sendFeeInfo.setStart_distance(distanceInfos.getStart_distance());
                            sendFeeInfo.setEnd_distance(distanceInfos.getEnd_distance());
                            sendFeeInfo.setBase_price(distanceInfos.getBase_price());
                            sendFeeInfoList.add(sendFeeInfo);
                        }
                        // The dialog opens as soon as the list is built.
                        showShippingRulesDialog();
                    }
                    break;
                case SHOP:
                    shopBean = (ShopBean) ToolUtils.returnObj(data, ShopBean.class);
                    if (shopBean != null) {
                        rlAddress.setVisibility(View.VISIBLE);
                        tvLoc.setText(shopBean.getAddress());
                        tvAddressRemark.setText(shopBean.getRemark_address());
                        // The pickup/delivery choice is offered only for shops supporting
                        // immediate delivery.
                        if (shopBean.isSupport_send_now()) {
                            rgPickupMethod.setVisibility(View.VISIBLE);
                        } else {
                            rgPickupMethod.setVisibility(View.GONE);
                        }
                        if (loginUser != null && coinBean != null && shopBean.isSupport_send_now()) {
                            location();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // 解析或显示失败时忽略
        }
    }

    /**
     * 刷新实付款
     */
    private void refreshTotalPrice() {
        // Returns early until coins, preview and user are all loaded, leaving the shown total as
        // it was.
        if (coinBean == null || orderPreview == null) return;
        if (loginUser == null) return;
        double finalMoney;
        if (isSendSelected && orderPreview.getShop_no() != null) {
            // Delivery adds the preview fee, e.g. 100 − 20 × 0.5 + 8 = 98.
            finalMoney = Double.valueOf(payment) - coinBean.getValid_max_count() * coinBean.getCoin_cost() + orderPreview.getShop_no().getSend_fee();
        } else {
            finalMoney = Double.valueOf(payment) - coinBean.getValid_max_count() * coinBean.getCoin_cost();
        }
        // Reset so switching back to pickup does not keep a coupon sized for the larger delivery
        // total.
        mUsedCoupon = 0.00;
        // Balance 30 on 98 uses 30 and leaves 68; balance 120 uses 98 and leaves 0.
        if (finalMoney > 0 && loginUser.getAward_money_consumable() > 0) {
            if (loginUser.getAward_money_consumable() > finalMoney) {
                mUsedCoupon = finalMoney;
                finalMoney = 0;
            } else {
                mUsedCoupon = loginUser.getAward_money_consumable();
                finalMoney = finalMoney - loginUser.getAward_money_consumable();
            }
        }
        itemCoupon.rightText.setText(getString(R.string.dou_coupon, mUsedCoupon));
        SpannableStringBuilder ssb = new SpannableStringBuilder("实付款：");
        ssb.append(getString(R.string.dou_money, finalMoney) + "+" + coinBean.getValid_max_count() + "鱼币+" + getString(R.string.dou_coupon, mUsedCoupon) + "消费券", new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvAllMoney.setText(ssb);
        // This is the amount the payment screen receives.
        lastMoney = String.valueOf(finalMoney);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy and nulled so no reference to the client remains.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected void createPresenter() {
        // The presenter gets this activity as its view; its replies return through onSuc.
        presenter = new AppImpl(this);

    }
}
