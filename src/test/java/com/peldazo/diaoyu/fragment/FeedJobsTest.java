/*
 * Robolectric tests for the main screen's feeds: the recommended grid and its swipeable player,
 * the same-city tab that needs a location fix, and the attention tab's two lists of posts from
 * followed members and friends. Each test logs in or out through DiaoyuSocial, opens the main
 * screen and checks what is shown against what the server returns. A location fix is set through
 * system properties and static Const fields, and noFix clears both after each test so no test
 * inherits another's position.
 */
package com.peldazo.diaoyu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.LoginActivity;
import com.peldazo.diaoyu.activity.VideosPlayActivity;
import com.peldazo.diaoyu.bean.AttListBean;
import com.peldazo.diaoyu.bean.VideoListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import testsupport.DiaoyuSocial;
import testsupport.Ui;

/** The recommended feed, the same-city feed, the posts of the people I follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class FeedJobsTest {

    /**
     * Const's fields are static and survive between tests in the same run, so they are reset here
     * along with the properties.
     */
    @After
    public void noFix() {
        System.clearProperty("amap.location.lat");
        System.clearProperty("amap.location.lng");
        System.clearProperty("amap.location.city");
        Const.LATITUDE = 0;
        Const.LONGITUDE = 0;
        Const.CITY = "";
    }

    @Test
    public void recommendedFeedPlaysTheTappedVideoAndSwipesOn() {
        DiaoyuSocial.login("13900139000");
        MainActivity main = DiaoyuSocial.main();
        assertTrue(DiaoyuSocial.texts(main).contains("自制饵料配方"));

        VideosPlayActivity play = DiaoyuSocial.play(main, 0);
        assertEquals("自制饵料配方", DiaoyuSocial.text(DiaoyuSocial.page(play), R.id.tv_content));
        // Opening the video must count a play on the server; 19 is the count for videoId 5 after
        // this one play.
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.data("Video/videoInfo", "videoId", "5").get("play_count").getAsInt() == 19));

        // The player pages with a RecyclerView, so scrolling to position 1 moves to the next grid
        // video, videoId 3, whose play count must reach 76.
        androidx.recyclerview.widget.RecyclerView pager = play.findViewById(R.id.rv);
        pager.smoothScrollToPosition(1);
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.data("Video/videoInfo", "videoId", "3").get("play_count").getAsInt() == 76));
        assertEquals("夜钓鲫鱼", DiaoyuSocial.text(DiaoyuSocial.page(play), R.id.tv_content));
    }

    @Test
    public void loggedOutTapOnCommentOpensLogin() {
        DiaoyuSocial.loggedOut();
        VideosPlayActivity play = DiaoyuSocial.play(DiaoyuSocial.main(), 0);
        DiaoyuSocial.page(play).findViewById(R.id.ll_comment).performClick();
        // Logged out, the comment button must start LoginActivity instead of the comment list.
        assertEquals(LoginActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sameCityFeedShowsTheCityNearestFirst() {
        // Sets the position and city the same-city feed is expected to use as its fix, and grants
        // the permissions it asks for, before the main screen starts.
        System.setProperty("amap.location.lat", "39.94");
        System.setProperty("amap.location.lng", "116.39");
        System.setProperty("amap.location.city", "北京市");
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DiaoyuSocial.login("13900139000");
        MainActivity main = DiaoyuSocial.main();
        // The city entry only appears after the fix is used, so the test waits for it.
        assertTrue(Ui.waitFor(() -> Ui.byText("北京市") != null));

        DiaoyuSocial.tapRow("北京市");
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.page(main) != null));
        assertEquals("夜钓鲫鱼", DiaoyuSocial.text(DiaoyuSocial.page(main), R.id.tv_content));
        // The nearest video is shown first with its distance from the fix.
        assertEquals("0.4Km", DiaoyuSocial.text(DiaoyuSocial.page(main), R.id.tv_distance));
        // Asks the server directly with the same coordinates; the list must leave out the 自制饵料配方
        // video and put 夜钓鲫鱼 first.
        List<String> titles = DiaoyuSocial.titles(DiaoyuSocial.data("Video/cityVideoList", "lat", 39.94, "lng", 116.39, "city", "北京市"));
        assertTrue(!titles.contains("自制饵料配方") && titles.get(0).equals("夜钓鲫鱼"));
    }

    @Test
    public void sameCityWithoutAFixAsksToLocateAgain() {
        DiaoyuSocial.login("13900139000");
        MainActivity main = DiaoyuSocial.main();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.video_vg)).setCurrentItem(1);
        Ui.idle();
        assertEquals("请重新定位", DiaoyuSocial.toast());
    }

    @Test
    public void attentionTabShowsThePostsOfThePeopleIFollowAndOfMyFriends() {
        DiaoyuSocial.login("13900139000");
        DiaoyuSocial.main();
        DiaoyuSocial.click(R.id.ni_attention);
        // The attention tab is reached through the static MainActivity reference.
        MainActivity main = (MainActivity) MainActivity.mMainActivity;
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.fragment(main, FriendFragment.class) != null));
        AttentionFragment following = DiaoyuSocial.fragment(main, AttentionFragment.class);
        FriendFragment friends = DiaoyuSocial.fragment(main, FriendFragment.class);
        // Both adapters are created once their lists load, so the test waits for both before
        // reading the data.
        assertTrue(Ui.waitFor(() -> following.adapter != null && friends.adapter != null));
        assertEquals(List.of("夜钓鲫鱼", "密云水库钓大鲤鱼"), titles(following.adapter.getData()));
        assertEquals(List.of("夜钓鲫鱼", "密云水库钓大鲤鱼"), titles(friends.adapter.getData()));
    }

    @Test
    public void attentionTabWithoutFriendsShowsTheEmptyView() {
        // This phone number belongs to a member with no friends, so the friends list must show the
        // empty view.
        DiaoyuSocial.login("13700137000");
        DiaoyuSocial.main();
        DiaoyuSocial.click(R.id.ni_attention);
        MainActivity main = (MainActivity) MainActivity.mMainActivity;
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.fragment(main, FriendFragment.class) != null));
        FriendFragment friends = DiaoyuSocial.fragment(main, FriendFragment.class);
        assertTrue(Ui.waitFor(() -> friends.adapter != null && Ui.byText("暂无数据") != null));
    }

    @Test
    public void attentionTabNeedsLogin() {
        DiaoyuSocial.loggedOut();
        MainActivity main = DiaoyuSocial.main();
        DiaoyuSocial.click(R.id.ni_attention);
        // Logged out, the attention tab must start LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Keeps the adapter's order, so the assertions also check the order the posts are listed in.
     */
    static List<String> titles(List<AttListBean.AttList> posts) {
        List<String> out = new ArrayList<>();
        for (AttListBean.AttList p : posts) out.add(p.video_title);
        return out;
    }
}
