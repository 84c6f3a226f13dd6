/*
 * Order confirmation screen that totals the selected specs, loads the shop, the user's coin
 * allowance and user info, and for delivery orders locates the device to preview a delivery fee
 * before placing the order. Requests go through the presenter with an int code, and results come
 * back to onSuc under the same code. onCreate starts SHOP and COIN_COUNT, and COIN_COUNT chains
 * INFO. Each of the SHOP, COIN_COUNT and INFO handlers calls location() once the other two results
 * are loaded and the shop supports send-now, and a location fix starts ORDER_PREVIEW. The shared
 * map of spec number to quantity goes with the coin, preview and order requests, and INFO and
 * refreshTotalPrice store the payable amount in lastMoney for the payment screen.
 */
package com.obridor.fish.order.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.obridor.fish.order.adapter.GoodsOrderAdapter;
import com.obridor.fish.order.adapter.SendFeeAdapter;
import com.obridor.fish.order.bean.CoinBean;
import com.obridor.fish.order.bean.OrderPreview;
import com.obridor.fish.order.bean.SendFeeInfoBean;
import com.obridor.fish.shop.bean.ShopBean;
import com.obridor.fish.shop.bean.SpecsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ConfirmOrderActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    /**
     * Request codes passed to the presenter and handed back as the what argument of onSuc to tell
     * responses apart, so each must stay distinct.
     */
    private final int SHOP = 0;
    private final int ORDER = 1;
    private final int PAY = 20;
    private final int COIN_COUNT = 30;
    private final int ORDER_PREVIEW = 40;
    private final int SEND_FEE_INFO = 50;
    private final int INFO = 60;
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
    GoodsOrderAdapter adapter;
    CoinBean coinBean;
    String shopId;
    int type;
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy only while
     * it still points at this instance.
     */
    public static Activity activity;
    List<SpecsBean> specsBeans;
    ShopBean shopBean;
    /**
     * Spec number to quantity, rebuilt by initMoney and sent with the coin, preview and order
     * requests.
     */
    Map map;
    Map mapOrderPreview;
    private UserBean loginUser;
    /**
     * Amount still to pay after coins and coupon, as a string; passed to ToPayActivity as the
     * payment extra.
     */
    private String lastMoney;

    private AMapLocationClient mlocationClient;
    /**
     * Coupon amount applied to this order, recomputed by the INFO case and refreshTotalPrice and
     * sent with addOrder.
     */
    private double mUsedCoupon;
    /**
     * Last successful location fix; null until the listener receives one.
     */
    private AMapLocation myAMapLocation;
    /**
     * True while the delivery button is checked; it selects delivery pricing and the addOrder call
     * that carries coordinates.
     */
    private boolean isSendSelected;
    /**
     * Shipping rules kept after the first SEND_FEE_INFO response so the dialog reopens without
     * another request.
     */
    private List<SendFeeInfoBean.Details.SendFeeInfo> sendFeeInfoList;
    /**
     * Latest delivery preview; its send fee enters the total only when delivery is selected.
     */
    OrderPreview orderPreview;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_confirm_order;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client so no fix is delivered after the screen is gone.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        // The identity check keeps a newer instance's reference from being cleared when an older
        // instance is destroyed.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("确认订单");
        initGoBack();
        // Set before any request starts so the static reference exists while responses arrive.
        activity = this;
        map = new TreeMap();
        mapOrderPreview = new TreeMap();
        // Specs chosen by the caller; when null or empty, initMoney returns without showing a
        // total.
        specsBeans = (List<SpecsBean>) getIntent().getSerializableExtra("specs");
        shopId = getIntent().getStringExtra("shopId");

        //配送地址
        presenter.getShopInfo(SHOP, null, shopId);

        adapter = new GoodsOrderAdapter(this, specsBeans);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(adapter);
        // Switching method shows or hides the delivery fee and rules, then reprices;
        // refreshTotalPrice changes nothing until coins, preview and user info are all loaded.
        rgPickupMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_pick_up_in_store) {
                    isSendSelected = false;
                    itemDeliveryFee.setVisibility(View.GONE);
                    tvShippingRules.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_delivery) {
                    isSendSelected = true;
                    itemDeliveryFee.setVisibility(View.VISIBLE);
                    tvShippingRules.setVisibility(View.VISIBLE);
                }
                refreshTotalPrice();
            }
        });
        // Totals the goods and starts the COIN_COUNT request chain.
        initMoney();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls location() again only when every requested permission returned 0, which is
        // PackageManager.PERMISSION_GRANTED.
        if (requestCode == LOCATION) {
            boolean isOK = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != 0) {
                    isOK = false;
                }
            }
            if (isOK) {
                location();
            }
        }
    }

    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int LOCATION = 1002;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Starts a single low-power location fix. If neither fine nor coarse location is granted it
     * asks for both and returns, and onRequestPermissionsResult calls back in once they are
     * granted.
     */
    private void location() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION);
            return;
        }
        try {
            // The map SDK's privacy flags are set before the client is built; the constructor can
            // throw, and any exception here is only printed.
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            //初始化定位
            if (mlocationClient != null) {
                // A client from an earlier call is stopped and destroyed before it is replaced,
                // since this method can run from several onSuc cases and from the pay button.
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Ignores null fixes and any nonzero error code. A new CoinBean is created
                    // when none has arrived so the preview still carries a coin count.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        if (coinBean == null) {
                            coinBean = new CoinBean();
                        }
                        presenter.previewOrder(ORDER_PREVIEW, map, String.valueOf(coinBean.getValid_max_count())
                                , aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // The fix is stored before calculateDistance runs because that method
                        // reads it from the field.
                        myAMapLocation = aMapLocation;
                        calculateDistance();
                    }
                }
            });
            //设置定位模式为Battery_Saving，低功耗模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //只是为了获取当前位置，单次定位就可以了
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the straight-line distance from the fix to the shop, in kilometres above 1000 metres
     * and in metres otherwise: 1500 m passes 1.5 to R.string.distance, and 800 m passes 800 to
     * R.string.distance_m. Does nothing until both the fix and the shop are known.
     */
    private void calculateDistance() {
        if (myAMapLocation != null && shopBean != null) {
            LatLng p1 = new LatLng(myAMapLocation.getLatitude(), myAMapLocation.getLongitude());
            LatLng p2 = new LatLng(shopBean.getLocation_lat(), shopBean.getLocation_lng());
            float distance = AMapUtils.calculateLineDistance(p1, p2);
            if (distance > 1000) {
                tvDistance.setText(getString(R.string.distance, distance / 1000));
            } else {
                tvDistance.setText(getString(R.string.distance_m, distance));
            }
        }
    }

    /**
     * Sums price times quantity over the specs, so 12.5×2 plus 5×1 gives 30.0, stores it in
     * payment and lastMoney, and shows it with coins and coupon at 0. It then rebuilds map and
     * asks for the coin allowance.
     */
    private void initMoney() {
        if (CollectionUtil.isEmpty(specsBeans)) {
            return;
        }
        double allMoney = 0;
        for (SpecsBean sb : specsBeans) {
            allMoney += ToolUtils.mul(sb.getPrice(), sb.getQuantity());
        }
        // payment keeps the goods total that every later price calculation starts from.
        payment = String.valueOf(allMoney);
        itemAll.rightText.setText(getString(R.string.dou_money, allMoney));
        itemCoin.rightText.setText("0");
        itemCoupon.rightText.setText("0");
        lastMoney = payment;
        SpannableStringBuilder ssb = new SpannableStringBuilder("实付款：");
        ssb.append(getString(R.string.dou_money, allMoney),
                new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 18);
        tvAllMoney.setText(ssb);
        // Cleared first so the map holds only the current specs.
        map.clear();
        for (SpecsBean sb : specsBeans) {
            map.put(sb.getSpec_no(), sb.getQuantity());
        }
        presenter.getCoinCount(COIN_COUNT, map);
        mapOrderPreview.putAll(map);
    }

    @OnClick({R.id.tv_pay, R.id.tv_shipping_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shipping_rules:
                // Uses the kept rules when present; otherwise it fetches them, and the
                // SEND_FEE_INFO case opens the dialog.
                if (sendFeeInfoList != null && sendFeeInfoList.size() > 0) {
                    showShippingRulesDialog();
                } else {
                    presenter.sendFeeInfo(SEND_FEE_INFO);
                }
                break;
            case R.id.tv_pay:
                // A new CoinBean is created when the allowance has not arrived, so the request
                // still carries a coin count.
                if (coinBean == null) {
                    coinBean = new CoinBean();
                }
                // Pickup orders go straight to addOrder without coordinates.
                if (!isSendSelected) {
                    presenter.addOrder(ORDER, map, String.valueOf(coinBean.getValid_max_count()), String.valueOf(mUsedCoupon));
                } else {
                    // Delivery is refused while the last preview reported code 402, the case the
                    // toast calls out of range.
                    if (orderPreview != null && orderPreview.getCode() == 402) {
                        ToastUtils.showLong("超出配送范围，无法配送");
                        return;
                    }
                    if (orderPreview != null && myAMapLocation != null) {
                        presenter.addOrder(ORDER, map, String.valueOf(coinBean.getValid_max_count()),
                                String.valueOf(mUsedCoupon), myAMapLocation.getLatitude(), myAMapLocation.getLongitude());
                    } else if (myAMapLocation != null) {
                        // With a fix but no preview yet, this tap only requests a preview and the
                        // user must tap again to order; with no fix it starts locating.
                        presenter.previewOrder(ORDER_PREVIEW, map, String.valueOf(coinBean.getValid_max_count()),
                                myAMapLocation.getLatitude(), myAMapLocation.getLongitude());
                    } else {
                        location();
                    }
                }
                break;
        }
    }

    /**
     * Bottom sheet that lists sendFeeInfoList horizontally through SendFeeAdapter, and the close
     * text cancels it; both callers fill the list before calling.
     */
    private void showShippingRulesDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.dialog_shipping_rules,null);
        dialog.setContentView(dialogView);
        TextView close=dialogView.findViewById(R.id.tv_close);
        close.setOnClickListener(v -> {
            dialog.cancel();
        });
        RecyclerView rvShippingRules = dialogView.findViewById(R.id.rv_send_fee);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShippingRules.setLayoutManager(linearLayoutManager);
        SendFeeAdapter sendFeeAdapter = new SendFeeAdapter(this, sendFeeInfoList);
        rvShippingRules.setAdapter(sendFeeAdapter);
        dialog.show();
    }

    private String payment;
    List<String> orders;

    /**
     * Each case parses obj into its expected type inside a try whose exceptions are ignored, so a
     * response that fails to parse leaves the earlier state as it was.
     */
    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        switch (what) {
            case SHOP:
                try {
                    shopBean = ToolUtils.returnObj(obj, ShopBean.class);
                    if (shopBean != null) {
                        rlAddress.setVisibility(View.VISIBLE);
                        tvLoc.setText(shopBean.getAddress());
                        tvAddressRemark.setText(shopBean.getRemark_address());
                        // The pickup or delivery choice appears only for shops that support
                        // immediate sending; otherwise the group is hidden and isSendSelected
                        // keeps its value.
                        if (shopBean.isSupport_send_now()) {
                            rgPickupMethod.setVisibility(View.VISIBLE);
                        } else {
                            rgPickupMethod.setVisibility(View.GONE);
                        }
                        // Location waits until user info and the coin allowance are also loaded;
                        // COIN_COUNT and INFO run the same kind of check.
                        if (loginUser != null && coinBean != null && shopBean.isSupport_send_now()) {
                            location();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case ORDER:
                try {
                    // The response is a list of order strings, passed on with lastMoney; this
                    // screen then finishes, so going back does not return to it.
                    orders = ToolUtils.returnObj(obj, new TypeToken<List<String>>() {
                    }.getType());
                    startActivity(new Intent(this, ToPayActivity.class).putExtra("orders", (Serializable) orders)
                            .putExtra("payment", lastMoney));
                    finish();
                } catch (Exception e) {
                }
                break;
            case COIN_COUNT:
                try {
                    coinBean = ToolUtils.returnObj(obj, CoinBean.class);
                    if (coinBean != null) {
                        // User info is requested only after the allowance arrives because the INFO
                        // price uses coinBean.
                        presenter.getUserInfo(INFO);
                        // The coin row shows the usable count only when the user's coin count is
                        // neither empty nor "0"; otherwise it keeps the 0 set by initMoney.
                        if (!TextUtils.isEmpty(coinBean.getUser_coins_count()) && !coinBean.getUser_coins_count().equals("0")) {
                            itemCoin.rightText.setText("" + coinBean.getValid_max_count());
                        }
                        if (loginUser != null && shopBean != null && shopBean.isSupport_send_now()) {
                            location();
                        }
                    }
                } catch (Exception e) {
                }

                break;
            case INFO:
                try {
                    loginUser = ToolUtils.returnObj(obj, UserBean.class);
                    if (loginUser != null) {
                        // Goods total minus coins times coin cost, with no delivery fee, and the
                        // coupon covers the rest up to the user's balance. For 30 with 10 coins at
                        // 0.1, 29 is left: a balance of 50 uses 29 and leaves 0, while a balance
                        // of 20 uses 20 and leaves 9.
                        double lastPay = Double.valueOf(payment) - coinBean.getValid_max_count() * coinBean.getCoin_cost();
                        if (lastPay > 0) {
                            if (loginUser.getAward_money_consumable() > 0) {
                                if (loginUser.getAward_money_consumable() > lastPay) {
                                    mUsedCoupon = lastPay;
                                    lastPay = 0;
                                } else {
                                    mUsedCoupon = loginUser.getAward_money_consumable();
                                    lastPay -= loginUser.getAward_money_consumable();
                                }
                            }
                        }
                        // The coupon row and the red payable line show cash, coin count and coupon
                        // together.
                        itemCoupon.rightText.setText(getString(R.string.dou_coupon, mUsedCoupon));
                        SpannableStringBuilder ssb = new SpannableStringBuilder("实付款：");
                        ssb.append(getString(R.string.dou_money, lastPay) + "+" + coinBean.getValid_max_count()
                                        + "鱼币+" + getString(R.string.dou_coupon, mUsedCoupon) + "消费券",
                                new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 18);
                        tvAllMoney.setText(ssb);
                        lastMoney = String.valueOf(lastPay);

                        if (coinBean != null && shopBean != null && shopBean.isSupport_send_now()) {
                            location();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case ORDER_PREVIEW:
                try {
                    // Code 402 shows the out-of-range toast and leaves the fee display unchanged;
                    // the preview is still stored, so the pay button blocks the order.
                    orderPreview = ToolUtils.returnObj(obj, OrderPreview.class);
                    if (orderPreview != null) {
                        if (orderPreview.getCode() == 402) {
                            ToastUtils.showLong("超出配送范围，无法配送");
                            return;
                        }
                        // Shows the shop's send fee and reprices; the fee is added only when
                        // delivery is selected.
                        itemDeliveryFee.rightText.setText(getString(R.string.dou_money, orderPreview.getShop_no().getSend_fee()));
                        refreshTotalPrice();
                    }
                } catch (Exception e) {
                }
                break;
            case SEND_FEE_INFO:
                try {
                    SendFeeInfoBean sendFeeInfoBean = ToolUtils.returnObj(obj, SendFeeInfoBean.class);
                    if (sendFeeInfoBean != null) {
                        // A new list replaces any rules kept from before.
                        sendFeeInfoList=new ArrayList<>();
                        // Entry i pairs the i-th discount rule with the i-th distance fee band,
                        // and the loop runs over the size of the discount list.
                        for (int i = 0; i <sendFeeInfoBean.getDetails().getDiscount_infos().size(); i++) {
                            SendFeeInfoBean.Details.SendFeeInfo sendFeeInfo = new SendFeeInfoBean.Details.SendFeeInfo();
                            // 添加优惠规则
                            SendFeeInfoBean.Details.DiscountInfos discountInfos = sendFeeInfoBean.getDetails().getDiscount_infos().get(i);
                            sendFeeInfo.setDiscount(discountInfos.getDiscount());
                            sendFeeInfo.setOrder_end_money(discountInfos.getOrder_end_money());
                            sendFeeInfo.setOrder_start_money(discountInfos.getOrder_start_money());

                            // 添加配送费
                            SendFeeInfoBean.Details.DistanceInfos distanceInfos = sendFeeInfoBean.getDetails().getDistance_infos().get(i);
                            sendFeeInfo.setStart_distance(distanceInfos.getStart_distance());
                            sendFeeInfo.setEnd_distance(distanceInfos.getEnd_distance());
                            sendFeeInfo.setBase_price(distanceInfos.getBase_price());

                            sendFeeInfoList.add(sendFeeInfo);
                        }

                        showShippingRulesDialog();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Recomputes the payable amount like the INFO case, but adds the preview's send fee when
     * delivery is selected and the preview has shop data. The coupon is reset first, so switching
     * back to pickup lowers it: a total of 30 with 10 coins at 0.1 and a fee of 5 gives 34, and a
     * balance of 20 uses 20 and leaves 14. Nothing changes until coins, preview and user info are
     * all present.
     */
    private void refreshTotalPrice() {
        if (coinBean != null && orderPreview != null && loginUser != null) {
            double lastPay;
            if (isSendSelected && orderPreview.getShop_no() != null) {
                lastPay = Double.valueOf(payment) - coinBean.getValid_max_count() * coinBean.getCoin_cost() + orderPreview.getShop_no().getSend_fee();
            } else {
                lastPay = Double.valueOf(payment) - coinBean.getValid_max_count() * coinBean.getCoin_cost();
            }
            mUsedCoupon = 0.00;
            if (lastPay > 0) {
                if (loginUser.getAward_money_consumable() > 0) {
                    if (loginUser.getAward_money_consumable() > lastPay) {
                        mUsedCoupon = lastPay;
                        lastPay = 0;
                    } else {
                        mUsedCoupon = loginUser.getAward_money_consumable();
                        lastPay -= loginUser.getAward_money_consumable();
                    }
                }
            }
            itemCoupon.rightText.setText(getString(R.string.dou_coupon, mUsedCoupon));
            SpannableStringBuilder ssb = new SpannableStringBuilder("实付款：");
            ssb.append(getString(R.string.dou_money, lastPay) + "+" + coinBean.getValid_max_count()
                            + "鱼币+" + getString(R.string.dou_coupon, mUsedCoupon) + "消费券",
                    new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 18);
            tvAllMoney.setText(ssb);
            // Kept as the amount passed to ToPayActivity when the order succeeds.
            lastMoney = String.valueOf(lastPay);
        }
    }
}
