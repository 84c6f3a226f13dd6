/*
 * Walks the buyer side of the shop: the shop home page with its discount zones and in-shop search,
 * shop posts, a factory page's bind request, goods details, the cart, and both ways to check out.
 * setUp starts FishBuyer and sets a location, and tearDown clears it. shop opens ShopHomeActivity
 * by its shopId extra and waits for the shop's text. goods builds on shop by switching to the 9折
 * zone and opening an item. orders parses the server's order page through AppCallManage and Gson.
 * Assertions combine on-screen texts with server data read back through the same API calls the app
 * makes.
 */
package com.obridor.fish.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppCallManage;
import com.obridor.fish.order.activity.ConfirmOrderActivity;
import com.obridor.fish.order.activity.ConfirmOrderCartActivity;
import com.obridor.fish.order.activity.ToPayActivity;
import com.obridor.fish.order.bean.OrderBean;
import com.obridor.fish.mine.activity.LoginPhoneActivity;
import com.obridor.fish.shop.activity.factory.FactoryHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.FishBuyer;
import testsupport.Ui;

/** Shop posts, the shop page, the factory page, goods details, the cart, buying now, the cart checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ShopJobsTest {

    @Before
    public void setUp() {
        FishBuyer.start();
        FishBuyer.located();
    }

    @After
    public void tearDown() {
        FishBuyer.unlocated();
    }

    private static Activity shop(String shopNo) {
        Activity a = Ui.launch(ShopHomeActivity.class, new Intent(Ui.app(), ShopHomeActivity.class).putExtra("shopId", shopNo));
        // Either text proves the shop's data has arrived. If neither ever appears, the message
        // dump shows what was on screen.
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("二十年老店") || Ui.shows("东长安街1号")));
        return a;
    }

    /** Opens a goods item of 老王渔具店 (9折 zone) as its shop page does. */
    private static Activity goods(String title) {
        shop("S2001");
        // 碳素鱼竿 is listed only after switching to the 9折 zone, as shopPageZonesAndSearchInside
        // checks, so goods switches zone before looking for the title.
        Ui.tap("9折");
        assertTrue(Ui.waitFor(() -> Ui.shows(title)));
        FishBuyer.tapRow(title);
        Activity detail = Ui.next();
        assertTrue(detail instanceof GoodsDetailActivity);
        // 已售 appears only once the detail's data has loaded, so later taps land on a filled
        // screen.
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("已售")));
        return detail;
    }

    private static List<OrderBean> orders(int status) {
        // Requests page 1 of the given status with a null third argument and parses the data as a
        // PageBean. The anonymous TypeToken keeps the generic type that Gson would otherwise lose
        // to erasure.
        PageBean<OrderBean> page = ToolUtils.returnObj(FishBuyer.data(AppCallManage.getOrders(status, 1, null)),
                new TypeToken<PageBean<OrderBean>>() {
                }.getType());
        return page.getOrder_datas();
    }

    @Test
    public void shopPageZonesAndSearchInside() {
        Activity home = shop("S2001");
        assertTrue(Ui.waitFor(() -> Ui.shows("尼龙鱼线 100米")));
        // The default zone lists 尼龙鱼线 but not 碳素鱼竿, which only the 9折 zone shows.
        assertFalse(Ui.shows("碳素鱼竿"));
        Ui.tap("9折");
        assertTrue(Ui.waitFor(() -> Ui.shows("碳素鱼竿")));
        home.findViewById(R.id.img_search).performClick();
        Activity search = Ui.next();
        assertTrue(search instanceof SearchGoodsActivity);
        assertTrue(Ui.waitFor(() -> Ui.shows("鲫鱼饵料 500克")));
        ((EditText) search.findViewById(R.id.ed_search)).setText("鱼线");
        Ui.tap("搜索");
        // Both conditions must hold together, which shows the search filtered the list rather than
        // only adding the match.
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("尼龙鱼线 100米") && !Ui.shows("鲫鱼饵料 500克")));
    }

    @Test
    public void shopPostsOpenFromTheShopPage() {
        shop("S2001");
        assertTrue(Ui.waitFor(() -> Ui.shows("新到一批光威鱼竿，欢迎到店选购")));
        FishBuyer.tapRow("店铺动态");
        Activity posts = Ui.next();
        assertTrue(posts instanceof ShopAnnouncementActivity);
        assertTrue(Ui.waitFor(() -> Ui.shows("新到一批光威鱼竿，欢迎到店选购")));
        assertFalse(Ui.shows("周末路亚体验活动报名中"));
        posts.findViewById(R.id.iv_share).performClick(); // the post has a picture, fetched first
        posts.finish(); // left before it arrives: no share dialog over a closed screen
        // The condition is never true, so this simply lets three seconds pass for the picture
        // request to finish before checking that no share dialog appeared.
        stub.server.Wait.until(() -> false, 3000);
        assertFalse(Ui.shows("微信好友"));
    }

    @Test
    public void factoryPageAsksToBindMyShop() {
        FishBuyer.login("13700137000");
        FishBuyer.data(AppCallManage.shopApplyOperation(3, -1)); // the factory turns down 河边小李渔具's earlier request
        FishBuyer.login("13900139000");
        Ui.launch(FactoryHomeActivity.class, new Intent(Ui.app(), FactoryHomeActivity.class).putExtra("shopNo", "F3001"));
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("线下店铺共2家") && Ui.shows("绑定")));
        Ui.tap("绑定");
        assertTrue(Ui.shows("是否申请绑定"));
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> Ui.shows("申请中")));
        Ui.launch(FactoryHomeActivity.class, new Intent(Ui.app(), FactoryHomeActivity.class).putExtra("shopNo", "F3001"));
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("申请中")));
        // After the request the button reads 申请中. Even on a freshly opened page it is not
        // clickable, so a second request cannot be sent from it.
        assertFalse(Ui.byText("申请中").isClickable());
    }

    @Test
    public void goodsDetailsShowTheItem() {
        goods("碳素鱼竿");
        assertTrue(Ui.texts().toString(), Ui.shows("¥128.00起") && Ui.shows("已售 6件") && Ui.shows("高碳素超轻超硬"));
        Ui.tap("请选择规格");
        // The spec row shows a stock of 10, which cartCountStaysWithinOneAndStock relies on as the
        // upper bound.
        assertTrue(Ui.shows("4.5米    库存 10"));
    }

    @Test
    public void serviceShowsTheContactsAndCopiesTheWeChatId() {
        goods("碳素鱼竿");
        Ui.tap("客服");
        assertTrue(Ui.shows("联系电话：13800138000"));
        Ui.byText("微信号：laowang_fish").performLongClick();
        // The long click's copy and toast are posted to the looper, so it is idled before they are
        // read.
        Ui.idle();
        assertEquals("微信号已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) Ui.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("laowang_fish", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void addToCart() {
        FishBuyer.login("13700137000");
        goods("碳素鱼竿");
        Ui.tap("加入购物车");
        // Choosing the spec and tapping + once takes the count from 1 to 2, which the cart must
        // then hold for SP2002.
        Ui.tap("4.5米    库存 10");
        Ui.tap("+");
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast())));
        String cart = FishBuyer.data(AppCallManage.getCartList());
        assertTrue(cart, cart.contains("\"spec_no\":\"SP2002\"") && cart.contains("\"count\":2"));
    }

    @Test
    public void cartCountStaysWithinOneAndStock() {
        FishBuyer.login("13700137000");
        goods("碳素鱼竿");
        Ui.tap("加入购物车");
        // Minus at the starting count of 1 is refused with a toast.
        Ui.tap("-");
        assertEquals("已减到最小数量了", ShadowToast.getTextOfLatestToast());
        Ui.tap("4.5米    库存 10");
        // Starting from 1, nine taps reach the stock of 10. The tenth tap is refused, so its toast
        // is the latest one.
        for (int i = 0; i < 10; i++) {
            Ui.tap("+");
        }
        assertEquals("已加到最大数量了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutBuyingAsksToLogIn() {
        goods("碳素鱼竿");
        Ui.tap("立即购买");
        assertTrue(Ui.next() instanceof LoginPhoneActivity);
    }

    @Test
    public void buyNowLeavesTheOrderPending() {
        FishBuyer.login("13900139000");
        goods("碳素鱼竿");
        Ui.tap("立即购买");
        Ui.tap("确定");
        Activity confirm = Ui.next();
        assertTrue(confirm instanceof ConfirmOrderActivity);
        // 128 − 30 coins × 0.1 − the 5.00 coupon balance
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("实付款：¥120.00+30.0鱼币+5.00消费券")));
        Ui.tap("到店自取");
        Ui.tap("支付");
        assertTrue(Ui.waitFor(() -> confirm.isFinishing()));
        assertTrue(Ui.next() instanceof ToPayActivity);
        // The pay screen shows the cash part as 120.0, without the confirm screen's second
        // decimal.
        assertTrue(Ui.shows("¥120.0"));
        Ui.tap("立即支付"); // applyPayment prepares it; WeChat is not installed, so nothing is paid
        // Preparing payment adds a pay_no to the pending order, so its appearance shows the pay
        // call reached the server.
        assertTrue(Ui.waitFor(() -> FishBuyer.data(AppCallManage.getOrders(0, 1, null)).contains("\"pay_no\"")));
        List<OrderBean> pending = orders(0);
        assertEquals(1, pending.size());
        // The pending order charges only the cash part, 120.0, not the 128 list price.
        assertEquals(120.0, pending.get(0).getMoney_pay(), 0.001);
        assertTrue(FishBuyer.data(AppCallManage.getGoodsDetail("W2001")).contains("\"count_stock\":19,")); // 3.6米 had 20
    }

    @Test
    public void cartCheckout() {
        FishBuyer.login("13900139000");
        Ui.launch(CartActivity.class);
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("尼龙鱼线 100米")));
        Ui.tap("结算");
        // Checkout with nothing ticked is refused before any screen opens.
        assertEquals("请选择要支付的商品", ShadowToast.getTextOfLatestToast());
        CheckBox cb = (CheckBox) Ui.byText("选择");
        // The box is pressed and then clicked, like a finger tap on the item's 选择 box.
        cb.setPressed(true);
        cb.performClick();
        Ui.idle();
        // With the one item ticked, the total reads ¥31.00.
        assertTrue(Ui.texts().toString(), Ui.shows("¥31.00"));
        Ui.tap("结算");
        assertTrue(Ui.next() instanceof ConfirmOrderCartActivity);
        // 31 − 30 coins × 0.1 − the 5.00 coupon balance
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("¥23.00+30.0鱼币+5.00消费券")));
        Ui.tap("支付");
        assertTrue(Ui.waitFor(() -> Ui.next() instanceof ToPayActivity));
        // Paying from the cart empties it on the server, and the new pending order charges 23.0.
        assertEquals("[]", FishBuyer.data(AppCallManage.getCartList()));
        assertEquals(23.0, orders(0).get(0).getMoney_pay(), 0.001);
    }

    @Test
    public void cartDeletesTickedItemsInManageMode() {
        FishBuyer.login("13900139000");
        Ui.launch(CartActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.shows("尼龙鱼线 100米")));
        Ui.tap("管理");
        Ui.tap("删除");
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        CheckBox cb = (CheckBox) Ui.byText("选择");
        cb.setPressed(true);
        cb.performClick();
        Ui.tap("删除");
        // Deleting the only item listed leaves the empty-cart text, and the server's cart is an
        // empty array.
        assertTrue(Ui.texts().toString(), Ui.waitFor(() -> Ui.shows("什么都没有~")));
        assertEquals("[]", FishBuyer.data(AppCallManage.getCartList()));
    }
}
