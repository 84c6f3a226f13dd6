package com.obridor.fish.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obridor.fish.R;
import com.obridor.fish.home.bean.VideoBean;
import com.obridor.fish.home.bean.VideoCommentBean;
import com.obridor.fish.main.activity.MainActivity;
import com.obridor.fish.main.fragment.HomeFragment;
import com.obridor.fish.mine.activity.LoginPhoneActivity;
import com.obridor.fish.video.activity.ShortVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.FishLogin;
import testsupport.Ui;

/** Fish video jobs: the home feed, the vertical player, likes, comments, tips, deleting, sharing. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    @Before
    public void setUp() {
        FishLogin.fresh();
    }

    @After
    public void tearDown() {
        for (String k : new String[]{"amap.location.lat", "amap.location.lng", "amap.location.city"}) System.clearProperty(k);
    }

    // ---- jobs ----

    /** 首页 shows the 热门 grid; 本地 asks for the location permission, then the located city picks the videos. */
    @Test
    public void homeFeed() {
        MainActivity main = feed();
        assertEquals(4, grid(main, 1).getAdapter().getItemCount());
        assertTrue(Ui.shows("钓鱼老王"));

        System.setProperty("amap.location.lat", "39.9");
        System.setProperty("amap.location.lng", "116.4");
        System.setProperty("amap.location.city", "北京市");
        tab(main, 2);
        assertTrue(Ui.shows("需要位置信息权限"));
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Ui.tap("授予权限"); // the system's permission box, answered "allow"
        assertTrue(Ui.waitFor(() -> grid(main, 0).getAdapter().getItemCount() == 4));
    }

    /** A grid item opens the vertical player on that video, which tells the server it played; a tap pauses; a swipe plays the next. */
    @Test
    public void player() {
        Activity player = player("新到的碳素鱼竿开箱");
        assertTrue(Ui.shows("购物 | 碳素鱼竿"));
        assertTrue(Ui.waitFor(() -> video("V1003").get("cnt_play").getAsInt() == 61));
        View item = current(player);
        assertEquals(View.GONE, item.findViewById(R.id.tv_del).getVisibility()); // nobody logged in
        item.findViewById(R.id.top_view).performClick();
        assertEquals(View.VISIBLE, item.findViewById(R.id.image_pause_play).getVisibility());

        RecyclerView list = player.findViewById(R.id.video_list); // swipe up to the next video
        list.smoothScrollToPosition(2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(Ui.waitFor(() -> video("V1002").get("cnt_play").getAsInt() == 36));
        assertEquals("第一次路亚，分享几个技巧", ((TextView) current(player).findViewById(R.id.tv_content)).getText().toString());
    }

    /** ♥ in the grid likes (+1), again unlikes (−1); the player's ♥ likes too; the server keeps each. */
    @Test
    public void like() {
        FishLogin.as("13900139000");
        MainActivity main = feed();
        RecyclerView rv = grid(main, 1);
        int at = position(rv, "新到的碳素鱼竿开箱");
        TextView fav = rv.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_fav_num);
        assertEquals("0", fav.getText().toString());
        fav.performClick();
        assertTrue(Ui.waitFor(() -> "1".equals(favOf(rv, at).getText().toString())));
        assertTrue(favOf(rv, at).isSelected());
        assertTrue(video("V1003").get("favoured").getAsBoolean());
        favOf(rv, at).performClick();
        assertTrue(Ui.waitFor(() -> "0".equals(favOf(rv, at).getText().toString())));
        assertFalse(video("V1003").get("favoured").getAsBoolean());

        rv.findViewHolderForAdapterPosition(at).itemView.performClick();
        Activity player = Ui.next();
        TextView like = current(player).findViewById(R.id.tv_like);
        like.performClick();
        assertTrue(Ui.waitFor(() -> "1".equals(like.getText().toString())));
        assertTrue(video("V1003").get("favoured").getAsBoolean());
    }

    /** 评论 lists the video's comments; 展开1条评论 loads the reply not yet shown; a comment and a reply are sent and read back. */
    @Test
    public void comments() {
        FishLogin.as("13900139000");
        Activity player = player("密云水库钓大鲤鱼");
        current(player).findViewById(R.id.tv_comment).performClick();
        assertTrue(Ui.waitFor(() -> Ui.shows("用的什么饵？")));
        assertTrue(Ui.shows("2条评论"));
        Dialog list = ShadowDialog.getLatestDialog();
        Ui.tap("展开1条评论");
        assertTrue(Ui.waitFor(() -> Ui.shows("用的阿强家的鲤鱼饵")));

        list.findViewById(R.id.ed_comment).performClick();
        send("好地方");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.waitFor(() -> Ui.shows("好地方") && Ui.shows("3条评论")));

        RecyclerView rv = list.findViewById(R.id.rv);
        View first = rv.findViewHolderForAdapterPosition(position(rv, "好大的鱼！")).itemView;
        first.findViewById(R.id.tv_replay).performClick();
        assertEquals("回复 河边小李", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_comment)).getHint().toString());
        send("我也想去");
        assertTrue(Ui.waitFor(() -> {
            TextView tip = rv.findViewHolderForAdapterPosition(position(rv, "好大的鱼！")).itemView.findViewById(R.id.tv_tip);
            return tip.isShown() && "展开1条评论".equals(tip.getText().toString());
        }));
        assertTrue(FishLogin.api("GET", "video/subCmtlist", "video_cmt_id=1&page=1").toString().contains("我也想去"));
    }

    /** With a shop stored, 礼物 opens the tip box; 5 is sent: 打赏成功, 5 coins move to the owner. */
    @Test
    public void tip() {
        FishLogin.as("13800138000");
        Activity player = player("第一次路亚，分享几个技巧");
        TextView gift = current(player).findViewById(R.id.tv_gift);
        assertEquals(View.VISIBLE, gift.getVisibility());
        gift.performClick();
        Ui.tap("5鱼币");
        Ui.tap("打赏");
        assertTrue(Ui.waitFor(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(gift.isSelected());
        assertEquals("195", FishLogin.api("GET", "user/loginUserInfo", "").getAsJsonObject("data").get("coins_count").getAsString());
        assertEquals("35", FishLogin.api("GET", "user/homepageData", "user_no=100002").getAsJsonObject("data").get("coins_count").getAsString());
    }

    /** On my own video 删除 asks first; 确定 deletes it on the server and the player moves on. */
    @Test
    public void deleteMyVideo() {
        FishLogin.as("13800138000");
        Activity player = player("新到的碳素鱼竿开箱");
        current(player).findViewById(R.id.tv_del).performClick();
        assertTrue(Ui.shows("确定要删除视频？"));
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(video("V1003") == null);
        RecyclerView list = player.findViewById(R.id.video_list);
        assertEquals(3, list.getAdapter().getItemCount());
        Ui.idle();
        assertEquals("第一次路亚，分享几个技巧", ((TextView) current(player).findViewById(R.id.tv_content)).getText().toString()); // the next one
        assertTrue(Ui.waitFor(() -> video("V1002").get("cnt_play").getAsInt() == 36));
        android.view.ViewGroup frame = current(player).findViewById(R.id.video_texture_view);
        assertTrue(((com.pili.pldroid.player.widget.PLShortVideoTextureView) frame.getChildAt(frame.getChildCount() - 1)).isPlaying());
    }

    /** 分享 fetches the share card and offers 微信好友/朋友圈; WeChat is not installed, so the request goes nowhere. */
    @Test
    public void share() {
        Activity player = player("密云水库钓大鲤鱼");
        current(player).findViewById(R.id.tv_share).performClick();
        assertTrue(Ui.waitFor(() -> Ui.shows("微信好友")));
        Ui.tap("微信好友");
        assertFalse(Ui.shows("朋友圈"));
        assertFalse(com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(player, "YOUR_WECHAT_APP_ID").isWXAppInstalled());
        assertNull(shadowOf(Ui.app()).getNextStartedActivity());
    }

    // ---- the mistakes the code checks ----

    /** Logged out, ♥ in the feed and in the player opens the login and sends nothing. */
    @Test
    public void likeNeedsLogin() {
        MainActivity main = feed();
        favOf(grid(main, 1), 0).performClick();
        assertEquals(LoginPhoneActivity.class, Ui.next().getClass());
        Activity player = player("新到的碳素鱼竿开箱");
        current(player).findViewById(R.id.tv_like).performClick();
        assertEquals(LoginPhoneActivity.class, Ui.next().getClass());
        assertEquals(0, video("V1003").get("cnt_favour").getAsInt());
    }

    /** 本地: 取消 in the permission box leaves the page empty; a pull then loads without a city: 暂无视频. */
    @Test
    public void localFeedChecks() {
        MainActivity main = feed();
        tab(main, 2);
        Ui.tap("取消");
        RecyclerView rv = grid(main, 0);
        assertEquals(0, rv.getAdapter().getItemCount());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) rv.getParent()).autoRefresh();
        assertTrue(Ui.waitFor(() -> Ui.shows("暂无视频")));
    }

    /** Comments: over 140 characters are cut with 评论最多140个字符; an emptied text disables 发送. */
    @Test
    public void commentChecks() {
        Activity player = player("密云水库钓大鲤鱼");
        current(player).findViewById(R.id.tv_comment).performClick();
        Ui.waitFor(() -> Ui.shows("用的什么饵？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ed_comment).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        EditText ed = send.findViewById(R.id.ed_comment);
        View button = send.findViewById(R.id.tv_send);
        assertFalse(button.isEnabled());
        ed.setText(new String(new char[150]).replace('\0', '鱼'));
        assertEquals("评论最多140个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(140, ed.getText().length());
        assertTrue(button.isEnabled());
        ed.setText("");
        assertFalse(button.isEnabled());
    }

    /** Tip: 打赏 with no amount picked asks for one; logged out (no shop stored) there is no 礼物. */
    @Test
    public void tipChecks() {
        Activity player = player("第一次路亚，分享几个技巧");
        assertEquals(View.GONE, current(player).findViewById(R.id.tv_gift).getVisibility());
        FishLogin.as("13800138000");
        player = player("第一次路亚，分享几个技巧");
        current(player).findViewById(R.id.tv_gift).performClick();
        Ui.tap("打赏");
        assertEquals("请选择要打赏的金额", ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.shows("10鱼币"));
    }

    /** Delete: 取消 keeps the video; someone else's video offers no 删除. */
    @Test
    public void deleteChecks() {
        FishLogin.as("13800138000");
        Activity player = player("新到的碳素鱼竿开箱");
        current(player).findViewById(R.id.tv_del).performClick();
        Ui.tap("取消");
        assertTrue(video("V1003") != null);
        player = player("第一次路亚，分享几个技巧");
        assertEquals(View.GONE, current(player).findViewById(R.id.tv_del).getVisibility());
    }

    // ---- helpers ----

    /** The comment box on top: text typed, 发送 tapped, the answer waited for. */
    static void send(String text) {
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.ed_comment)).setText(text);
        send.findViewById(R.id.tv_send).performClick();
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** Main started; its 首页 shows the 热门 grid. */
    public static MainActivity feed() {
        MainActivity main = Ui.launch(MainActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.shows("密云水库钓大鲤鱼")));
        return main;
    }

    /** Main's 热门 grid item with that title tapped: the player it opens. */
    public static Activity player(String title) {
        RecyclerView rv = grid(feed(), 1);
        rv.findViewHolderForAdapterPosition(position(rv, title)).itemView.performClick();
        Activity player = Ui.next();
        assertEquals(ShortVideoActivity.class, player.getClass());
        assertTrue(Ui.shows(title));
        return player;
    }

    /** The player's item on screen. */
    public static View current(Activity player) {
        RecyclerView list = player.findViewById(R.id.video_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getTop() >= 0 && child.getBottom() <= list.getHeight()) return child;
        }
        throw new AssertionError("no item on screen");
    }

    /** Taps the home tab strip's tab (0 热门 … 4 产品). */
    static void tab(MainActivity main, int index) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((com.google.android.material.tabs.TabLayout) f.getView().findViewById(R.id.tab)).getTabAt(index).select();
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the pager's smooth scroll
        Ui.idle();
    }

    /** The grid of the home page whose look_type is given (1 热门, 2 关注, 0 本地, 3 攻略, 4 产品). */
    public static RecyclerView grid(MainActivity main, int lookType) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof VideoListFragment && page.getView() != null && page.getArguments().getInt("type") == lookType) {
                        return page.getView().findViewById(R.id.rv);
                    }
                }
            }
        }
        throw new AssertionError("no page " + lookType);
    }

    /** The row of a grid of videos or a list of comments whose title or text is given. */
    public static int position(RecyclerView rv, String title) {
        int at = find(rv, title);
        rv.scrollToPosition(at);
        Ui.idle();
        return at;
    }

    private static int find(RecyclerView rv, String title) {
        List<?> items = ((com.obridor.baselib.common.adapter.CommonAdapter<?>) rv.getAdapter()).getDatas();
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (title.equals(o instanceof VideoBean ? ((VideoBean) o).getTitle() : ((VideoCommentBean) o).getContent())) return i;
        }
        throw new AssertionError("no " + title);
    }

    public static TextView favOf(RecyclerView rv, int at) {
        return rv.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_fav_num);
    }

    /** The server's VideoBean, as the stored user sees it. */
    static JsonObject video(String no) {
        com.google.gson.JsonElement data = FishLogin.api("GET", "video/info", "video_no=" + no).get("data");
        return data.isJsonNull() ? null : data.getAsJsonObject();
    }
}
