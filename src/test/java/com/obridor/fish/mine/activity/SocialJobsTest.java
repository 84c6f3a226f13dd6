package com.obridor.fish.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;
import com.obridor.fish.home.bean.VideoBean;
import com.obridor.fish.home.fragment.VideoJobsTest;
import com.obridor.fish.main.activity.MainActivity;
import com.obridor.fish.main.fragment.MineFragment;
import com.obridor.fish.mine.fragment.VideoMineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testsupport.FishLogin;
import testsupport.Ui;

/** Fish social jobs: a user's page and following, follows and fans, the Mine tab, editing the profile, its background. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SocialJobsTest {

    @Before
    public void setUp() {
        FishLogin.fresh();
    }

    // ---- jobs ----

    /** The player's avatar opens the owner's page with its works; 添加关注 follows (取消关注, one more fan). */
    @Test
    public void userPageFollow() {
        FishLogin.as("13900139000");
        Activity player = VideoJobsTest.player("饵料是怎么做出来的");
        VideoJobsTest.current(player).findViewById(R.id.img_avatar).performClick();
        Activity home = Ui.next();
        assertEquals(UserHomeActivity.class, home.getClass());
        assertTrue(Ui.waitFor(() -> Ui.shows("添加关注")));
        assertTrue(Ui.shows("饵料厂阿强"));
        assertEquals("0", text(home, R.id.tv_fan));
        assertTrue(Ui.waitFor(() -> videos((FragmentActivity) home, 0).size() == 1));
        assertEquals("饵料是怎么做出来的", videos((FragmentActivity) home, 0).get(0).getTitle());
        Ui.tap("添加关注");
        assertTrue(Ui.waitFor(() -> Ui.shows("取消关注")));
        assertEquals("1", text(home, R.id.tv_fan));
    }

    /** Mine's 粉丝 lists my fans; following one back makes it 互相关注, and my 关注 count reads 2. */
    @Test
    public void followsAndFans() {
        FishLogin.as("13800138000");
        MainActivity main = mine();
        assertEquals("1", text(main, R.id.tv_follow));
        view(main, R.id.ll_fan).performClick();
        Activity fans = Ui.next();
        assertEquals(UserAttentionActivity.class, fans.getClass());
        assertTrue(Ui.waitFor(() -> Ui.shows("饵料厂阿强")));
        assertTrue(Ui.shows("互相关注")); // 河边小李
        Ui.tap("添加关注");
        assertTrue(Ui.waitFor(() -> !Ui.shows("添加关注")));
        main = mine();
        assertEquals("2", text(main, R.id.tv_follow));
    }

    /** 我的 shows my profile, coins and coupon money; 作品 my videos; 喜欢 what I liked, including a like just given in the feed. */
    @Test
    public void mineTab() {
        FishLogin.as("13800138000");
        MainActivity feed = VideoJobsTest.feed();
        RecyclerView rv = VideoJobsTest.grid(feed, 1);
        int at = VideoJobsTest.position(rv, "饵料是怎么做出来的");
        VideoJobsTest.favOf(rv, at).performClick();
        assertTrue(Ui.waitFor(() -> VideoJobsTest.favOf(rv, at).isSelected()));
        MainActivity main = mine();
        assertEquals("钓鱼老王", text(main, R.id.tv_name));
        assertEquals("钓客ID：100001", text(main, R.id.tv_id));
        assertEquals("200", text(main, R.id.tv_coins));
        assertTrue(text(main, R.id.tv_coupon).startsWith("￥12.5"));
        assertTrue(Ui.waitFor(() -> videos(main, 0).size() == 2));
        assertEquals(View.VISIBLE, view(main, R.id.rl_shop).getVisibility());
        tab(main, 1);
        assertTrue(Ui.waitFor(() -> videos(main, 1).size() == 2));
        assertEquals("饵料是怎么做出来的", videos(main, 1).get(0).getTitle());
    }

    /** 编辑资料 → 名字 "老钓手" and 地区 through the picker are saved, a gallery picture becomes the avatar; the profile screens read them back. */
    @Test
    public void editProfile() throws Exception {
        FishLogin.as("13800138000");
        MainActivity main = mine();
        view(main, R.id.tv_info).performClick();
        Activity info = Ui.next();
        assertEquals(UserInfoActivity.class, info.getClass());
        assertTrue(Ui.waitFor(() -> Ui.shows("资料完整度 100%")));

        info.findViewById(R.id.item_name).performClick();
        Activity edit = Ui.next();
        assertEquals(EditInfoActivity.class, edit.getClass());
        type(edit, R.id.ed_name, "老钓手");
        Ui.tap("完成");
        Activity named = edit;
        assertTrue(Ui.waitFor(named::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.item_area).performClick();
        edit = Ui.next();
        edit.findViewById(R.id.item_area).performClick();
        Activity city = Ui.next();
        assertEquals(CityFirstActivity.class, city.getClass());
        row("上海市");
        row("上海市");
        row("浦东新区");
        assertTrue(city.isFinishing());
        shadowOf(edit).receiveResult(new Intent(edit, CityFirstActivity.class), shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertTrue(Ui.shows("上海市 上海市 浦东新区"));
        Ui.tap("完成");
        Activity placed = edit;
        assertTrue(Ui.waitFor(placed::isFinishing));

        FishLogin.photoInGallery();
        grantStorage();
        info.findViewById(R.id.img_avatar).performClick();
        pick();
        assertTrue(Ui.waitFor(() -> !me().get("url_avator").getAsString().endsWith("avatar1.png")));

        Activity again = Ui.launch(UserInfoActivity.class); // what the screen reads on its next resume
        assertTrue(Ui.waitFor(() -> "老钓手".equals(right(again, R.id.item_name))));
        assertEquals("上海市 浦东新区", right(again, R.id.item_area));
        main = mine();
        assertEquals("老钓手", text(main, R.id.tv_name));
        assertEquals("上海市 浦东新区", text(main, R.id.tv_address));
    }

    /** 背景图 → 更换 → a gallery picture → 完成 uploads it: 更换成功. */
    @Test
    public void changeBackground() throws Exception {
        FishLogin.as("13800138000");
        Activity info = Ui.launch(UserInfoActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.shows("资料完整度 100%")));
        info.findViewById(R.id.rl_bg).performClick();
        Activity bg = Ui.next();
        assertEquals(ChangeBgActivity.class, bg.getClass());
        FishLogin.photoInGallery();
        grantStorage();
        Ui.tap("更换");
        pick();
        Ui.tap("完成");
        assertTrue(Ui.waitFor(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast())));
        assertNotEquals("http://cdn.shop.example/uploads/bg1.png", me().get("url_home_bg").getAsString());
    }

    // ---- the mistakes the code checks ----

    /** A mutual follow shows 互相关注; tapping it cancels (添加关注, one fan less). */
    @Test
    public void unfollowMutual() {
        FishLogin.as("13800138000");
        Activity home = Ui.launch(UserHomeActivity.class, new Intent(Ui.app(), UserHomeActivity.class).putExtra("userNo", "100002"));
        assertTrue(Ui.waitFor(() -> Ui.shows("互相关注")));
        assertTrue(home.findViewById(R.id.tv_state).isSelected());
        assertEquals("1", text(home, R.id.tv_fan));
        Ui.tap("互相关注");
        assertTrue(Ui.waitFor(() -> Ui.shows("添加关注")));
        assertEquals("0", text(home, R.id.tv_fan));
    }

    /** Empty lists: 暂无关注的人, 暂无粉丝. */
    @Test
    public void emptyFollowsAndFans() {
        FishLogin.newUser("13600136000");
        Activity list = Ui.launch(UserAttentionActivity.class, new Intent(Ui.app(), UserAttentionActivity.class).putExtra("type", 0));
        assertTrue(Ui.waitFor(() -> Ui.shows("暂无关注的人")));
        ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.vp)).setCurrentItem(1, false);
        assertTrue(Ui.waitFor(() -> Ui.shows("暂无粉丝")));
    }

    /** 我的 logged out opens the login and the tab stays; a default profile is asked to be completed (填资料赢鱼币 → 确定 → 编辑资料). */
    @Test
    public void mineChecks() {
        MainActivity main = Ui.launch(MainActivity.class);
        main.findViewById(R.id.tv_mine).performClick();
        assertEquals(LoginPhoneActivity.class, Ui.next().getClass());
        assertTrue(main.findViewById(R.id.tv_home).isSelected());

        FishLogin.newUser("13600136000");
        mine();
        assertTrue(Ui.waitFor(() -> Ui.shows("填资料赢鱼币")));
        Ui.tap("确定");
        assertEquals(UserInfoActivity.class, Ui.next().getClass());
    }

    /** Name: "a" and "a@b" are refused (edit_name_tip), empty asks for one; birthday and region unpicked are asked for; nothing is sent. */
    @Test
    public void editChecks() {
        FishLogin.as("13800138000");
        Activity edit = edit(UserInfoActivity.NAME, "钓鱼老王");
        String tip = edit.getString(R.string.edit_name_tip);
        for (String bad : new String[]{"a", "a@b"}) {
            type(edit, R.id.ed_name, bad);
            Ui.tap("完成");
            assertEquals(tip, ShadowToast.getTextOfLatestToast());
        }
        type(edit, R.id.ed_name, "");
        Ui.tap("完成");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        edit(UserInfoActivity.BIRTH, "1985-06-01");
        Ui.tap("完成");
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        edit(UserInfoActivity.AREA, "北京市 北京市 东城区");
        Ui.tap("完成");
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        assertEquals("钓鱼老王", me().get("nick_name").getAsString());
    }

    /** Avatar and background: 取消 in the permission box tells the permission is needed and opens no picker. */
    @Test
    public void pictureNeedsPermission() {
        FishLogin.as("13800138000");
        Activity info = Ui.launch(UserInfoActivity.class);
        info.findViewById(R.id.img_avatar).performClick();
        assertTrue(Ui.shows("需要存储和相机权限"));
        Ui.tap("取消");
        String need = info.getString(R.string.need_permission);
        assertEquals(need, toast());
        Ui.launch(ChangeBgActivity.class);
        Ui.tap("更换");
        Ui.tap("取消");
        assertEquals(need, toast());
        assertTrue(shadowOf(Ui.app()).getNextStartedActivity() == null);
    }

    // ---- helpers ----

    /** Main started and its 我的 tab tapped; the profile loaded. */
    static MainActivity mine() {
        MainActivity main = Ui.launch(MainActivity.class);
        main.findViewById(R.id.tv_mine).performClick();
        assertTrue(Ui.waitFor(() -> text(main, R.id.tv_id).startsWith("钓客ID")));
        return main;
    }

    /** EditInfoActivity as UserInfoActivity starts it for that field. */
    static Activity edit(int type, String value) {
        return Ui.launch(EditInfoActivity.class, new Intent(Ui.app(), EditInfoActivity.class).putExtra("type", type)
                .putExtra("setting", UserManager.sharedInstance(Ui.app()).getCurrentLoginUser().getSettings())
                .putExtra("value", value));
    }

    static void grantStorage() {
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Taps the picker row showing that area (the row, not its text, takes the tap). */
    static void row(String area) {
        TextView tv = Ui.byText(area);
        ((View) tv.getParent()).performClick();
        Ui.idle();
    }

    /** The picker the app opened: the gallery's picture tapped, 完成. */
    static void pick() {
        Activity picker = Ui.next();
        assertEquals(PictureSelectorActivity.class, picker.getClass());
        RecyclerView grid = find(picker.getWindow().getDecorView(), RecyclerView.class);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Ui.tap("完成(1/9)");
        assertTrue(picker.isFinishing());
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of that id on a profile screen (Main's 我的 tab, or a user's page). */
    static View view(Activity a, int id) {
        if (a instanceof MainActivity) {
            for (Fragment f : ((MainActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment) return f.getView().findViewById(id);
            }
        }
        return a.findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** Selects a tab of 我的 (0 作品, 1 喜欢), letting the pager settle. */
    static void tab(MainActivity main, int index) {
        ((com.google.android.material.tabs.TabLayout) view(main, R.id.tab)).getTabAt(index).select();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Ui.idle();
    }

    /** The videos listed on the 作品 (0) or 喜欢 (1) page of a profile screen. */
    @SuppressWarnings("unchecked")
    static List<VideoBean> videos(FragmentActivity a, int type) {
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        for (Fragment f : new ArrayList<>(fs)) {
            if (f instanceof MineFragment) fs = f.getChildFragmentManager().getFragments();
        }
        for (Fragment f : fs) {
            if (f instanceof VideoMineFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return ((CommonAdapter<VideoBean>) ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter()).getDatas();
            }
        }
        return Collections.emptyList();
    }

    /** The latest toast's text, also where it is drawn in a view of its own (blankj ToastUtils). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView tv = find(t.getView(), TextView.class);
        return tv == null ? null : tv.getText().toString();
    }

    static String right(Activity a, int item) {
        return ((CommonItem) a.findViewById(item)).rightText.getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The stored user as the server has it now. */
    static JsonObject me() {
        return FishLogin.api("GET", "user/loginUserInfo", "").getAsJsonObject("data");
    }
}
