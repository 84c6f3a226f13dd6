/*
 * Exercises the buyer's order flows: the MyOrdersActivity list, the order detail with its pick-up
 * QR, preparing payment for a pending order when WeChat cannot finish it, a WeChat cancel
 * delivered to WXPayEntryActivity, and cancelling then deleting an order. setUp logs in through
 * FishBuyer. Tests that need a pending order create one with pendingOrder, which goes through the
 * app's own AppCallManage.addOrder. orderData re-reads an order's detail, so assertions check
 * server state by matching substrings of its JSON.
 */
package com.obridor.fish.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import com.obridor.fish.R;
import com.obridor.fish.base.http.AppCallManage;
import com.peldazo.diaoyu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.TreeMap;

import testsupport.FishBuyer;
import testsupport.Ui;

/** My orders and the pick-up QR, paying a pending order, cancelling and deleting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class OrderJobsTest {

    @Before
    public void setUp() {
        FishBuyer.start();
        FishBuyer.login("13900139000");
    }

    @After
    public void tearDown() {
        FishBuyer.unlocated();
    }

    /** A pending order of 尼龙鱼线 100米 ×1 (15.50), made through the app's own order call; its number. */
    private static String pendingOrder() {
        TreeMap<String, Object> specs = new TreeMap<>();
        specs.put("SP2003", 1);
        // The order data is treated as a JSON array of order numbers. With one order, a value such
        // as ["N1"] becomes N1 once the regex strips brackets and quotes; with several orders the
        // numbers would stay comma-joined.
        String nos = FishBuyer.data(AppCallManage.addOrder(specs, "0", "0"));
        return nos.replaceAll("[\\[\\]\"]", "");
    }

    private static String orderData(String no) {
        return FishBuyer.data(AppCallManage.getOrderDetail(no));
    }

    @Test
    public void myOrdersAndThePickUpQr() {
        Ui.launch(MyOrdersActivity.class);
        // The assertion message dumps every text on screen, so a timeout shows what was actually
        // displayed.
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("待核销") && Ui.shows("已完成")));
        FishBuyer.tapRow("¥128.00");
        Activity detail = Ui.next();
        assertTrue(detail instanceof UserOrderDetailActivity);
        // Tapping the ¥128.00 row must pass that order's number to the detail screen as the
        // orderNo extra.
        assertEquals("O202405100001", detail.getIntent().getStringExtra("orderNo"));
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("到店出示二维码提货") && Ui.shows("东长安街1号")));
        // A paid order awaiting pick-up shows the QR image and a cancel action, but no pay button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_off).getVisibility());
        assertTrue(Ui.shows("取消订单"));
        assertFalse(Ui.shows("去支付"));
    }

    @Test
    public void noPendingOrdersSaysSo() {
        Ui.launch(MyOrdersActivity.class);
        FishBuyer.tapRow("待付款");
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("暂无订单~")));
    }

    @Test
    public void payingAPendingOrderWithoutWeChatLeavesItPending() {
        String no = pendingOrder();
        Ui.launch(MyOrdersActivity.class);
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("等待付款")));
        FishBuyer.tapRow("去支付");
        // The wait gives the pay call time to reach the server; the assertions that follow check
        // the result.
        Ui.waitFor(() -> orderData(no).contains("\"pay_no\""));
        String order = orderData(no);
        // Preparing payment gives the order a pay number starting with P. Status 0 shows it is
        // still unpaid, because WeChat never confirms.
        assertTrue(order, order.contains("\"status\":0"));
        assertTrue(order, order.contains("\"pay_no\":\"P"));
    }

    @Test
    public void weChatCancelSaysSoAndTheOrderStaysPending() {
        String no = pendingOrder();
        PayResp resp = new PayResp();
        // -2 is the WeChat SDK's user-cancel code. extData carries the order number in brackets
        // and the amount 15.5 after an ampersand.
        resp.errCode = -2;
        resp.extData = "[" + no + "]&15.5";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Adds the SDK's message token, so the bundle has the form of a WeChat callback.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = Ui.app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // WeChat answers the app through its SDK channel, under its own package name
        MMessageActV2.send(new ContextWrapper(Ui.app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Activity entry = Ui.next();
        assertTrue(entry instanceof WXPayEntryActivity);
        assertEquals("支付被取消", ShadowToast.getTextOfLatestToast());
        // The entry screen finishes after the cancel toast. Status 0 confirms that the cancel
        // changed nothing on the server.
        assertTrue(entry.isFinishing());
        assertTrue(orderData(no).contains("\"status\":0"));
    }

    @Test
    public void cancelThenDeleteAnOrder() {
        String no = pendingOrder();
        Ui.launch(MyOrdersActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.shows("等待付款")));
        FishBuyer.tapRow("取消订单");
        // The confirmation dialog appears on the tap itself, so it is read without waiting.
        assertTrue(Ui.shows("确定取消此订单吗？取消订单后货款退回微信"));
        Ui.tap("确定");
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> FishBuyer.onScreen("已取消") != null));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertNull(FishBuyer.onScreen("去支付"));
        // -1 is the cancelled status. The same row then offers 删除订单, which the next step uses.
        assertTrue(orderData(no).contains("\"status\":-1"));
        FishBuyer.tapRow("删除订单");
        assertTrue(Ui.shows("确定删除此订单吗？"));
        Ui.tap("确定");
        // Deletion is confirmed when the cancelled row disappears from the list, followed by the
        // success toast.
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> FishBuyer.onScreen("已取消") == null));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
