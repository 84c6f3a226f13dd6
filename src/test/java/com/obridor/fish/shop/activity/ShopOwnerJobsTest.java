package com.obridor.fish.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureActivity;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.fish.R;
import com.obridor.fish.main.activity.MainActivity;
import com.obridor.fish.order.activity.ShopOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.io.FileOutputStream;

import testsupport.Owner;
import testsupport.Ui;

/** Fish shop owners' jobs F41–F51, F55 from the drawer's 商家入驻 and 我的渔具店, and the mistakes their code checks. */
@RunWith(RobolectricTestRunner.class)
public class ShopOwnerJobsTest {

    /** F41: 商家入驻 → 厂家 → three photos, agreement ticked → 提交; asking again finds it pending. */
    @Test
    public void applyToOpenAFactory() {
        Owner.login("13800138000");
        Owner.gallery(1);
        MainActivity main = Ui.launch(MainActivity.class);
        Owner.click(main, R.id.tv_shop_join);
        assertTrue(Ui.waitFor(() -> shadowOf(Ui.app()).peekNextStartedActivity() != null));
        Activity choose = Ui.next();
        ((RadioButton) choose.findViewById(R.id.rb_factory)).setChecked(true);
        Owner.click(choose, R.id.tv_sure);
        Activity auth = Ui.next();
        assertTrue(Ui.shows("厂家认证"));
        for (int id : new int[]{R.id.img_front, R.id.img_back, R.id.img_license}) {
            Owner.click(auth, id);
            Owner.pick(1);
        }
        ((CheckBox) auth.findViewById(R.id.cb)).setChecked(true);
        Owner.click(auth, R.id.tv_commit);
        assertTrue(Ui.waitFor(auth::isFinishing));
        assertEquals("已提交,正在等待审核", ShadowToast.getTextOfLatestToast());
        JsonArray applies = Owner.state("applies");
        JsonObject apply = applies.get(applies.size() - 1).getAsJsonObject();
        assertEquals(3, apply.get("type").getAsInt());
        assertEquals("100001", apply.get("user_no_applier").getAsString());
        assertTrue(apply.getAsJsonObject("apply_content").has("url_liscense_business"));

        Owner.click(main, R.id.tv_shop_join);
        assertTrue(Ui.waitFor(() -> Ui.shows("您的资料已经提交，工作人员会尽快审核，请耐心等待！")));
    }

    /** Nothing chosen; a type already owned; agreement unticked; no ID photo. */
    @Test
    public void applyChecks() {
        Owner.login("13800138000");
        Activity choose = Ui.launch(ChooseStoreActivity.class, new Intent(Ui.app(), ChooseStoreActivity.class)
                .putExtra("hasShop", true).putExtra("hasFactory", false));
        Owner.click(choose, R.id.tv_sure);
        assertEquals("请选择要开通的商家类型", ShadowToast.getTextOfLatestToast());
        ((RadioButton) choose.findViewById(R.id.rb_shop)).setChecked(true);
        Owner.click(choose, R.id.tv_sure);
        assertEquals("您的渔具店已开通，请选择其他类型。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Ui.app()).getNextStartedActivity());

        Activity auth = Ui.launch(ShopAuthActivity.class, new Intent(Ui.app(), ShopAuthActivity.class).putExtra("type", 2));
        assertTrue(Ui.shows("黑坑认证"));
        Owner.click(auth, R.id.tv_commit);
        assertEquals("请阅读并同意开店协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) auth.findViewById(R.id.cb)).setChecked(true);
        Owner.click(auth, R.id.tv_commit);
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());
    }

    /** F42: the dashboard shows the shop and its expiry; 店铺 opens the dates and the renewal history. */
    @Test
    public void myShopDashboard() {
        MyShopActivity shop = myShop();
        assertTrue(Ui.shows("老王渔具店"));
        assertTrue(Ui.shows("店铺有效期至2030-12-31"));
        Owner.click(shop, R.id.rl_shop);
        Activity info = Ui.next();
        assertTrue(info instanceof MyShopInfoActivity);
        assertTrue(Ui.waitFor(() -> Ui.shows("¥799.20")));
        assertTrue(Ui.shows("2024-01-10 09:05:00"));
    }

    /** An expired shop says so; 认证 without verify data is refused; no factory → no 切换. */
    @Test
    public void myShopChecks() {
        Owner.login("13800138000");
        Owner.row("shops", "shop_no", "S2001").addProperty("open_util_time", "2024-01-01 00:00:00");
        Owner.row("shops", "shop_no", "S2001").remove("verify_data");
        MyShopActivity shop = Ui.launch(MyShopActivity.class, new Intent(Ui.app(), MyShopActivity.class).putExtra("type", 1));
        assertTrue(Ui.waitFor(() -> Ui.shows("您的店铺已到期，请尽快续费")));
        Owner.click(shop, R.id.tv_certification);
        assertEquals("数据异常，请稍后重试", Owner.toast());
        assertFalse(Ui.byText("切换").isEnabled());
    }

    /** F43: 续费 → a package → 支付: WeChat is not installed, so the renewal stays unpaid and the date unchanged. */
    @Test
    public void renew() {
        MyShopActivity shop = myShop();
        Owner.click(shop, R.id.tv_renew);
        Activity renew = Ui.next();
        assertTrue(Ui.waitFor(() -> Ui.shows("年度套餐365天")));
        Ui.tap("年度套餐365天");
        Owner.click(renew, R.id.tv_pay);
        JsonArray records = Owner.state("fee_records");
        assertTrue(Ui.waitFor(() -> records.size() == 2));
        JsonObject record = records.get(1).getAsJsonObject();
        assertEquals("S2001", record.get("shop_no").getAsString());
        assertEquals(2, record.get("fee_method_id").getAsInt());
        assertEquals(0, record.get("status").getAsInt());
        assertEquals("2030-12-31 23:59:59", Owner.row("shops", "shop_no", "S2001").get("open_util_time").getAsString());
        assertFalse(renew.isFinishing());
    }

    /** No package picked; no package at all hides 支付. */
    @Test
    public void renewChecks() {
        Owner.login("13800138000");
        Activity renew = Ui.launch(RenewActivity.class, new Intent(Ui.app(), RenewActivity.class).putExtra("type", 1).putExtra("shopNo", "S2001"));
        assertTrue(Ui.waitFor(() -> Ui.shows("月度套餐30天")));
        Owner.click(renew, R.id.tv_pay);
        assertEquals("请选择续费套餐", ShadowToast.getTextOfLatestToast());

        Owner.state("fee_methods").remove(3);
        Activity factory = Ui.launch(RenewActivity.class, new Intent(Ui.app(), RenewActivity.class).putExtra("type", 3).putExtra("shopNo", "F3001"));
        assertTrue(Ui.waitFor(() -> Ui.shows("暂无续费套餐")));
        assertEquals(View.GONE, factory.findViewById(R.id.tv_pay).getVisibility());
    }

    /** F46: 商品管理 → 下架 → 确定, the item moves to 已下架; 上架 brings it back; 删除 removes it. */
    @Test
    public void shelveUnshelveAndDeleteGoods() {
        MyShopActivity shop = myShop();
        Owner.click(shop, R.id.tv_goods_manage);
        FragmentActivity manage = (FragmentActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> item(page(manage, 0), "碳素鱼竿") != null));
        item(page(manage, 0), "碳素鱼竿").findViewById(R.id.tv_down).performClick();
        Ui.idle();
        assertTrue(Ui.shows("确定要下架该商品？"));
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, Owner.row("wares", "wares_no", "W2001").get("status").getAsInt());
        assertTrue(Ui.waitFor(() -> item(page(manage, 0), "碳素鱼竿") == null));
        ((androidx.viewpager.widget.ViewPager) manage.findViewById(R.id.vp)).setCurrentItem(2);
        Ui.idle();
        assertTrue(Ui.waitFor(() -> item(page(manage, 2), "碳素鱼竿") != null));
        item(page(manage, 2), "碳素鱼竿").findViewById(R.id.tv_up).performClick();
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> Owner.row("wares", "wares_no", "W2001").get("status").getAsInt() == 1));

        assertTrue(Ui.waitFor(() -> item(page(manage, 0), "尼龙鱼线 100米") != null));
        item(page(manage, 0), "尼龙鱼线 100米").findViewById(R.id.tv_delete).performClick();
        assertTrue(Ui.shows("确定要删除该商品？"));
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> Owner.row("wares", "wares_no", "W2002") == null));
    }

    /** F47: 发布公告 → text and a photo → 发布. */
    @Test
    public void publishAPost() {
        MyShopActivity shop = myShop();
        Owner.gallery(1);
        Owner.click(shop, R.id.tv_add_announcement);
        Activity add = Ui.next();
        Owner.click(add, R.id.tv_publish);
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        Owner.type(add, R.id.ed_announcement, "新到一批鱼饵");
        RecyclerView imgs = add.findViewById(R.id.rv_imgs);
        imgs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        Owner.pick(1);
        Owner.click(add, R.id.tv_publish);
        assertTrue(Ui.waitFor(add::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonArray posts = Owner.state("announcements");
        JsonObject post = posts.get(posts.size() - 1).getAsJsonObject();
        assertEquals("新到一批鱼饵", post.get("text").getAsString());
        assertEquals(1, post.getAsJsonArray("pics").size());
    }

    /** F48: 订单 → 待核销 → 核销 on the paid order → the scanner reads the customer's pick-up QR → 确定. */
    @Test
    public void verifyAPickUpByQr() throws Exception {
        MyShopActivity shop = myShop();
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.CAMERA);
        Owner.click(shop, R.id.tv_orders);
        FragmentActivity orders = (FragmentActivity) Ui.next();
        assertTrue(orders instanceof ShopOrderActivity);
        assertTrue(Ui.waitFor(() -> item(page(orders, 1), "订单号：O202405100001") != null));
        item(page(orders, 1), "订单号：O202405100001").findViewById(R.id.tv_cancel_after).performClick();
        Intent scan = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan).setData(qr("FV8Q2K7M1X3P"))).setup().get();
        shadowOf(orders).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Ui.idle();
        assertTrue(Ui.shows("确定核销？"));
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "核销成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(4, Owner.row("orders", "order_no", "O202405100001").get("status").getAsInt());
    }

    /** F50: 注销账号 → 确定 closes the shop once no order waits for pick-up. */
    @Test
    public void closeMyShop() {
        MyShopActivity shop = myShop();
        Owner.row("orders", "order_no", "O202405100001").addProperty("status", 4);
        Owner.click(shop, R.id.tv_logoff);
        assertTrue(Ui.shows("确定要注销？"));
        Ui.tap("确定");
        assertTrue(Ui.waitFor(shop::isFinishing));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(Owner.row("shops", "shop_no", "S2001"));
        assertNull(UserManager.sharedInstance(shop).getCurrentShop());
    }

    /** Dismissing keeps the shop; an order still to collect makes the server refuse. */
    @Test
    public void closeChecks() {
        MyShopActivity shop = myShop();
        Owner.click(shop, R.id.tv_logoff);
        Ui.tap("取消");
        assertFalse(Ui.shows("确定要注销？"));
        Owner.click(shop, R.id.tv_logoff);
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "还有待核销的订单，暂不能注销".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(shop.isFinishing());
        assertEquals("S2001", UserManager.sharedInstance(shop).getCurrentShop().getShop_no());
    }

    // ---- helpers ----

    /** The drawer's 我的渔具店 as MainActivity starts it, logged in as the owner of S2001. */
    static MyShopActivity myShop() {
        Owner.login("13800138000");
        MyShopActivity shop = Ui.launch(MyShopActivity.class, new Intent(Ui.app(), MyShopActivity.class).putExtra("type", 1));
        assertTrue(Ui.waitFor(() -> Ui.shows("店铺有效期至")));
        return shop;
    }

    /** The view of the screen's i-th tab fragment. */
    static View page(FragmentActivity a, int i) {
        List<View> pages = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().startsWith("com.obridor")) pages.add(f.getView()); // not Glide's
        }
        return pages.get(i);
    }

    /** The list row under root that shows the text, or null. */
    static View item(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays out what the lists got
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (has(rv.getChildAt(i), text)) return rv.getChildAt(i);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = item(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A PNG of the QR code of the text, as the customer's order screen shows it. */
    static Uri qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File f = new File(Ui.app().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }
}
