/*
 * Logs in with DiaoyuSocial.login, which starts from a fresh server state, then opens the 我 tab
 * (R.id.ni_my) of MainActivity. It checks the profile header and the three lists that tab hosts:
 * works, posts and likes. It also checks the player opened from a work, and that a like made in
 * the player shows up after the likes list is pulled again. The expected names, titles and counts
 * are the server's seed data for this phone.
 */
package com.peldazo.diaoyu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.VideosPlayActivity;
import com.peldazo.diaoyu.adapter.TikTokAdapter;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.network.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import testsupport.DiaoyuSocial;
import testsupport.Ui;

/** My profile (我) with my works, posts and likes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class MyJobsTest {

    @Test
    public void myProfileShowsMyWorksPostsAndLikes() {
        DiaoyuSocial.login("13900139000");
        MainActivity main = DiaoyuSocial.main();
        DiaoyuSocial.click(R.id.ni_my);
        // fragment() searches child fragment managers as well and returns null until the fragment
        // is attached, so the lookups below wait for this.
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.fragment(main, LikeFragment.class) != null));
        WorkFragment works = DiaoyuSocial.fragment(main, WorkFragment.class);
        DynamicFragment posts = DiaoyuSocial.fragment(main, DynamicFragment.class);
        LikeFragment likes = DiaoyuSocial.fragment(main, LikeFragment.class);
        // The adapter fields stay null until each fragment has set up its list, and the assertions
        // below read their data.
        assertTrue(Ui.waitFor(() -> works.adapter != null && posts.adapter != null && likes.adapter != null));
        List<String> header = DiaoyuSocial.texts(main);
        // The header's texts are the failure message. Each count of 1 matches the single row
        // expected in that list below.
        assertTrue(header.toString(), header.containsAll(List.of("河边小李", "作品 1", "动态 1", "喜欢 1")));
        ImageView gender = DiaoyuSocial.fragment(main, MyFragment.class).getView().findViewById(R.id.iv_gender);
        // getCreatedFromResId tells which resource the gender icon was loaded from.
        assertEquals(R.mipmap.nv, shadowOf(gender.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("第一次路亚"), titles(works.adapter.getData()));
        assertEquals("今天的收获", posts.adapter.getData().get(0).video_title);
        assertEquals(List.of("密云水库钓大鲤鱼"), titles(likes.adapter.getData()));

        works.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The cast holds only if the tap starts the player.
        VideosPlayActivity play = (VideosPlayActivity) Ui.next();
        // page() is child 0 of the player's rv, the page on screen.
        assertEquals("第一次路亚", DiaoyuSocial.text(DiaoyuSocial.page(play), R.id.tv_content));
    }

    /** The player opened from my works pages on through my works, not through the public feed. */
    @Test
    public void myWorksPlayerPagesOnThroughMyWorks() {
        DiaoyuSocial.login("13900139000");
        // one more work of mine and ten of another member's: the public feed has a page 2, my works have none
        for (int i = 0; i <= 10; i++) {
            // Index 0 is the one work of mine and indexes 1 to 10 are the ten others. body()
            // encrypts the pairs, and the string is rewrapped as the text/plain part uploadVideo
            // takes.
            String parameter = (String) DiaoyuSocial.body("memberId", i == 0 ? "2" : "1", "video_path", "http://www.video-app.example/uploads/v2.mp4", "video_title", "作品" + i).get("parameter");
            // Blocking on each upload makes all eleven exist before MainActivity loads its lists.
            Net.getService().uploadVideo(Map.of("parameter", RequestBody.create(MediaType.parse("text/plain"), parameter))).toBlocking().first();
        }
        MainActivity main = DiaoyuSocial.main();
        DiaoyuSocial.click(R.id.ni_my);
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.fragment(main, WorkFragment.class) != null));
        WorkFragment works = DiaoyuSocial.fragment(main, WorkFragment.class);
        // Two rows are expected: the seeded 第一次路亚 plus 作品0.
        assertTrue(Ui.waitFor(() -> works.adapter != null && works.adapter.getData().size() == 2));
        works.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideosPlayActivity play = (VideosPlayActivity) Ui.next();
        RecyclerView pager = play.findViewById(R.id.rv);
        pager.scrollToPosition(1);
        Ui.idle();
        // The idle state is reported by hand, so the pager reacts as it would after a finished
        // swipe.
        pager.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(Ui.waitFor(() -> ReflectionHelpers.getField(play, "request_done")));
        // Still exactly my two works, so paging on added nothing from the ten works of the other
        // member.
        assertEquals(List.of("作品0", "第一次路亚"), titles(((TikTokAdapter) pager.getAdapter()).videos));
    }

    @Test
    public void pullingMyLikesShowsANewLike() {
        DiaoyuSocial.login("13900139000");
        MainActivity main = DiaoyuSocial.main();
        DiaoyuSocial.click(R.id.ni_my);
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(main).contains("河边小李")));
        // Opens the player for tile 1 of the recommended grid.
        VideosPlayActivity play = DiaoyuSocial.play(main, 1);
        DiaoyuSocial.page(play).findViewById(R.id.iv_like).performClick();
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.text(DiaoyuSocial.page(play), R.id.tv_like).equals("1")));

        LikeFragment likes = DiaoyuSocial.fragment(main, LikeFragment.class);
        // A pull on the likes list fetches it again.
        likes.mRefreshLayout.autoRefresh();
        // Polls until the new like is listed ahead of the seeded one.
        assertTrue(Ui.waitFor(() -> titles(likes.adapter.getData()).equals(List.of("夜钓鲫鱼", "密云水库钓大鲤鱼"))));
    }

    /**
     * Keeps list order, so the assertions also check ordering.
     */
    static List<String> titles(List<VideoListBean.VideoList> videos) {
        List<String> out = new ArrayList<>();
        for (VideoListBean.VideoList v : videos) out.add(v.video_title);
        return out;
    }
}
