/*
 * Shows one order, named by the "orderNo" intent extra, and lets the user pay for it, cancel it,
 * delete it or open a map to its shop. Every request goes through the AppImpl presenter with a
 * request code, and onSuc dispatches each reply by that code. The DETAIL reply stores orderBean
 * and calls initView, which draws the layout for the order's status and then asks for the shop;
 * the SHOP_DETAIL reply fills shopBean and the address block. The detail is fetched on every
 * onResume, after a successful cancel and when the payment countdown ends, so initView must cope
 * with repeated calls. One CountDownTimer field is shared across renders and is cancelled before
 * each re-render and on destroy.
 */
package com.obridor.fish.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peldazo.diaoyu.wxapi.bean.WXPayBean;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.king.zxing.util.CodeUtils;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.utils.DateUtil;
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.MapUtil;
import com.obridor.fish.base.PayUtils;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.order.adapter.OrderGoodsAdapter;
import com.obridor.fish.order.bean.OrderBean;
import com.obridor.fish.order.bean.OrderGoodsBean;
import com.obridor.fish.shop.activity.ShopHomeActivity;
import com.obridor.fish.shop.bean.ShopBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserOrderDetailActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_off)
    ImageView imgOff;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_distant)
    TextView tvAddressRemark;
    @BindView(R.id.item_money)
    CommonItem itemMoney;
    @BindView(R.id.item_id)
    CommonItem itemId;
    @BindView(R.id.item_time)
    CommonItem itemTime;
    @BindView(R.id.item_pay_style)
    CommonItem itemPayStyle;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_pay)
    TextView tvToPay;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Order number from the launching intent, used as the key for every detail, pay, cancel and
     * delete request.
     */
    String orderNo;
    /**
     * Backing list shared with adapter; initView clears and refills this same instance, so it must
     * never be reassigned.
     */
    List<OrderGoodsBean> orderGoods;
    OrderGoodsAdapter adapter;
    /**
     * Payment deadline countdown; it is non-null only while a status-0 order's deadline lies in
     * the future.
     */
    CountDownTimer countTimer;

    /**
     * Request codes passed to the presenter and echoed back as requestCode in onSuc. Each must stay
     * distinct, or a response would run the wrong branch.
     */
    private final int DETAIL = 101;
    private final int SHOP_DETAIL = 201;
    private final int PAY = 301;
    private final int DEL = 401;
    private final int CANCEL = 501;
    /**
     * Set from the DETAIL reply and null until then; initView returns early while it is null.
     */
    OrderBean orderBean;
    /**
     * Set from the SHOP_DETAIL reply; the shop-name click and the map picker check it for null
     * before using it.
     */
    ShopBean shopBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("订单详情");
        initGoBack();
        // The detail is not requested here but in onResume, which also runs after onCreate.
        orderNo = getIntent().getStringExtra("orderNo");

        orderGoods = new ArrayList<>();
        adapter = new OrderGoodsAdapter(this, orderGoods);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The picker is built once up front, so the nav icon click only has to show it.
        initPickView();
    }

    @OnClick({R.id.img_nav, R.id.tv_shop_name, R.id.tv_pay, R.id.tv_del, R.id.tv_cancel})
    public void onClick(View v) {
        List<String> keys;
        switch (v.getId()) {
            case R.id.tv_shop_name:
                // shopBean stays null until the shop request answers with a shop, so an early tap
                // is refused with a toast.
                if (shopBean == null) {
                    toast("店铺不存在");
                    return;
                }
                startActivity(new Intent(this, ShopHomeActivity.class)
                        .putExtra("shopId", shopBean.getShop_no()));

                break;
            case R.id.tv_cancel:
                CommonDialog dialog1 = new CommonDialog(this);
                dialog1.show();
                dialog1.setMsg("确定取消此订单吗？取消订单后货款退回微信");
                // Nothing is sent until the user confirms; on success the CANCEL branch in onSuc
                // reloads the detail rather than closing the screen.
                dialog1.setSureListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.cancelOrder(CANCEL, orderNo);
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.tv_del:
                CommonDialog dialog = new CommonDialog(this);
                dialog.show();
                dialog.setMsg("确定删除此订单吗？");
                // On success the DEL branch in onSuc finishes this activity, since there is no
                // order left to show.
                dialog.setSureListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.delOrder(DEL, orderNo);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_pay:
                // payOrder takes a list of order numbers; this screen always sends a one-element
                // list holding its own order.
                keys = new ArrayList<>();
                keys.add(orderNo);
                presenter.payOrder(PAY, keys);
                break;
            case R.id.img_nav:
                if (pvOptions != null)
                    pvOptions.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status whenever the user leaves and returns, and
        // onCreate relies on this call for the first load.
        presenter.getOrderDetail(DETAIL, orderNo);
    }

    private OptionsPickerView pvOptions;

    private void initPickView() {
        // The display order of these names fixes the index options1 that the listener passes to
        // MapUtil.openMap.
        String[] mapNames = new String[]{"高德地图", "腾讯地图", "百度地图"};
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A latitude or longitude of 0 counts as a missing location.
                if (shopBean == null || shopBean.getLocation_lat() == 0 || shopBean.getLocation_lng() == 0) {
                    toast("店铺暂无位置信息");
                    return;
                }
                // Failures from openMap are caught and reported with a toast instead of ending the
                // activity.
                try {
                    MapUtil.openMap(UserOrderDetailActivity.this, options1, shopBean.getLocation_lat(), shopBean.getLocation_lng(), shopBean.getRemark_address());
                } catch (Exception e) {
                    Log.e("obridor", "--- " + e.toString());
                    toast("未安装此地图");
                }
            }
        })
                .setDividerColor(getResources().getColor(R.color.deep_gold))
                .setDividerType(WheelView.DividerType.WRAP)
                .setTextColorCenter(0xFFFFFFFF)
                .setBgColor(getResources().getColor(R.color.bg_black))
                .setTitleBgColor(getResources().getColor(R.color.bg_black))
                .setCancelColor(0xFFFFFFFF)
                .setSubmitColor(getResources().getColor(R.color.login_gold))
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(15)
                .build();
        // Single-level picker, so only options1 carries a choice in the listener.
        pvOptions.setPicker(Arrays.asList(mapNames));
    }


    @Override
    public void onSuc(int requestCode, Object mData) {
        super.onSuc(requestCode, mData);
        switch (requestCode) {
            case DETAIL:// 获取订单详情
                // Replaces the whole order model with the reply converted through
                // ToolUtils.returnObj, then re-renders.
                orderBean = (OrderBean) ToolUtils.returnObj(mData, OrderBean.class);
                initView();
                break;
            case SHOP_DETAIL://店铺详情
                shopBean = (ShopBean) ToolUtils.returnObj(mData, ShopBean.class);
                // With no shop, the address block keeps its layout visibility and shopBean stays
                // null.
                if (shopBean == null)
                    return;
                rlAddress.setVisibility(View.VISIBLE);
                tvLoc.setText(shopBean.getAddress());
                tvAddressRemark.setText(shopBean.getRemark_address());
                break;
            case DEL:
                toast("删除成功");
                finish();
                break;
            case CANCEL:
                toast("取消成功");
                presenter.getOrderDetail(DETAIL, orderNo);
                break;
            case PAY:
                WXPayBean wxPayBean = (WXPayBean) ToolUtils.returnObj(mData, WXPayBean.class);
                // The extra string joins the order number and the total with '&', for example
                // order A1 gives "A1&" followed by the total of the last loaded orderBean.
                PayUtils.payWechat(this, wxPayBean,
                        orderNo + "&" + orderBean.getMoney_total()
                );
                break;

        }
    }

    /**
     * 更新View
     */
    private void initView() {
        if (orderBean == null)
            return;
        // Every status-dependent view is hidden first, so a re-render after a status change never
        // keeps buttons from the previous status.
        tvToPay.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvDel.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        imgOff.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        itemPayStyle.setVisibility(View.VISIBLE);
        // Stops any countdown from an earlier render so that repeated detail reloads cannot stack
        // timers.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        // Shop info is requested on each render; its reply arrives later through the SHOP_DETAIL
        // branch of onSuc.
        presenter.getShopInfo(SHOP_DETAIL, null, orderBean.getShop_no());

        // Status mapping: -1 to -4 cancelled with delete allowed, 0 awaiting payment, 1 or 2
        // awaiting verification, -5 or -6 refunded, and any other value shown as completed.
        if (orderBean.getStatus() == -1 || orderBean.getStatus() == -2 || orderBean.getStatus() == -3 || orderBean.getStatus() == -4) {
            tvState.setText("已取消");
            tvDel.setVisibility(View.VISIBLE);
        } else if (orderBean.getStatus() == 0) {
            tvToPay.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvState.setText("等待付款");
            // Converts the payment deadline string to epoch millis so it can be compared with the
            // clock.
            long timeMillis = DateUtil.getTimeMillis(orderBean.getDeadtime_pay());
            if (countTimer != null) {
                countTimer.cancel();
                countTimer = null;
            }
            // Only a future deadline starts the timer: with the deadline 15 minutes ahead it runs
            // 900000 ms and ticks every 1000 ms; a passed deadline leaves the remaining-time text
            // hidden.
            if (timeMillis > System.currentTimeMillis())
            countTimer = new CountDownTimer(timeMillis - System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText("剩余时间：" + DateUtil.timedateHour(millisUntilFinished));
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    // When the deadline passes, reloading the detail lets the server's new status
                    // replace the pay and cancel buttons.
                    presenter.getOrderDetail(DETAIL, orderNo);
                }
            }.start();
            // Unpaid orders hide the payment-method row.
            itemPayStyle.setVisibility(View.GONE);
        } else if (orderBean.getStatus() == 1 || orderBean.getStatus() == 2) {
            tvState.setText("待核销");
            tvTime.setVisibility(View.GONE);
            imgOff.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            //加载核销二维码
            Bitmap bitmap = CodeUtils.createQRCode(orderBean.getCode_verify_use(), 500,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            // The verification code is drawn as a 500-pixel QR code, with the launcher icon passed
            // as its logo, and shown in imgOff to be scanned.
            Glide.with(this).load(bitmap).into(imgOff);
        } else if (orderBean.getStatus() == -6 || orderBean.getStatus() == -5) {
            tvState.setText("已退款");
            tvDel.setVisibility(View.VISIBLE);
        } else {// 已完成
            tvState.setText("已完成");
        }


        // The goods list is rebuilt in place; a null or empty list from the order leaves it empty.
        orderGoods.clear();
        if (!CollectionUtil.isEmpty(orderBean.getWares_datas()))
            orderGoods.addAll(orderBean.getWares_datas());
        adapter.notifyDataSetChanged();

        tvShopName.setText(orderBean.getShop_name());
        // With no deduction only the cash amount shows; otherwise the coin count is appended, so
        // money_pay 20 with 5 coins shows "实付款：¥20+5鱼币".
        if (orderBean.getMoney_deduction() == 0) {
            itemMoney.rightText.setText(getString(R.string.dou_money, orderBean.getMoney_pay()));
            tvAllMoney.setText("实付款：¥" + orderBean.getMoney_pay());
        } else {
            itemMoney.rightText.setText(getString(R.string.dou_money, orderBean.getMoney_pay()) + "+" + orderBean.getUsed_coin_count() + "鱼币");
            tvAllMoney.setText("实付款：¥" + orderBean.getMoney_pay() + "+" + orderBean.getUsed_coin_count() + "鱼币");
        }
        itemId.rightText.setText(orderBean.getOrder_no());
        itemTime.rightText.setText(orderBean.getCreate_time());
        // Channel 1 maps to the first label, and every other value, including 0, maps to the
        // second.
        itemPayStyle.rightText.setText(orderBean.getChannel_payment() == 1 ? "微信" : "支付宝");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onTick and onFinish from touching views or the presenter after the
        // activity is destroyed.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_order_detail;
    }
}
