/*
 * Robolectric tests that drive a fish factory owner's screens as a user would, logged in with
 * phone 13700137000 as the owner of factory F3001. Most tests start from myFactory, follow each
 * screen the last tap opened through Ui.next, then check shown text, the latest toast and the rows
 * read back through Owner.row and Owner.state. The check tests launch a single screen straight
 * from an Intent to reach its input checks, and several remove seed rows through Owner.state to
 * reach empty lists.
 */
package com.obridor.fish.shop.activity.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.fish.R;
import com.obridor.fish.shop.activity.MyShopInfoActivity;
import com.obridor.fish.shop.activity.ShopEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testsupport.Owner;
import testsupport.Ui;

/** Fish factory owners' jobs: the dashboard, the profile, the offline stores, bind requests. */
@RunWith(RobolectricTestRunner.class)
public class FactoryJobsTest {

    /** 我的厂家 shows the factory, its expiry and the untreated bind requests; 厂家 opens its dates. */
    @Test
    public void myFactoryDashboard() {
        Activity factory = myFactory();
        assertTrue(Ui.shows("阿强饵料厂"));
        assertTrue(Ui.shows("1条未处理"));
        Owner.click(factory, R.id.rl_shop);
        // Ui.next hands back the activity the rl_shop click started.
        Activity info = Ui.next();
        assertTrue(info instanceof MyShopInfoActivity);
        assertTrue(Ui.shows("我的厂家"));
        assertTrue(Ui.shows("2030-12-31"));
    }

    /** 厂商管理 → intro and two environment photos → 保存; 联系电话 and 微信号 through the edit screen. */
    @Test
    public void editFactoryProfile() {
        Activity factory = myFactory();
        // Owner.gallery(2) is called before the manager screen opens; the loop below picks one
        // image per pass with Owner.pick(1).
        Owner.gallery(2);
        Owner.click(factory, R.id.tv_shop_manager);
        Activity manager = Ui.next();
        // The seed's WeChat ID on screen shows the profile has loaded before anything is typed.
        assertTrue(Ui.waitFor(() -> Ui.shows("aqiang_bait")));
        Owner.type(manager, R.id.ed_intro, "鲫鲤饵料专家，支持门店提货");
        // Each pass finds rv_imgs again and taps its last cell, then picks one image, so two
        // passes add the two photos counted after saving.
        for (int i = 0; i < 2; i++) {
            RecyclerView imgs = manager.findViewById(R.id.rv_imgs);
            // The short idle lets the grid lay out after the previous pick, because
            // findViewHolderForAdapterPosition only finds cells that are laid out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            imgs.findViewHolderForAdapterPosition(imgs.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.img).performClick();
            Owner.pick(1);
        }
        Owner.right(manager);
        assertTrue(Ui.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // f3001 is read once here and checked again after the phone and WeChat edits, so those
        // later asserts expect this row to show the edits.
        JsonObject f3001 = Owner.row("shops", "shop_no", "F3001");
        assertEquals("鲫鲤饵料专家，支持门店提货", f3001.get("shop_desc").getAsString());
        assertEquals(3, f3001.getAsJsonArray("urls_environments_pic").size()); // the seed's one and the two new

        Owner.click(manager, R.id.item_phone);
        Activity phone = Ui.next();
        Owner.type(phone, R.id.ed_phone, "010-61234567");
        Owner.right(phone);
        // Waiting for the editor to finish means its save has run before telephone is read.
        assertTrue(Ui.waitFor(phone::isFinishing));
        assertEquals("010-61234567", f3001.get("telephone").getAsString());
        Owner.click(manager, R.id.item_wechat);
        Activity wechat = Ui.next();
        Owner.type(wechat, R.id.ed_name, "aqiang_2024");
        Owner.right(wechat);
        assertTrue(Ui.waitFor(wechat::isFinishing));
        assertEquals("aqiang_2024", f3001.get("wechat_no").getAsString());
    }

    /** Empty phone; empty WeChat ID. */
    @Test
    public void editFactoryChecks() {
        Owner.login("13700137000");
        // Type 11 is the phone editor and type 12 the WeChat editor, as their toasts show; an
        // empty value makes the first save fail with that toast.
        Activity phone = Ui.launch(ShopEditActivity.class, new Intent(Ui.app(), ShopEditActivity.class).putExtra("type", 11).putExtra("value", "").putExtra("shopNo", "F3001"));
        Owner.right(phone);
        assertEquals("请输入您的联系电话", ShadowToast.getTextOfLatestToast());
        Activity wechat = Ui.launch(ShopEditActivity.class, new Intent(Ui.app(), ShopEditActivity.class).putExtra("type", 12).putExtra("value", "").putExtra("shopNo", "F3001"));
        Owner.right(wechat);
        assertEquals("请输入您的微信号", ShadowToast.getTextOfLatestToast());
    }

    /** 门店 → 添加 → name, area, address → 保存; then 删除 → 确定 removes it again; a store's row → 保存 edits it. */
    @Test
    public void factoryOfflineStores() {
        Activity factory = myFactory();
        Owner.click(factory, R.id.tv_shops);
        Activity list = Ui.next();
        assertTrue(Ui.waitFor(() -> Ui.shows("阿强饵料厂朝阳门店")));
        Owner.right(list);
        Activity add = Ui.next();
        Owner.type(add, R.id.ed_name, "阿强饵料厂通州门店");
        // Owner.result wraps the tv_area click and runs the callback on the picker it opens; the
        // taps choose province, city and district, and 北京市 is tapped twice because it is both
        // province and city.
        Owner.result(add, () -> Owner.click(add, R.id.tv_area), city -> {
            Ui.tap("北京市");
            Ui.tap("北京市");
            Ui.tap("朝阳区");
        });
        Owner.type(add, R.id.ed_address, "建国路88号");
        Owner.right(add);
        assertTrue(Ui.waitFor(add::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonArray stores = Owner.state("supplier_shops");
        // The new store is expected as the last entry of supplier_shops.
        JsonObject store = stores.get(stores.size() - 1).getAsJsonObject();
        assertEquals("阿强饵料厂通州门店", store.get("name").getAsString());
        assertEquals("朝阳区", store.get("district").getAsString());

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list); // back on the list, which reloads on resume
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        // row scrolls to the end first, so the new store, last in the list, is attached and can be
        // found.
        assertTrue(Ui.waitFor(() -> row(list, "阿强饵料厂通州门店") != null));
        row(list, "阿强饵料厂通州门店").findViewById(R.id.tv_del).performClick();
        Ui.idle();
        assertTrue(Ui.shows("确定删除该店铺？"));
        // The seed held two stores and the add made three, so after deleting, the stores array
        // read earlier is expected to hold two.
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, stores.size());

        // Tapping the row itself, not its tv_del, opens the edit screen; FS0001 is the seed store
        // checked afterwards.
        row(list, "阿强饵料厂朝阳门店").performClick();
        Activity edit = Ui.next();
        Owner.type(edit, R.id.ed_name, "阿强饵料厂朝阳旗舰店");
        Owner.right(edit);
        assertTrue(Ui.waitFor(edit::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("阿强饵料厂朝阳旗舰店", Owner.row("supplier_shops", "shop_no", "FS0001").get("name").getAsString());
    }

    /** No name; no area; a factory without stores. */
    @Test
    public void factoryStoreChecks() {
        Owner.login("13700137000");
        // The name is checked before the area: the first save gives the name toast, and only once
        // a name is typed does the area toast appear.
        Activity add = Ui.launch(AddFactoryShopsActivity.class, new Intent(Ui.app(), AddFactoryShopsActivity.class).putExtra("shopNo", "F3001"));
        Owner.right(add);
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        Owner.type(add, R.id.ed_name, "大兴门店");
        Owner.right(add);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        // Index 1 goes before index 0 so the first removal does not shift the other; with both
        // seed stores gone the list shows its empty text.
        Owner.state("supplier_shops").remove(1);
        Owner.state("supplier_shops").remove(0);
        Ui.launch(FacShopsListActivity.class, new Intent(Ui.app(), FacShopsListActivity.class).putExtra("shopNo", "F3001").putExtra("type", 0));
        assertTrue(Ui.waitFor(() -> Ui.shows("暂无线下店铺~")));
    }

    /** 消息 → the tackle shop's bind request → 同意: it joins the factory's stores. */
    @Test
    public void approveABindRequest() {
        Activity factory = myFactory();
        Owner.click(factory, R.id.rl_message);
        Activity bind = Ui.next();
        assertTrue(Ui.waitFor(() -> Ui.shows("待审核")));
        Ui.tap("同意");
        assertTrue(Ui.waitFor(() -> Ui.shows("已通过")));
        JsonObject apply = Owner.row("applies", "id", "3");
        // Approval stores operated_result_code 1 (refusal in bindRequestChecks stores -1) and adds
        // a supplier_shops row linked to shop S2004.
        assertEquals(1, apply.get("operated_result_code").getAsInt());
        assertTrue(Owner.row("supplier_shops", "link_shop_no", "S2004") != null);
    }

    /** 拒绝 refuses without binding; a factory without requests. */
    @Test
    public void bindRequestChecks() {
        Owner.login("13700137000");
        Ui.launch(BindListActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.shows("待审核")));
        Ui.tap("拒绝");
        assertTrue(Ui.waitFor(() -> Ui.shows("已拒绝")));
        assertEquals(-1, Owner.row("applies", "id", "3").get("operated_result_code").getAsInt());
        assertEquals(null, Owner.row("supplier_shops", "link_shop_no", "S2004"));
        // Index 2 goes before index 1 so the first removal does not shift the second; after that
        // the list is expected to show 暂无申请.
        Owner.state("applies").remove(2);
        Owner.state("applies").remove(1);
        Ui.launch(BindListActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.shows("暂无申请")));
    }

    /** The factory's 注销账号 → 确定 closes it and forgets it on this device. */
    @Test
    public void closeMyFactory() {
        Activity factory = myFactory();
        Owner.click(factory, R.id.tv_logoff);
        assertTrue(Ui.shows("确定要注销？"));
        Ui.tap("确定");
        assertTrue(Ui.waitFor(factory::isFinishing));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Owner.row("shops", "shop_no", "F3001"));
        // Besides deleting the shops row, closing leaves UserManager with no current factory.
        assertEquals(null, UserManager.sharedInstance(factory).getCurrentFactory());
    }

    // ---- helpers ----

    /** The drawer's 我的厂家 as MainActivity starts it, logged in as the owner of F3001. */
    static Activity myFactory() {
        Owner.login("13700137000");
        Activity factory = Ui.launch(MyFactoryActivity.class, new Intent(Ui.app(), MyFactoryActivity.class).putExtra("type", 3));
        // Waiting on the factory's name makes every caller start from a loaded dashboard.
        assertTrue(Ui.waitFor(() -> Ui.shows("阿强饵料厂")));
        return factory;
    }

    /** The list row of the screen that shows the text, or null. */
    static View row(Activity a, String text) {
        // Only rows attached to rv are searched, so a row out of view gives null; scrolling to the
        // last position brings the newest rows in, and the 20 ms idle lets that layout run.
        RecyclerView rv = a.findViewById(R.id.rv);
        if (rv.getAdapter().getItemCount() > 0) rv.scrollToPosition(rv.getAdapter().getItemCount() - 1); // the newest is last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (has(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first search of v and its descendants for a TextView whose whole text equals text; a
     * partial match, such as one store name inside a longer one, does not count.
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
}
