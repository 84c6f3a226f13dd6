/*
 * Drives the coupon detail screen under Robolectric for three logged-in phone numbers. The tests
 * check its income list, its sort spinner, a drill-down into one fishing spot, and the spending
 * list whose rows open an order. Each test logs in, launches CouponDetailActivity through Ui,
 * waits for the expected texts, and follows a tapped row to the activity it starts.
 * FishBuyer.start runs before each test and FishBuyer.unlocated after it.
 */
package com.obridor.fish.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.obridor.fish.R;
import com.obridor.fish.order.activity.UserOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.FishBuyer;
import testsupport.Ui;

/** Coupon (消费券) income from my fishing spots and spending on orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CouponJobsTest {

    @Before
    public void setUp() {
        FishBuyer.start();
    }

    @After
    public void tearDown() {
        FishBuyer.unlocated();
    }

    @Test
    public void couponIncomeOfMySpots() {
        FishBuyer.login("13800138000");
        Activity coupons = Ui.launch(CouponDetailActivity.class);
        // The failure message is the screen's current text list, so a timeout shows what was
        // displayed instead.
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("密云水库北岸钓点") && Ui.shows("￥12.5")));
        assertTrue(Ui.shows("￥0.50"));
        ((Spinner) coupons.findViewById(R.id.sortSpinner)).setSelection(1);
        // The spinner's selection is delivered later, so the screen is idled before its text is
        // read.
        Ui.idle();
        assertTrue(Ui.shows("按播放量排序"));
        FishBuyer.tapRow("密云水库北岸钓点");
        Activity spot = Ui.next();
        assertTrue(spot instanceof CouponFishSpotActivity);
        // The spot screen loads asynchronously, so both texts are polled for.
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("2024-05-03") && Ui.shows("0.2元")));
    }

    @Test
    public void couponSpendingOpensTheOrder() {
        FishBuyer.login("13900139000");
        Ui.launch(CouponDetailActivity.class);
        // Tapping the 支出 row switches the list to spending.
        FishBuyer.tapRow("支出");
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("订单号：O202405080002")));
        assertTrue(Ui.shows("￥2.00"));
        FishBuyer.tapRow("订单号：O202405080002");
        Activity order = Ui.next();
        assertTrue(order instanceof UserOrderDetailActivity);
        // The tapped row's order number reaches the order screen as the "orderNo" extra.
        assertEquals("O202405080002", order.getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void noSpotsNoIncome() {
        FishBuyer.login("13700137000");
        Ui.launch(CouponDetailActivity.class);
        // For the third account only the empty-state text is checked.
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("暂无收益")));
    }
}
