package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.factory.FragmentFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

import stub.server.State;
import testsupport.Ui;

/** Diaoyu shopping as a buyer: shops, goods, buying, addresses, reviews, orders, refunds, evaluating. */
@RunWith(RobolectricTestRunner.class)
public class ShopBuyJobsTest {

    @Before
    public void setUp() {
        Ui.server();
        // FragmentFactory keeps each tab's fragment for the life of the process; every test is a fresh start.
        ReflectionHelpers.<SparseArrayCompat<?>>getStaticField(FragmentFactory.class, "cacheUserOrderFragment").clear();
    }

    private static void see(String text) {
        assertTrue("no '" + text + "' in " + Ui.texts(), Ui.waitFor(() -> Ui.shows(text)));
    }

    /** Logs member 2 (13900139000, the seed's buyer) in the way LoginActivity stores it. */
    private static void buyer() {
        BaseApp.getModel().setLogin(true);
        BaseApp.getModel().setIds("2");
        BaseApp.getModel().setUserPhone("13900139000");
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    private static View rowView(String text) {
        View v = Ui.byText(text);
        assertTrue("no '" + text + "' in " + Ui.texts(), v != null);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void tapRow(String text) {
        rowView(text).performClick();
        Ui.idle();
    }

    private static void toasted(String text) {
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static Activity product(String id) {
        Bundle b = new Bundle();
        b.putString("productId", id);
        Activity a = Ui.launch(GoodDetailActivity.class, new Intent(Ui.app(), GoodDetailActivity.class).putExtras(b));
        Ui.waitFor(() -> a.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Taps the text as a finger would: the click goes to its nearest clickable view. */
    private static void press(String text) {
        View v = Ui.byText(text);
        assertTrue("no '" + text + "' in " + Ui.texts(), v != null);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Ui.idle();
    }

    /** Starts the screen the app asked for last, keeping its controller to take it through its life later. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> nextScreen() throws Exception {
        Intent intent = shadowOf(Ui.app()).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> c = (ActivityController<Activity>) Robolectric.buildActivity(type, intent).setup();
        Ui.idle();
        return c;
    }

    /** Back on a screen after the one above it finished: it pauses and resumes as on a device. */
    private static void back(ActivityController<?> c) {
        c.pause().resume();
        Ui.idle();
    }

    /** The view with the id in the top-most window that has it (dialogs and layers included). */
    private static View view(int id) {
        List<View> roots = Ui.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** A record of the stub server's state, e.g. record("orders", "1"), to check what the app did or set what the other side did. */
    private static JsonObject record(String list, String id) {
        return ReflectionHelpers.callStaticMethod(State.class, "find", ClassParameter.from(String.class, "dy_" + list),
                ClassParameter.from(String.class, "id"), ClassParameter.from(String.class, id));
    }

    private static JsonArray records(String list) {
        return ReflectionHelpers.callStaticMethod(State.class, "list", ClassParameter.from(String.class, "dy_" + list));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Ui.idle();
    }

    /** The shop list (home ll_shop) → a shop's window → a product's page. */
    @Test
    public void browseShopsAndGoods() {
        Ui.launch(ShopListActivity.class);
        see("老王渔具店");
        tapRow("老王渔具店");
        Ui.next();
        see("钓鱼老王的商品橱窗");
        see("专营鱼竿鱼线");
        see("碳素鱼竿 3.6米");
        rowView("碳素鱼竿 3.6米").findViewById(R.id.iv_headPic).performClick();
        Ui.next();
        see("¥ 128.00");
        see("月售：5");
    }

    /** ✗: the shop has no service phone. */
    @Test
    public void noShopPhone() {
        record("stores", "1").addProperty("tel", "");
        Activity detail = product("1");
        click(detail, R.id.btn_custom);
        toasted("客服电话暂未开通");
    }

    /** A product's buy sheet (first spec, 1 piece) → confirm the order → pay by Alipay, which answers unpaid. */
    @Test
    public void buyNowAndPay() {
        buyer();
        int orders = records("orders").size();
        Activity detail = product("1");
        click(detail, R.id.btn_buy);
        Ui.tap("购买");
        Ui.next();
        see("收货人：李小河 13900139000");
        see("合计：¥138.0");
        Ui.tap("提交订单");
        Activity pay = Ui.next();
        see("￥138.00");
        click(pay, R.id.iv_zfb);
        click(pay, R.id.bt_ok);
        toasted("支付失败，可在我的订单中继续支付");
        assertEquals(orders + 1, records("orders").size());
        JsonObject order = records("orders").get(orders).getAsJsonObject();
        assertEquals(1, order.get("order_status").getAsInt());
        assertEquals(138.0, order.get("orders_total").getAsDouble(), 0.001);
        assertEquals("19", record("products", "1").getAsJsonArray("specs").get(0).getAsJsonObject().get("store_count").getAsString());
    }

    /** ✗: the sheet refuses 0 pieces and buying with no spec chosen. */
    @Test
    public void buySheetMistakes() {
        buyer();
        Activity detail = product("1");
        click(detail, R.id.btn_buy);
        view(R.id.iv_minus).performClick();
        toasted("购买数量不能为0");
        press("3.6米");
        Ui.tap("购买");
        toasted("请选择规格");
        assertEquals(null, shadowOf(Ui.app()).getNextStartedActivity());
    }

    /** ✗: a buyer with no address is told to set one; paying needs an address, and WeChat Pay needs WeChat. */
    @Test
    public void payNeedsAddressAndMethod() {
        BaseApp.getModel().setLogin(true);
        BaseApp.getModel().setIds("3");
        Bundle b = new Bundle();
        b.putString("num", "1");
        b.putString("specsId", "3");
        Ui.launch(ConfirmBuyActivity.class, new Intent(Ui.app(), ConfirmBuyActivity.class).putExtras(b));
        see("请设置收货地址");
        Ui.tap("提交订单");
        Activity pay = Ui.next();
        click(pay, R.id.bt_ok);
        toasted("请先添加收货地址");
        buyer();
        Ui.launch(ConfirmBuyActivity.class, new Intent(Ui.app(), ConfirmBuyActivity.class).putExtras(b));
        see("收货人：李小河 13900139000");
        Ui.tap("提交订单");
        pay = Ui.next();
        click(pay, R.id.bt_ok);
        toasted("请先安装微信");
        assertEquals(3, records("orders").size());
    }

    /** From the order's address row: the address list → add one (region from the picker) → choose it for the order; 返回 from a list that did not load. */
    @Test
    public void deliveryAddresses() throws Exception {
        buyer();
        Bundle b = new Bundle();
        b.putString("num", "1");
        b.putString("specsId", "3");
        Activity confirm = Ui.launch(ConfirmBuyActivity.class, new Intent(Ui.app(), ConfirmBuyActivity.class).putExtras(b));
        see("收货人：李小河 13900139000");
        press("选择收货地址");
        Intent toList = shadowOf(Ui.app()).peekNextStartedActivity();
        ActivityController<Activity> listScreen = nextScreen();
        Activity list = listScreen.get();
        see("朝阳公园南路1号");
        Ui.tap("添加新地址");
        Activity add = Ui.next();
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_tel)).setText("13800000000");
        ((EditText) add.findViewById(R.id.et_address)).setText("长安街8号");
        Ui.waitFor(() -> ReflectionHelpers.<Boolean>getField(add, "isLoaded"));
        click(add, R.id.miv_area);
        Ui.tap("确定");
        Ui.tap("保存");
        toasted("添加成功");
        assertTrue(add.isFinishing());
        back(listScreen);
        see("李四 13800000000");
        tapRow("李四 13800000000");
        click(list, R.id.iv_back);
        shadowOf(confirm).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        see("收货人：李四 13800000000");
        see("收货地址：北京市 北京市 东城区长安街8号");
        BaseApp.getModel().setIds("99"); // the list fails to load; 返回 still leaves
        Activity failed = Ui.launch(AddrActivity.class);
        click(failed, R.id.iv_back);
        assertTrue(failed.isFinishing());
    }

    /** ✗ and edit: an address with its name cleared is refused; corrected, it is saved. */
    @Test
    public void editAddress() {
        buyer();
        Bundle b = new Bundle();
        b.putString("addressId", "1");
        Activity edit = Ui.launch(EditAdsActivity.class, new Intent(Ui.app(), EditAdsActivity.class).putExtras(b));
        EditText name = edit.findViewById(R.id.et_name);
        Ui.waitFor(() -> name.getText().length() > 0);
        assertEquals("李小河", name.getText().toString());
        name.setText(" ");
        Ui.tap("保存");
        toasted("名称不能为空");
        name.setText("李大河");
        Ui.tap("保存");
        toasted("添加成功");
        assertEquals("李大河", record("addresses", "1").get("trueName").getAsString());
    }

    /** Collecting goods: a product collected from its page; the collection's goods tab lists it and opens it again. */
    @Test
    public void collectAProductAndBrowseIt() {
        buyer();
        Activity page = product("2");
        click(page, R.id.iv_collect);
        toasted("收藏成功");
        Ui.launch(CollectActivity.class);
        press("商品");
        see("鱼线 100米");
        see("碳素鱼竿 3.6米");
        tapRow("鱼线 100米");
        assertEquals("2", shadowOf(Ui.app()).getNextStartedActivity().getExtras().getString("productId"));
    }

    /** A product's page → more reviews → the review tabs with their counts and the reviews (a review opens nothing). */
    @Test
    public void productReviews() {
        product("1");
        see("竿子很轻，手感好");
        press("查看更多");
        Ui.next();
        see("好评 1");
        see("竿子很轻，手感好");
        tapRow("竿子很轻，手感好");
        assertEquals(null, shadowOf(Ui.app()).getNextStartedActivity());
    }

    /** My orders (MoreActivity miv_order): the paid order waits for pickup; its QR code, then its details. */
    @Test
    public void myOrdersAndQrCode() {
        buyer();
        Ui.launch(UserOMActivity.class);
        see("买家已付款");
        rowView("买家已付款").findViewById(R.id.tv_confirm).performClick();
        Ui.idle();
        ImageView qr = (ImageView) Ui.byText("确定").getRootView().findViewById(R.id.iv_icon);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        Ui.tap("确定");
        tapRow("买家已付款");
        Ui.next();
        see("收货人：李小河 13900139000");
        assertTrue(Ui.waitFor(() -> ((ImageView) view(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable));
    }

    /** A paid order's refund → the reason from the list → applied; the refund tab shows it waiting, with its details. */
    @Test
    public void refund() {
        buyer();
        ActivityController<UserOMActivity> orders = Robolectric.buildActivity(UserOMActivity.class).setup();
        see("买家已付款");
        rowView("买家已付款").findViewById(R.id.tv_tuikuan).performClick();
        Ui.idle();
        see("确定退款？");
        press("确定");
        Activity apply = Ui.next();
        see("碳素鱼竿 3.6米");
        click(apply, R.id.miv_reason);
        press("确定");
        click(apply, R.id.bt_next);
        toasted("申请退货成功");
        assertEquals(1, record("orders", "1").get("refund_status").getAsInt());
        back(orders);
        press("退款/售后");
        see("等待商家处理");
        tapRow("等待商家处理");
        Ui.next();
        see("拍错/不想要");
        see("收货人：王大海 13800138000");
    }

    /** ✗ and the return: no reason is refused; once the shop agrees to a return, the buyer fills in the courier. */
    @Test
    public void refundReasonAndReturnCourier() {
        buyer();
        Bundle b = new Bundle();
        b.putString("orderId", "1");
        b.putInt("type", 1);
        Activity apply = Ui.launch(ApplyRefundActivity.class, new Intent(Ui.app(), ApplyRefundActivity.class).putExtras(b));
        see("碳素鱼竿 3.6米");
        click(apply, R.id.bt_next);
        toasted("请选择退款原因");
        JsonObject order = record("orders", "1");
        for (String[] kv : new String[][]{{"order_status", "6"}, {"refund_status", "2"}, {"refund_type", "2"}}) {
            order.addProperty(kv[0], Integer.parseInt(kv[1]));
        }
        Ui.launch(UserOMActivity.class);
        press("退款/售后");
        see("商家同意退款");
        rowView("商家同意退款").findViewById(R.id.tv_tuihuo).performClick();
        Activity fill = Ui.next();
        click(fill, R.id.btn_ok);
        toasted("请选择快递公司");
        ((EditText) fill.findViewById(R.id.et_express)).setText("顺丰速运");
        ((EditText) fill.findViewById(R.id.et_num)).setText("SF0001");
        click(fill, R.id.btn_ok);
        toasted("填写完成，请等待商家收到货后退款");
        assertEquals("SF0001", order.get("refund_courier_number").getAsString());
    }

    /** An order to evaluate (待评价) → five stars and a few words → the review is on the product. */
    @Test
    public void evaluate() {
        buyer();
        Ui.launch(UserOMActivity.class);
        press("待评价");
        see("买家已收货");
        rowView("买家已收货").findViewById(R.id.tv_evaluate).performClick();
        Activity eval = Ui.next();
        see("碳素鱼竿 3.6米");
        click(eval, R.id.btn_ok);
        toasted("请对商品进行评分");
        ((SimpleRatingBar) eval.findViewById(R.id.ratingbar)).setRating(5);
        ((EditText) eval.findViewById(R.id.et_sth)).setText("很好用");
        click(eval, R.id.btn_ok);
        toasted("评价完成");
        assertEquals(5, record("orders", "3").get("order_status").getAsInt());
        product("1");
        see("很好用");
    }
}
