/*
 * Runs the shop owner's flows under Robolectric: applying to open a shop or factory, the 我的渔具店
 * dashboard, renewal, shelving and adding goods, posts, QR pick-up verification, closing the shop,
 * profile and brand edits, withdrawals, and copying factory goods. Each flow is paired with the
 * input checks its screens make. Tests log in through Owner and drive screens with the Owner and
 * Ui helpers. They read or change the server's records through Owner.state and Owner.row, so an
 * assertion on a record checks what the app actually sent. The helpers at the end open the
 * dashboard, find tab fragments and list rows by text, add a photo through a list's last slot, and
 * render a QR PNG for the scanner.
 */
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
import android.widget.ImageView;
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
import com.obridor.baselib.common.view.CommonEditTextItem;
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

/** Fish shop owners' jobs from the drawer's 商家入驻 and 我的渔具店, and the mistakes their code checks. */
@RunWith(RobolectricTestRunner.class)
public class ShopOwnerJobsTest {

    /** 商家入驻 → 厂家 → three photos, agreement ticked → 提交; asking again finds it pending. */
    @Test
    public void applyToOpenAFactory() {
        Owner.login("13800138000");
        // Sets up one gallery image for the three Owner.pick calls on the auth screen.
        Owner.gallery(1);
        MainActivity main = Ui.launch(MainActivity.class);
        Owner.click(main, R.id.tv_shop_join);
        // The drawer entry starts its screen asynchronously, so the test waits for a started
        // intent before taking it.
        assertTrue(Ui.waitFor(() -> shadowOf(Ui.app()).peekNextStartedActivity() != null));
        Activity choose = Ui.next();
        ((RadioButton) choose.findViewById(R.id.rb_factory)).setChecked(true);
        Owner.click(choose, R.id.tv_sure);
        Activity auth = Ui.next();
        assertTrue(Ui.shows("厂家认证"));
        // Each image slot opens the picker, and Owner.pick(1) returns a photo to it. The front,
        // back and licence images are filled in that order.
        for (int id : new int[]{R.id.img_front, R.id.img_back, R.id.img_license}) {
            Owner.click(auth, id);
            Owner.pick(1);
        }
        ((CheckBox) auth.findViewById(R.id.cb)).setChecked(true);
        Owner.click(auth, R.id.tv_commit);
        assertTrue(Ui.waitFor(auth::isFinishing));
        assertEquals("已提交,正在等待审核", ShadowToast.getTextOfLatestToast());
        JsonArray applies = Owner.state("applies");
        // The newest apply is the last element, so it is read at index size − 1.
        JsonObject apply = applies.get(applies.size() - 1).getAsJsonObject();
        // Type 3 is what the 厂家 choice sends. The applier and the business licence URL show that
        // the form's user and third photo reached the record.
        assertEquals(3, apply.get("type").getAsInt());
        assertEquals("100001", apply.get("user_no_applier").getAsString());
        assertTrue(apply.getAsJsonObject("apply_content").has("url_liscense_business"));

        // Asking again while the apply is pending shows the waiting notice instead of the chooser.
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
        // Neither refusal starts an activity, so the started-activity queue is empty.
        assertNull(shadowOf(Ui.app()).getNextStartedActivity());

        // Type 2 opens the 黑坑 form. The agreement is checked before the photos, so the missing
        // front photo is reported only after the box is ticked.
        Activity auth = Ui.launch(ShopAuthActivity.class, new Intent(Ui.app(), ShopAuthActivity.class).putExtra("type", 2));
        assertTrue(Ui.shows("黑坑认证"));
        Owner.click(auth, R.id.tv_commit);
        assertEquals("请阅读并同意开店协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) auth.findViewById(R.id.cb)).setChecked(true);
        Owner.click(auth, R.id.tv_commit);
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());
    }

    /** The dashboard shows the shop and its expiry; 店铺 opens the dates and the renewal history. */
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
        assertTrue(Ui.shows("续费365天"));
    }

    /** Without its info the shop's actions are refused; an expired shop says so; 认证 without verify data is refused; no factory → no 切换. */
    @Test
    public void myShopChecks() {
        Owner.login("13800138000");
        // Moving the expiry into the past and removing verify_data prepare the expired notice and
        // the refused 认证 further down.
        Owner.row("shops", "shop_no", "S2001").addProperty("open_util_time", "2024-01-01 00:00:00");
        Owner.row("shops", "shop_no", "S2001").remove("verify_data");
        Intent intent = new Intent(Ui.app(), MyShopActivity.class).putExtra("type", 1);
        Owner.row("shops", "shop_no", "S2001").addProperty("type", 3); // the shop info answers none
        // With no shop info, each of the three actions is refused with the same toast, read
        // through Owner.toast.
        MyShopActivity none = Ui.launch(MyShopActivity.class, intent);
        for (int id : new int[]{R.id.tv_share, R.id.tv_add_announcement, R.id.rl_shop}) {
            Owner.click(none, id);
            assertEquals("数据异常，请稍后重试", Owner.toast());
        }
        // Restoring type 1 lets the info load, so the expired notice shows. The missing
        // verify_data still makes 认证 refuse.
        Owner.row("shops", "shop_no", "S2001").addProperty("type", 1);
        MyShopActivity shop = Ui.launch(MyShopActivity.class, intent);
        assertTrue(Ui.waitFor(() -> Ui.shows("您的店铺已到期，请尽快续费")));
        Owner.click(shop, R.id.tv_certification);
        assertEquals("数据异常，请稍后重试", Owner.toast());
        // No factory is bound to this shop, so the 切换 control is disabled.
        assertFalse(Ui.byText("切换").isEnabled());
    }

    /** 续费 → a package → 支付: WeChat is not installed, so the renewal stays unpaid and the date unchanged. */
    @Test
    public void renew() {
        MyShopActivity shop = myShop();
        Owner.click(shop, R.id.tv_renew);
        Activity renew = Ui.next();
        assertTrue(Ui.waitFor(() -> Ui.shows("年度套餐365天")));
        Ui.tap("年度套餐365天");
        // Paying creates a second fee record. Without WeChat it is never confirmed, so the expiry
        // stays as seeded and the screen stays open.
        Owner.click(renew, R.id.tv_pay);
        JsonArray records = Owner.state("fee_records");
        assertTrue(Ui.waitFor(() -> records.size() == 2));
        JsonObject record = records.get(1).getAsJsonObject();
        assertEquals("S2001", record.get("shop_no").getAsString());
        // fee_method_id 2 is the 年度套餐365天 package tapped above, and status 0 means the record is
        // unpaid.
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

        // After removing the fee method at index 3, the factory's renewal (type 3) is expected to
        // list none, so the screen shows 暂无续费套餐 and hides 支付.
        Owner.state("fee_methods").remove(3);
        Activity factory = Ui.launch(RenewActivity.class, new Intent(Ui.app(), RenewActivity.class).putExtra("type", 3).putExtra("shopNo", "F3001"));
        assertTrue(Ui.waitFor(() -> Ui.shows("暂无续费套餐")));
        assertEquals(View.GONE, factory.findViewById(R.id.tv_pay).getVisibility());
    }

    /** 商品管理 → 下架 → 确定, the item moves to 已下架; 上架 brings it back; 删除 removes it. */
    @Test
    public void shelveUnshelveAndDeleteGoods() {
        MyShopActivity shop = myShop();
        Owner.click(shop, R.id.tv_goods_manage);
        // Goods management hosts tab fragments. Here page 0 is the on-sale list and page 2 is the
        // 已下架 list.
        FragmentActivity manage = (FragmentActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> item(page(manage, 0), "碳素鱼竿") != null));
        // Each row has its own 下架, 上架 and 删除 buttons, so the row is found by title first.
        item(page(manage, 0), "碳素鱼竿").findViewById(R.id.tv_down).performClick();
        Ui.idle();
        assertTrue(Ui.shows("确定要下架该商品？"));
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        // Status 0 marks the item as off the shelf, and it then leaves tab 0.
        assertEquals(0, Owner.row("wares", "wares_no", "W2001").get("status").getAsInt());
        assertTrue(Ui.waitFor(() -> item(page(manage, 0), "碳素鱼竿") == null));
        ((androidx.viewpager.widget.ViewPager) manage.findViewById(R.id.vp)).setCurrentItem(2);
        Ui.idle();
        assertTrue(Ui.waitFor(() -> item(page(manage, 2), "碳素鱼竿") != null));
        item(page(manage, 2), "碳素鱼竿").findViewById(R.id.tv_up).performClick();
        Ui.tap("确定");
        // 上架 sets status back to 1 on the same record.
        assertTrue(Ui.waitFor(() -> Owner.row("wares", "wares_no", "W2001").get("status").getAsInt() == 1));

        assertTrue(Ui.waitFor(() -> item(page(manage, 0), "尼龙鱼线 100米") != null));
        item(page(manage, 0), "尼龙鱼线 100米").findViewById(R.id.tv_delete).performClick();
        assertTrue(Ui.shows("确定要删除该商品？"));
        Ui.tap("确定");
        // Deletion removes the W2002 record entirely, so Owner.row returns null.
        assertTrue(Ui.waitFor(() -> Owner.row("wares", "wares_no", "W2002") == null));
    }

    /** 发布公告 → text and a photo → 发布. */
    @Test
    public void publishAPost() {
        MyShopActivity shop = myShop();
        Owner.gallery(1);
        Owner.click(shop, R.id.tv_add_announcement);
        Activity add = Ui.next();
        // Publishing with empty text is refused before any photo is involved.
        Owner.click(add, R.id.tv_publish);
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        Owner.type(add, R.id.ed_announcement, "新到一批鱼饵");
        RecyclerView imgs = add.findViewById(R.id.rv_imgs);
        // Position 0 is the add slot while the list holds no photo.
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

    /** 订单 → 待核销 → 核销 on the paid order → the scanner reads the customer's pick-up QR → 确定. */
    @Test
    public void verifyAPickUpByQr() throws Exception {
        MyShopActivity shop = myShop();
        // The camera permission is granted first so that 核销 goes straight to the scanner.
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.CAMERA);
        Owner.click(shop, R.id.tv_orders);
        FragmentActivity orders = (FragmentActivity) Ui.next();
        assertTrue(orders instanceof ShopOrderActivity);
        // Page 1 is the 待核销 tab, which holds the paid order.
        assertTrue(Ui.waitFor(() -> item(page(orders, 1), "订单号：O202405100001") != null));
        item(page(orders, 1), "订单号：O202405100001").findViewById(R.id.tv_cancel_after).performClick();
        // The scanner is started for a result, so its intent is taken from the shadow's for-result
        // queue.
        Intent scan = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A real CaptureActivity is built with the QR PNG as its intent data. Its result code and
        // intent are then handed back to the orders screen as the scan result.
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan).setData(qr("FV8Q2K7M1X3P"))).setup().get();
        shadowOf(orders).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Ui.idle();
        assertTrue(Ui.shows("确定核销？"));
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "核销成功".equals(ShadowToast.getTextOfLatestToast())));
        // Status 4 marks the order as picked up.
        assertEquals(4, Owner.row("orders", "order_no", "O202405100001").get("status").getAsInt());
    }

    /** 注销账号 → 确定 closes the shop once no order waits for pick-up. */
    @Test
    public void closeMyShop() {
        MyShopActivity shop = myShop();
        // Marking the waiting order as picked up (status 4) lets the close succeed; closeChecks
        // covers the refusal.
        Owner.row("orders", "order_no", "O202405100001").addProperty("status", 4);
        Owner.click(shop, R.id.tv_logoff);
        assertTrue(Ui.shows("确定要注销？"));
        Ui.tap("确定");
        assertTrue(Ui.waitFor(shop::isFinishing));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(Owner.row("shops", "shop_no", "S2001"));
        // Closing also clears the current shop stored on the device.
        assertNull(UserManager.sharedInstance(shop).getCurrentShop());
    }

    /** Dismissing keeps the shop; an order still to collect makes the server refuse. */
    @Test
    public void closeChecks() {
        MyShopActivity shop = myShop();
        Owner.click(shop, R.id.tv_logoff);
        // 取消 dismisses the dialog without sending a request.
        Ui.tap("取消");
        assertFalse(Ui.shows("确定要注销？"));
        Owner.click(shop, R.id.tv_logoff);
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "还有待核销的订单，暂不能注销".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(shop.isFinishing());
        // After the refused close, the stored current shop is still S2001.
        assertEquals("S2001", UserManager.sharedInstance(shop).getCurrentShop().getShop_no());
    }


    /** 店铺管理 → 营业时间 (营业日 picker) and 地址 (area picker + detail, geocoded); the delivery switch. */
    @Test
    public void editShopProfileAndDelivery() {
        MyShopActivity shop = myShop();
        Owner.click(shop, R.id.tv_shop_manager);
        Activity manager = Ui.next();
        assertTrue(Ui.waitFor(() -> Ui.shows("东长安街1号")));
        Owner.click(manager, R.id.item_time);
        Activity time = Ui.next();
        // The first lambda opens the day picker and the second works on the opened picker. The
        // picked days come back into ed_time_name.
        Owner.result(time, () -> Ui.tap("选择营业日 〉"), day -> {
            ((CheckBox) day.findViewById(R.id.cb_six)).setChecked(false); // the shop's 周一…周日 come ticked
            ((CheckBox) day.findViewById(R.id.cb_seven)).setChecked(false);
            Owner.right(day);
        });
        // Unticking 周六 and 周日 leaves the five weekdays, joined with 、.
        assertEquals("周一、周二、周三、周四、周五", Owner.text(time, R.id.ed_time_name));
        Owner.right(time);
        assertTrue(Ui.waitFor(time::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The saved shopHours equals the text shown on the form.
        assertEquals("周一、周二、周三、周四、周五", Owner.row("shops", "shop_no", "S2001").get("shopHours").getAsString());

        Owner.click(manager, R.id.item_address);
        Activity address = Ui.next();
        // The area picker takes province, city and district in order. 北京市 is tapped twice because
        // it is both province and city.
        Owner.result(address, () -> Owner.click(address, R.id.item_area), city -> {
            Ui.tap("北京市");
            Ui.tap("北京市");
            Ui.tap("朝阳区");
        });
        ((CommonEditTextItem) address.findViewById(R.id.item_address)).editText.setText("建国路1号");
        Owner.right(address);
        assertTrue(Ui.waitFor(address::isFinishing));
        JsonObject s2001 = Owner.row("shops", "shop_no", "S2001");
        assertEquals("北京市 北京市 朝阳区", s2001.get("address").getAsString());
        assertEquals("建国路1号", s2001.get("remark_address").getAsString());
        // A longitude above 116.4 shows that coordinates from geocoding the new address were saved
        // along with it.
        assertTrue(s2001.get("location_lng").getAsDouble() > 116.4);

        shop.findViewById(R.id.iv_outside).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click listener takes taps again
        shop.findViewById(R.id.iv_outside).performClick(); // before the first answer
        // The first answer turns support_send_now off on the server.
        assertTrue(Ui.waitFor(() -> !s2001.get("support_send_now").getAsBoolean()));
        stub.server.Wait.until(() -> false, 1500); // both answers
        ImageView outside = shop.findViewById(R.id.iv_outside);
        // After both answers the icon must end unchecked, matching the server's value.
        assertEquals(R.mipmap.checkbox_unchecked, shadowOf(outside.getDrawable()).getCreatedFromResId());
    }

    /** 设施服务 and 合作品牌 (添加 → a new brand) saved to the shop. */
    @Test
    public void editShopTagsAndBrands() {
        Owner.login("13800138000");
        Activity manager = Ui.launch(ShopManagerActivity.class, new Intent(Ui.app(), ShopManagerActivity.class)
                .putExtra("type", 1).putExtra("shopNo", "S2001"));
        // The brands already contracted are shown joined with 、.
        assertTrue(Ui.waitFor(() -> Ui.shows("光威、达亿瓦")));
        Owner.click(manager, R.id.item_server);
        Activity tags = Ui.next();
        Ui.tap("夜钓");
        Owner.click(tags, R.id.tv_sure);
        assertTrue(Ui.waitFor(tags::isFinishing));
        // Tapping 夜钓 adds it after the existing tag. The saved value is compared as its JSON array
        // text.
        assertEquals("[\"免费停车\",\"夜钓\"]", Owner.row("shops", "shop_no", "S2001").get("tags_service").toString());

        Owner.click(manager, R.id.item_brand);
        Activity brands = Ui.next();
        // Results are nested here. 添加 opens the edit list, whose rl_add opens the tag form, and
        // each Owner.right goes back one level before the new brand can be ticked.
        Owner.result(brands, () -> Ui.tap("添加"), edit -> {
            Owner.result(edit, () -> Owner.click(edit, R.id.rl_add), tag -> {
                Owner.type(tag, R.id.ed_name, "佳钓尼");
                Owner.right(tag);
            });
            Owner.right(edit);
        });
        Ui.tap("佳钓尼");
        Owner.click(brands, R.id.tv_sure);
        assertTrue(Ui.waitFor(brands::isFinishing));
        assertEquals("[\"光威\",\"达亿瓦\",\"佳钓尼\"]", Owner.row("shops", "shop_no", "S2001").get("brands_contracted").toString());
    }

    /** Empty name; no area; no detail; an address the geocoder cannot find; no business day; no brand. */
    @Test
    public void editShopChecks() {
        Owner.login("13800138000");
        // Each ShopEditActivity type checks its own field: type 0 checks the name, and type 2
        // checks the area and then the detail address.
        Activity name = Ui.launch(ShopEditActivity.class, new Intent(Ui.app(), ShopEditActivity.class).putExtra("type", 0).putExtra("value", "").putExtra("shopNo", "S2001"));
        Ui.tap("完成");
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        Activity address = Ui.launch(ShopEditActivity.class, new Intent(Ui.app(), ShopEditActivity.class).putExtra("type", 2).putExtra("shopNo", "S2001"));
        Ui.tap("完成");
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        // The value has an area and nothing after the comma, so the area passes and the detail
        // check is the one that fires.
        Activity far = Ui.launch(ShopEditActivity.class, new Intent(Ui.app(), ShopEditActivity.class).putExtra("type", 2)
                .putExtra("value", "西藏自治区 阿里地区 改则县,").putExtra("shopNo", "S2001"));
        Ui.tap("完成");
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((CommonEditTextItem) far.findViewById(R.id.item_address)).editText.setText("无名路1号");
        Ui.tap("完成");
        // Geocoding the entered address fails, so the save is refused and the toast arrives
        // asynchronously.
        assertTrue(Ui.waitFor(() -> "输入地址有误，请重新输入".equals(ShadowToast.getTextOfLatestToast())));
        Ui.launch(ShopWeekDayActivity.class);
        Ui.tap("完成");
        assertEquals("请选择营业日", ShadowToast.getTextOfLatestToast());
        Activity brands = Ui.launch(ShopBrandsManageActivity.class);
        Owner.click(brands, R.id.tv_sure);
        assertEquals("请选择合作品牌", ShadowToast.getTextOfLatestToast());
        Ui.launch(AddTagActivity.class);
        Ui.tap("完成");
        assertEquals("请输入合作品牌", ShadowToast.getTextOfLatestToast());
        // None of the refused edits changed the stored address.
        assertEquals("北京市 北京市 东城区", Owner.row("shops", "shop_no", "S2001").get("address").getAsString());
    }

    /** 商品管理 → 添加 → title, photo, description and its photo, 9折, 鱼竿, one spec → 提交. */
    @Test
    public void addGoods() {
        MyShopActivity shop = myShop();
        Owner.gallery(2);
        Owner.click(shop, R.id.tv_goods_manage);
        // The goods manager is only passed through on the way to 添加.
        Ui.next();
        Ui.tap("添加");
        Activity add = Ui.next();
        Owner.type(add, R.id.ed_goods_name, "碳素鱼竿 5.4米");
        addPhoto(add, R.id.rv_imgs);
        Owner.type(add, R.id.ed_goods_detail, "轻量高碳，适合台钓");
        addPhoto(add, R.id.rv_desc);
        Owner.click(add, R.id.item_type);
        Ui.tap("9折");
        Ui.tap("确定");
        // Choosing 9折 fills the type field with 9折区, which is saved as discount_tab 2.
        assertTrue(Ui.waitFor(() -> Ui.shows("9折区")));
        Owner.click(add, R.id.item_wares_type);
        Ui.tap("鱼竿");
        Ui.tap("确认");
        // A 20 ms idle lets the spec list lay out its first row before its fields are filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View sku = ((RecyclerView) add.findViewById(R.id.rv_sku)).getChildAt(0);
        ((TextView) sku.findViewById(R.id.ed_sku_name)).setText("5.4米");
        ((TextView) sku.findViewById(R.id.ed_sku_stoke)).setText("10");
        ((TextView) sku.findViewById(R.id.ed_sku_price)).setText("99.0");
        Owner.click(add, R.id.tv_commit);
        assertTrue(Ui.waitFor(add::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonArray wares = Owner.state("wares");
        JsonObject w = wares.get(wares.size() - 1).getAsJsonObject();
        assertEquals("碳素鱼竿 5.4米", w.get("title").getAsString());
        assertEquals("S2001", w.get("shop_no").getAsString());
        assertEquals(2, w.get("discount_tab").getAsInt());
        // 鱼竿 is saved as type 1, and each photo list holds the one picked image.
        assertEquals(1, w.get("type").getAsInt());
        assertEquals(1, w.getAsJsonArray("urls_img").size());
        assertEquals(1, w.getAsJsonArray("urls_desc_img").size());
        JsonObject spec = w.getAsJsonArray("specs").get(0).getAsJsonObject();
        assertEquals(99.0, spec.get("price").getAsDouble(), 0.001);
        assertEquals(10, spec.get("count_stock").getAsInt());
    }

    /** No title; no goods photo; no description. */
    @Test
    public void addGoodsChecks() {
        Owner.login("13800138000");
        Activity add = Ui.launch(AddGoodsActivity.class, new Intent(Ui.app(), AddGoodsActivity.class).putExtra("type", 1).putExtra("shopNo", "S2001"));
        // The checks run in order: title, goods photo, description. Fixing each field moves the
        // refusal to the next one.
        Owner.click(add, R.id.tv_commit);
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast());
        Owner.type(add, R.id.ed_goods_name, "鱼护");
        Owner.click(add, R.id.tv_commit);
        assertEquals("请上传商品图", ShadowToast.getTextOfLatestToast());
        Owner.gallery(1);
        addPhoto(add, R.id.rv_imgs);
        Owner.click(add, R.id.tv_commit);
        assertEquals("请输入商品描述", ShadowToast.getTextOfLatestToast());
    }

    /** 认证 → 更换 each of the three images → agreement → 提交 sends new qualifications (type 11). */
    @Test
    public void certifyAgain() {
        MyShopActivity shop = myShop();
        Owner.gallery(1);
        Owner.click(shop, R.id.tv_certification);
        Activity change = Ui.next();
        assertTrue(Ui.shows("资质管理"));
        Owner.click(change, R.id.tv_commit);
        assertEquals("请阅读并同意开店协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) change.findViewById(R.id.cb)).setChecked(true);
        Owner.click(change, R.id.tv_commit);
        // Before any image is replaced, the form asks for the front image again.
        assertEquals("请重新上传身份证人像面", ShadowToast.getTextOfLatestToast());
        // The change buttons replace the three stored images, each with the one gallery photo.
        for (int id : new int[]{R.id.tv_change_front, R.id.tv_change_back, R.id.tv_change_license}) {
            Owner.click(change, id);
            Owner.pick(1);
        }
        Owner.click(change, R.id.tv_commit);
        assertTrue(Ui.waitFor(change::isFinishing));
        assertEquals("已提交,正在等待审核", ShadowToast.getTextOfLatestToast());
        JsonArray applies = Owner.state("applies");
        JsonObject apply = applies.get(applies.size() - 1).getAsJsonObject();
        // Type 11 is the qualification change sent for the existing shop S2001.
        assertEquals(11, apply.get("type").getAsInt());
        assertEquals("S2001", apply.get("shop_no").getAsString());
    }

    /** 账号 → 提现 (the stored bank card, 全部) → 提交; then 余额明细 and 提现记录 show it. */
    @Test
    public void withdrawAndHistory() {
        MyShopActivity shop = myShop();
        Owner.click(shop, R.id.tv_account);
        Activity account = Ui.next();
        assertTrue(Ui.waitFor(() -> Ui.shows("¥287.00")));
        Ui.tap("提现");
        Activity withdraw = Ui.next();
        assertTrue(Ui.waitFor(() -> "王大海".equals(Owner.text(withdraw, R.id.ed_name))));
        Owner.click(withdraw, R.id.tv_all);
        // 全部 fills in the withdrawable amount, 100.00, which is less than the ¥287.00 balance
        // shown.
        assertEquals("100.00", Owner.text(withdraw, R.id.ed_money));
        Owner.click(withdraw, R.id.tv_withdrawal);
        assertTrue(Ui.waitFor(withdraw::isFinishing));
        assertEquals("提现申请已提交成功，24小时内到账", ShadowToast.getTextOfLatestToast());
        JsonObject wallet = Owner.row("shops", "shop_no", "S2001").getAsJsonObject("wallet");
        // The balance drops by the amount withdrawn, 287 − 100 = 187, and the withdrawable amount
        // goes to 0.
        assertEquals(187.0, wallet.get("shop_money").getAsDouble(), 0.001);
        assertEquals(0.0, wallet.get("shop_money_withdrawal").getAsDouble(), 0.001);

        // Once the withdraw screen has finished, the account screen is current again, and its
        // entries open the two lists.
        Ui.tap("提现记录");
        Ui.next();
        assertTrue(Ui.waitFor(() -> Ui.shows("处理中")));
        Ui.tap("余额明细");
        Ui.next();
        assertTrue(Ui.waitFor(() -> Ui.shows("-100.0")));
    }

    /** Empty bank, account, name, amount; an amount over what can be withdrawn; no records. */
    @Test
    public void withdrawChecks() {
        Owner.login("13800138000");
        Owner.row("shops", "shop_no", "S2001").remove("bank");
        // With the stored bank removed, every field starts empty. The en_money extra of 100.00
        // sets the limit.
        Activity withdraw = Ui.launch(ShopWithDrawalActivity.class, new Intent(Ui.app(), ShopWithDrawalActivity.class).putExtra("en_money", "100.00"));
        String[] toasts = {"请输入银行信息", "请输入账户信息", "请输入姓名", "请输入要提现的金额"};
        int[] fields = {R.id.ed_bank, R.id.ed_account, R.id.ed_name, R.id.ed_money};
        String[] values = {"建设银行朝阳支行", "6217000010001234567", "王大海", "150"};
        // Each pass submits, expects the toast for the first empty field, and then fills that
        // field. The fields are therefore checked in order: bank, account, name, amount.
        for (int i = 0; i < 4; i++) {
            Owner.click(withdraw, R.id.tv_withdrawal);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            Owner.type(withdraw, fields[i], values[i]);
        }
        Owner.click(withdraw, R.id.tv_withdrawal);
        // 150 is over the 100.00 limit. The refusal arrives asynchronously, so it is polled, and
        // the screen stays open.
        assertTrue(Ui.waitFor(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(withdraw.isFinishing());
        // Removing the first withdrawal record is expected to leave the record list empty.
        Owner.state("withdrawals").remove(0);
        Ui.launch(ShopWithDrawalListActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.shows("暂无记录~")));
    }

    /** A bound tackle shop's 提货 on the factory's page copies the goods and opens them for editing. */
    @Test
    public void copyFactoryGoods() {
        Owner.login("13800138000");
        Activity factory = Ui.launch(com.obridor.fish.shop.activity.factory.FactoryHomeActivity.class,
                new Intent(Ui.app(), com.obridor.fish.shop.activity.factory.FactoryHomeActivity.class).putExtra("shopNo", "F3001"));
        // The row is searched for from the decor view down, so whichever nested list holds it is
        // found.
        assertTrue(Ui.waitFor(() -> item(factory.getWindow().getDecorView(), "鲤鱼饵料 1千克") != null));
        View row = item(factory.getWindow().getDecorView(), "鲤鱼饵料 1千克");
        row.findViewById(R.id.tv_distribution).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(Ui.app()).peekNextStartedActivity() != null));
        // Once 提货 succeeds, the button on that row is hidden.
        assertEquals(View.GONE, item(factory.getWindow().getDecorView(), "鲤鱼饵料 1千克").findViewById(R.id.tv_distribution).getVisibility());
        Activity edit = Ui.next();
        assertTrue(Ui.waitFor(() -> "鲤鱼饵料 1千克".equals(Owner.text(edit, R.id.ed_goods_name))));
        Owner.type(edit, R.id.ed_goods_name, "鲤鱼饵料 1千克 店内价");
        Owner.gallery(1);
        addPhoto(edit, R.id.rv_desc); // the form wants a description photo, which the factory's item has not
        Owner.click(edit, R.id.tv_commit);
        assertTrue(Ui.waitFor(edit::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonArray wares = Owner.state("wares");
        JsonObject copy = wares.get(wares.size() - 1).getAsJsonObject();
        assertEquals("S2001", copy.get("shop_no").getAsString());
        // copied_from names the factory goods the copy was made from, and shop_no names the
        // copying shop.
        assertEquals("W3002", copy.get("copied_from").getAsString());
        assertEquals("鲤鱼饵料 1千克 店内价", copy.get("title").getAsString());
    }

    // ---- helpers ----

    /** Taps the add slot of an ImgAdapter list and picks one photo. */
    static void addPhoto(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // A short idle lets the list lay out. The add slot is the last adapter position, after any
        // photos already added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.img).performClick();
        Owner.pick(1);
    }

    /** The drawer's 我的渔具店 as MainActivity starts it, logged in as the owner of S2001. */
    static MyShopActivity myShop() {
        Owner.login("13800138000");
        // Type 1 opens the dashboard as a tackle shop, and the expiry line shows that its data has
        // loaded.
        MyShopActivity shop = Ui.launch(MyShopActivity.class, new Intent(Ui.app(), MyShopActivity.class).putExtra("type", 1));
        assertTrue(Ui.waitFor(() -> Ui.shows("店铺有效期至")));
        return shop;
    }

    /** The view of the screen's i-th tab fragment. */
    static View page(FragmentActivity a, int i) {
        List<View> pages = new ArrayList<>();
        // The index counts only fragments whose class name starts with com.obridor, in the order
        // the fragment manager returns them.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().startsWith("com.obridor")) pages.add(f.getView()); // not Glide's
        }
        // An index past the fragments found throws IndexOutOfBoundsException.
        return pages.get(i);
    }

    /** The list row under root that shows the text, or null. */
    static View item(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays out what the lists got
        // The direct children of a RecyclerView are its rows, so the first row containing the text
        // is returned. Other view groups are searched depth first.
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

    /**
     * Returns true when v or any view under it is a TextView whose text equals the given text
     * exactly.
     */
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
        // Encodes the text into a 200×200 module matrix and copies it pixel by pixel, black for
        // set modules and white otherwise.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // Every call writes to the same cache file, overwriting the previous code.
        File f = new File(Ui.app().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }
}
