package com.peldazo.diaoyu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.VideosPlayActivity;
import com.peldazo.diaoyu.bean.VideoListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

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
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.fragment(main, LikeFragment.class) != null));
        WorkFragment works = DiaoyuSocial.fragment(main, WorkFragment.class);
        DynamicFragment posts = DiaoyuSocial.fragment(main, DynamicFragment.class);
        LikeFragment likes = DiaoyuSocial.fragment(main, LikeFragment.class);
        assertTrue(Ui.waitFor(() -> works.adapter != null && posts.adapter != null && likes.adapter != null));
        List<String> header = DiaoyuSocial.texts(main);
        assertTrue(header.toString(), header.containsAll(List.of("河边小李", "作品 1", "动态 1", "喜欢 1")));
        ImageView gender = DiaoyuSocial.fragment(main, MyFragment.class).getView().findViewById(R.id.iv_gender);
        assertEquals(R.mipmap.nv, shadowOf(gender.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("第一次路亚"), titles(works.adapter.getData()));
        assertEquals("今天的收获", posts.adapter.getData().get(0).video_title);
        assertEquals(List.of("密云水库钓大鲤鱼"), titles(likes.adapter.getData()));

        works.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideosPlayActivity play = (VideosPlayActivity) Ui.next();
        assertEquals("第一次路亚", DiaoyuSocial.text(DiaoyuSocial.page(play), R.id.tv_content));
    }

    @Test
    public void pullingMyLikesShowsANewLike() {
        DiaoyuSocial.login("13900139000");
        MainActivity main = DiaoyuSocial.main();
        DiaoyuSocial.click(R.id.ni_my);
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(main).contains("河边小李")));
        VideosPlayActivity play = DiaoyuSocial.play(main, 1);
        DiaoyuSocial.page(play).findViewById(R.id.iv_like).performClick();
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.text(DiaoyuSocial.page(play), R.id.tv_like).equals("1")));

        LikeFragment likes = DiaoyuSocial.fragment(main, LikeFragment.class);
        likes.mRefreshLayout.autoRefresh();
        assertTrue(Ui.waitFor(() -> titles(likes.adapter.getData()).equals(List.of("夜钓鲫鱼", "密云水库钓大鲤鱼"))));
    }

    static List<String> titles(List<VideoListBean.VideoList> videos) {
        List<String> out = new ArrayList<>();
        for (VideoListBean.VideoList v : videos) out.add(v.video_title);
        return out;
    }
}
