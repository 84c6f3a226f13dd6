/*
 * Robolectric tests of MainActivity's 联盟 tab from a buyer's side: nearby shops and factories,
 * nearby posts and a goods search across shops, each ending on the screen the tap opens. Every
 * test starts with FishBuyer.start and ends with FishBuyer.unlocated; tests that need results call
 * FishBuyer.located before opening the tab, and the one that doesn't expects the location
 * permission prompt instead.
 */
package com.obridor.fish.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.obridor.fish.R;
import com.obridor.fish.main.activity.MainActivity;
import com.obridor.fish.shop.activity.AnnouncementActivity;
import com.obridor.fish.shop.activity.SearchActivity;
import com.obridor.fish.shop.activity.ShopHomeActivity;
import com.obridor.fish.shop.activity.factory.FactoryHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.FishBuyer;
import testsupport.Ui;

/** Nearby shops, nearby posts, searching goods across shops: from the main screen's 联盟 tab. */
@RunWith(RobolectricTestRunner.class)
public class UnionJobsTest {

    /**
     * Runs before each test, so every test begins from the same buyer setup.
     */
    @Before
    public void setUp() {
        FishBuyer.start();
    }

    /**
     * Undoes any FishBuyer.located after each test, so a location set in one test does not reach
     * the next, such as withoutLocationNothingLoads.
     */
    @After
    public void tearDown() {
        FishBuyer.unlocated();
    }

    /**
     * Launching MainActivity and tapping 联盟 is the path every test takes to the tab.
     */
    private static void unionTab() {
        Ui.launch(MainActivity.class);
        Ui.tap("联盟");
    }

    @Test
    public void nearbyShopsOpenTheShopPage() {
        FishBuyer.located();
        unionTab();
        // The failure message is the screen's texts as the assert begins, since it is evaluated
        // before waitFor runs.
        assertTrue(String.valueOf(Ui.texts()), Ui.waitFor(() -> Ui.shows("老王渔具店")));
        assertTrue(String.valueOf(Ui.texts()), Ui.shows("414m"));
        // The shop row is found by its address line; the page it opens is expected to be for shop
        // S2001.
        FishBuyer.tapRow("北京市 北京市 东城区");
        Activity shop = Ui.next();
        assertTrue(shop instanceof ShopHomeActivity);
        assertEquals("S2001", shop.getIntent().getStringExtra("shopId"));
    }

    @Test
    public void factoriesOpenTheFactoryPage() {
        FishBuyer.located();
        unionTab();
        FishBuyer.tapRow("厂家");
        assertTrue(String.valueOf(Ui.texts()), Ui.waitFor(() -> Ui.shows("阿强饵料厂")));
        FishBuyer.tapRow("阿强饵料厂");
        assertTrue(Ui.next() instanceof FactoryHomeActivity);
    }

    @Test
    public void withoutLocationNothingLoads() {
        // No located call here, so the tab shows the permission prompt; after 取消 and an idle the
        // shop list stays empty.
        unionTab();
        assertTrue(String.valueOf(Ui.texts()), Ui.shows("需要位置信息权限"));
        Ui.tap("取消");
        Ui.idle();
        assertFalse(Ui.shows("老王渔具店"));
    }

    @Test
    public void nearbyPostsOpenAllPosts() {
        FishBuyer.located();
        unionTab();
        assertTrue(String.valueOf(Ui.texts()), Ui.waitFor(() -> Ui.shows("周末路亚体验活动报名中")));
        FishBuyer.tapRow("附近动态");
        Activity posts = Ui.next();
        assertTrue(posts instanceof AnnouncementActivity);
        // The tab hands the latitude on as the string "39.905", not as a number.
        assertEquals("39.905", posts.getIntent().getStringExtra("latitude"));
        assertTrue(String.valueOf(Ui.texts()), Ui.waitFor(() -> Ui.shows("新到一批光威鱼竿，欢迎到店选购")));
    }

    @Test
    public void searchGoodsAcrossShops() {
        FishBuyer.located();
        unionTab();
        FishBuyer.tapRow("搜索商品");
        Activity search = Ui.next();
        assertTrue(search instanceof SearchActivity);
        ((EditText) search.findViewById(R.id.ed_search)).setText("鱼竿");
        Ui.tap("搜索");
        assertTrue(String.valueOf(Ui.texts()), Ui.waitFor(() -> Ui.shows("￥168.0"))); // 碳素鱼竿's dearest spec
        FishBuyer.tapRow("北京市 北京市 东城区");
        assertTrue(Ui.next() instanceof ShopHomeActivity);
    }

    @Test
    public void searchWithoutHitsSaysSo() {
        FishBuyer.located();
        unionTab();
        FishBuyer.tapRow("搜索商品");
        Activity search = Ui.next();
        ((EditText) search.findViewById(R.id.ed_search)).setText("潜水艇");
        Ui.tap("搜索");
        assertTrue(String.valueOf(Ui.texts()), Ui.waitFor(() -> Ui.shows("暂无商品~")));
    }
}
