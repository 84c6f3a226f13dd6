/*
 * Robolectric tests for paid promotion, invites, guilds and VIP signup, run against the local
 * server state. Each test starts as member 1 by writing the app model directly; tests that need
 * another member call member again before launching anything. Screens are driven by id clicks,
 * text taps and row taps. Outcomes are read from toasts, views, the clipboard, started intents, or
 * server records fetched from State by reflection. Both payment tests end at the payment result
 * '支付失败', with the order recorded as unpaid and the member's state unchanged.
 */
package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;

import stub.server.State;
import testsupport.Ui;

/** Diaoyu's paid promotion and membership: hot videos, invites and team, guilds, VIP. */
@RunWith(RobolectricTestRunner.class)
public class PromoteJobsTest {

    @Before
    public void setUp() {
        // Every test starts as member 1; a later member call overrides this.
        Ui.server();
        member("1", "13800138000");
    }

    /**
     * Sets login, id and phone in the app model without the login screen or any IM login.
     */
    private static void member(String id, String phone) {
        BaseApp.getModel().setLogin(true);
        BaseApp.getModel().setIds(id);
        BaseApp.getModel().setUserPhone(phone);
    }

    private static void see(String text) {
        assertTrue("no '" + text + "' in " + Ui.texts(), Ui.waitFor(() -> Ui.shows(text)));
    }

    private static void toasted(String text) {
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Ui.idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tapRow(String text) {
        // Ui.byText gives the view whose text matches; the assertion catches a missing text before
        // the climb.
        View v = Ui.byText(text);
        assertTrue("no '" + text + "' in " + Ui.texts(), v != null);
        // Climbs to the RecyclerView's direct child, so the row's own click listener fires rather
        // than the text view's. The text must sit inside a RecyclerView row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        Ui.idle();
    }

    private static JsonObject record(String list, String key, String value) {
        // Looks up one record in a list by a field value. Unlike MessageJobsTest, the caller
        // passes the full list name with "dy_". joinAGuild waits for the result to become
        // non-null.
        return ReflectionHelpers.callStaticMethod(State.class, "find", ClassParameter.from(String.class, list),
                ClassParameter.from(String.class, key), ClassParameter.from(String.class, value));
    }

    private static JsonArray records(String list) {
        return ReflectionHelpers.callStaticMethod(State.class, "list", ClassParameter.from(String.class, list));
    }

    /**
     * The promotion screen, which nothing starts yet: started with the profile bundle ("myBean") that the 我 tab
     * hands its screens (here the one it gives 更多).
     */
    private static Activity promotion() {
        // A real main screen, created, started and resumed, because the promotion screen needs the
        // extras it hands on.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.idle();
        click(c.get(), R.id.ni_my);
        // The 我 tab has loaded its profile once "作品" shows.
        see("作品");
        click(c.get(), R.id.iv_more);
        // The intent 更多 started carries the profile bundle; its extras are copied into the
        // promotion intent.
        Intent more = shadowOf(Ui.app()).getNextStartedActivity();
        c.pause(); // as under the screen it starts
        return Ui.launch(PromotionActivity.class, new Intent(Ui.app(), PromotionActivity.class).putExtras(more.getExtras()));
    }

    /** A video's 帮上热门 → HotActivity: ¥10 package, Alipay → the stand-in answers cancelled: '支付失败'; the order stays unpaid. */
    @Test
    public void payToPromoteAVideo() {
        Bundle b = new Bundle();
        b.putString("videoId", "1");
        // The video id travels as a String extra, "1" here.
        Activity hot = Ui.launch(HotActivity.class, new Intent(Ui.app(), HotActivity.class).putExtras(b));
        see("¥10");
        // Selecting the ¥10 package row updates the total shown below.
        tapRow("¥10");
        see("合计：¥ 10");
        // Chooses Alipay as the payment method before confirming.
        click(hot, R.id.ll_zfb);
        click(hot, R.id.bt_ok);
        toasted("支付失败");
        // The order is recorded before payment, so it exists even though payment failed; paid
        // stays 0.
        JsonObject pay = records("dy_payments").get(0).getAsJsonObject();
        assertEquals("帮上热门", pay.get("kind").getAsString());
        assertEquals("1", pay.get("target").getAsString());
        assertEquals(0, pay.get("paid").getAsInt());
    }

    /** Mistakes: no package → '请选择投放金额'; 自定义 with no amount → '金额不能为空'; custom placement with its sex tag cleared → '请选择性别'. */
    @Test
    public void promotingChecksTheChoice() {
        Bundle b = new Bundle();
        b.putString("videoId", "1");
        Activity hot = Ui.launch(HotActivity.class, new Intent(Ui.app(), HotActivity.class).putExtras(b));
        see("¥10");
        // Confirming with no package selected is refused first.
        click(hot, R.id.bt_ok);
        toasted("请选择投放金额");
        tapRow("自定义");
        // The custom-amount dialog is confirmed with its money field still empty.
        Ui.tap("确定");
        toasted("金额不能为空");
        ((EditText) Ui.byText("确定").getRootView().findViewById(R.id.et_money)).setText("20");
        // With 20 entered, the dialog accepts it and the total becomes ¥ 20.
        Ui.tap("确定");
        see("合计：¥ 20");
        click(hot, R.id.ll_custom);
        // Tapping 不限 clears the sex tag of the custom placement, which confirmation then refuses.
        Ui.tap("不限");
        click(hot, R.id.bt_ok);
        toasted("请选择性别");
        // None of the three refusals reaches the server: no payment record exists.
        assertEquals(0, records("dy_payments").size());
    }

    /** 我的推广 shows the invite code and link (copied); 我的团队 counts and lists the invitee; 我的成长值; the poster is saved. */
    @Test
    public void inviteTeamAndGrowth() {
        Activity promo = promotion();
        see("我的推广");
        // The invite link ends in the member id, 1 here.
        see("http://www.app.example/api.php/Detail/spread/memberId/1");
        click(promo, R.id.tv_link);
        toasted("复制成功，赶快分享给好友吧！");
        // The copied clip holds the same link as its first item.
        assertEquals("http://www.app.example/api.php/Detail/spread/memberId/1",
                ((ClipboardManager) Ui.app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        click(promo, R.id.bt_my);
        Activity team = Ui.next();
        assertTrue(team instanceof MyNextActivity);
        see("河边小李");
        // The team screen counts one invitee for member 1, the seeded member 2.
        assertEquals("1", ((TextView) team.findViewById(R.id.tv_invite)).getText().toString());
        click(promo, R.id.bt_vip);
        Activity grow = Ui.next();
        assertTrue(grow instanceof GrowUpActivity);
        // The growth screen shows the seeded total of 120.
        assertEquals("120", ((TextView) grow.findViewById(R.id.tv_all)).getText().toString());
        // All three permissions are granted before the poster click, so no request is shown;
        // promotionForAPlainMember leaves them out and answers the request instead.
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(promo, R.id.bt_post);
        toasted("海报保存成功");
    }

    /**
     * The pending permission request of the SoulPermission stand-in. It asks through the activity it finds in front
     * among all the process's activities, and earlier tests leave theirs resumed, so every one is searched.
     */
    private static Fragment permissionRequest() {
        // The activities of this process are read from ActivityThread's private mActivities map by
        // reflection.
        Object thread = ReflectionHelpers.callStaticMethod(ActivityThread.class, "currentActivityThread");
        for (Object record : ((Map<?, ?>) ReflectionHelpers.getField(thread, "mActivities")).values()) {
            Object a = ReflectionHelpers.getField(record, "activity");
            Fragment f = a instanceof FragmentActivity
                    ? ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("soul_permission_request") : null;
            if (f != null) {
                return f;
            }
        }
        // No activity holds the fragment, so the poster click asked for nothing.
        throw new AssertionError("no permission was asked for");
    }

    /** Branches: a member who is not VIP gets 钓客联盟官方主页 (the platform's shop); storage refused → '拒绝此权限将不能生成海报'. */
    @Test
    public void promotionForAPlainMember() {
        // Member 2 is a plain member, so the VIP button opens the official shop.
        member("2", "13900139000");
        Activity promo = promotion();
        see("钓客联盟官方主页");
        click(promo, R.id.bt_vip);
        Ui.waitFor(() -> shadowOf(Ui.app()).peekNextStartedActivity() != null);
        Intent shop = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals(GoodShopActivity.class.getName(), shop.getComponent().getClassName());
        // The default of 0 makes a missing extra fail; the shop must be store 1.
        assertEquals(1, shop.getIntExtra("storeId", 0));
        click(promo, R.id.bt_post);
        // Storage is not granted in this test, so the poster click raises a permission request.
        Fragment ask = permissionRequest();
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION};
        // The request is answered directly on the fragment, with one permission denied.
        ask.onRequestPermissionsResult(0x50, asked, new int[]{PackageManager.PERMISSION_DENIED});
        toasted("拒绝此权限将不能生成海报");
    }

    /** Invite code: 我 → 编辑资料 → 邀请码 → an unknown code → the server's '邀请人不存在'; member 1's code → '修改成功'. */
    @Test
    public void fillInTheInviteCode() {
        // Member 3 starts with no inviter.
        member("3", "13700137000");
        MainActivity main = Ui.launch(MainActivity.class);
        click(main, R.id.ni_my);
        see("作品");
        click(main, R.id.tv_edit);
        Activity edit = Ui.next();
        assertTrue(edit instanceof EditInfoActivity);
        click(edit, R.id.ll_code);
        Activity code = Ui.next();
        assertTrue(code instanceof ChangeSpreadActivity);
        // The field named et_nickname holds the invite code on this screen.
        type(code, R.id.et_nickname, "99");
        click(code, R.id.tv_edit);
        // Code 99 matches no member, and the server's message is shown as the toast.
        toasted("邀请人不存在");
        type(code, R.id.et_nickname, "1");
        click(code, R.id.tv_edit);
        toasted("修改成功");
        assertTrue(code.isFinishing());
        // After success the server stores member 1 as member 3's inviter.
        assertEquals("1", record("dy_members", "id", "3").get("spread_id").getAsString());
    }

    /** 所属公会: empty search → '搜索昵称不能为空'; 路亚 → 加入公会 → the server keeps the application; searching again, the row answers '已申请，请耐心等待'. */
    @Test
    public void joinAGuild() {
        member("2", "13900139000");
        Activity guild = Ui.launch(GuildActivity.class);
        // Searching with an empty field is refused before any request.
        click(guild, R.id.tv_ok);
        toasted("搜索昵称不能为空");
        type(guild, R.id.et_search, "路亚");
        click(guild, R.id.tv_ok);
        see("路亚联盟");
        Ui.tap("加入公会");
        // The application reaches the server some time after the tap, so the test waits for the
        // record.
        assertTrue(Ui.waitFor(() -> record("dy_guild_members", "member_id", "2") != null));
        // The application names guild 2, the seeded guild that the search for 路亚 found.
        assertEquals(2, record("dy_guild_members", "member_id", "2").get("guild_id").getAsInt());
        // Searching again reloads the rows, which now show the applied state.
        click(guild, R.id.tv_ok);
        see("已申请");
        Ui.tap("已申请");
        toasted("已申请，请耐心等待");
    }

    /** 加入联合创始人: empty name → '姓名不能为空'; the form (region from the picker) → fee 10 → Alipay → '支付失败'; no VIP is granted. */
    @Test
    public void becomeVip() {
        member("2", "13900139000");
        // Type 1 is the member type before VIP; the asserts at the end check that it stays 1.
        BaseApp.getModel().setType(1);
        Activity vip = Ui.launch(BeVipActivity.class);
        click(vip, R.id.bt_ok);
        toasted("姓名不能为空");
        type(vip, R.id.et_name, "李小鱼");
        type(vip, R.id.et_tel, "13900139000");
        type(vip, R.id.et_address, "东长安街2号");
        // The region picker needs its data loaded before it can open.
        assertTrue(Ui.waitFor(() -> (Boolean) ReflectionHelpers.getField(vip, "isLoaded")));
        click(vip, R.id.ll_region);
        // Confirming the picker without scrolling takes its first entries.
        Ui.tap("确定");
        see("北京市 北京市 东城区");
        click(vip, R.id.bt_ok);
        Activity two = Ui.next();
        assertTrue(two instanceof VipTwoActivity);
        // The signup form reaches the server before any payment: the record exists on the second
        // screen.
        assertEquals("李小鱼", records("dy_vip_records").get(0).getAsJsonObject().get("trueName").getAsString());
        see("10");
        click(two, R.id.iv_zfb);
        click(two, R.id.bt_ok);
        toasted("支付失败");
        JsonObject pay = records("dy_payments").get(0).getAsJsonObject();
        assertEquals("开通会员", pay.get("kind").getAsString());
        assertEquals(0, pay.get("paid").getAsInt());
        // Payment failed, so the type stays 1 both in the app model and in the server's member
        // record.
        assertEquals(1, BaseApp.getModel().getType());
        assertEquals(1, record("dy_members", "id", "2").get("member_type").getAsInt());
    }
}
