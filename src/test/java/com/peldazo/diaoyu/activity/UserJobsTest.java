/*
 * Exercises the social screens as logged-in member 2 through the DiaoyuSocial helpers: search and
 * follow, another user's profile with works and likes, follow and fans lists, and profile editing.
 * Server replies arrive later, so each test polls with Ui.waitFor on the screen text from
 * DiaoyuSocial.texts. It then checks the stub server's stored view through DiaoyuSocial.data,
 * called with an endpoint followed by parameter name and value pairs. The Config qualifier fixes
 * the screen size for every test in the class. Two tests check that empty input is refused, by the
 * toast text shown.
 */
package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.fragment.LikeFragment;
import com.peldazo.diaoyu.fragment.WorkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import testsupport.DiaoyuSocial;
import testsupport.Ui;

/** Searching users, a user's profile, follow/fans lists, editing my profile (as member 2, 河边小李). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class UserJobsTest {

    @Test
    public void searchAUserFollowAndOpenTheProfile() {
        DiaoyuSocial.login("13900139000");
        DiaoyuSocial.main();
        DiaoyuSocial.click(R.id.iv_search);
        SearchActivity search = (SearchActivity) Ui.next();
        EditText word = search.findViewById(R.id.et_search);
        word.setText("阿强");
        // IME_NULL fires the field's editor action, as pressing Enter would, and that is what
        // starts the search.
        word.onEditorAction(EditorInfo.IME_NULL);
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(search).contains("饵料厂阿强")));
        // Before following, the result row offers 关注.
        assertTrue(DiaoyuSocial.texts(search).contains("关注"));

        DiaoyuSocial.click(R.id.tv_attention);
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(search).contains("已关注")));
        assertEquals(1, DiaoyuSocial.data("Video/memberInfo", "memberId", "3", "memberIds", "2").get("is_focus").getAsInt());

        // The profile opened from the result's head picture must also show the followed state.
        DiaoyuSocial.click(R.id.iv_headPic);
        UserInfoActivity profile = (UserInfoActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(profile).contains("饵料厂阿强") && DiaoyuSocial.texts(profile).contains("已关注")));
    }

    @Test
    public void anEmptySearchIsRefused() {
        DiaoyuSocial.login("13900139000");
        SearchActivity search = Ui.launch(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_NULL);
        assertEquals("搜索不能为空", DiaoyuSocial.toast());
    }

    @Test
    public void aUsersProfileShowsWorksAndLikesAndUnfollows() {
        DiaoyuSocial.login("13900139000");
        // Plays the video at index 1 from the main screen. The head picture on the current page
        // then opens the uploader's profile.
        VideosPlayActivity play = DiaoyuSocial.play(DiaoyuSocial.main(), 1);
        DiaoyuSocial.page(play).findViewById(R.id.iv_headPic).performClick();
        UserInfoActivity profile = (UserInfoActivity) Ui.next();
        // Both fragments must exist and have their adapters set before the lists are read, so all
        // three conditions are polled together.
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.fragment(profile, WorkFragment.class) != null
                && DiaoyuSocial.fragment(profile, WorkFragment.class).adapter != null
                && DiaoyuSocial.fragment(profile, LikeFragment.class).adapter != null));
        WorkFragment works = DiaoyuSocial.fragment(profile, WorkFragment.class);
        LikeFragment likes = DiaoyuSocial.fragment(profile, LikeFragment.class);
        assertTrue(DiaoyuSocial.texts(profile).contains("钓鱼老王"));
        // The profile starts in the mutual-follow state, 相互关注.
        assertTrue(DiaoyuSocial.texts(profile).contains("相互关注"));
        // Titles are compared as lists, so their order in the adapter is checked too.
        assertEquals(List.of("夜钓鲫鱼", "密云水库钓大鲤鱼"), titles(works.adapter.getData()));
        assertEquals(List.of("第一次路亚"), titles(likes.adapter.getData()));

        DiaoyuSocial.click(R.id.ll_attention);
        // After the unfollow, the button shows the full-width ＋关注.
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(profile).contains("＋关注")));
        assertEquals(2, DiaoyuSocial.data("Video/memberInfo", "memberId", "1", "memberIds", "2").get("is_focus").getAsInt());
    }

    @Test
    public void myFollowListLeadsToAProfileWhoseFansICanFollow() {
        DiaoyuSocial.login("13900139000");
        MainActivity main = DiaoyuSocial.main();
        DiaoyuSocial.click(R.id.ni_my);
        // The My tab must have loaded (showing my nickname) before the follow count is tapped.
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(main).contains("河边小李")));
        DiaoyuSocial.click(R.id.ll_att);
        MyAttentionActivity following = (MyAttentionActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(following).contains("钓鱼老王")));

        DiaoyuSocial.click(R.id.iv_headPic);
        UserInfoActivity profile = (UserInfoActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(profile).contains("钓鱼老王")));
        DiaoyuSocial.click(R.id.ll_fans);
        MyFansActivity fans = (MyFansActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(fans).contains("饵料厂阿强")));
        // The fans of 钓鱼老王 include member 2 itself.
        assertTrue(DiaoyuSocial.texts(fans).contains("河边小李"));
        Ui.tap("关注");
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(fans).contains("已关注")));
        // After following one of the fans, member 2's focus count in User/index reads "2".
        assertEquals("2", DiaoyuSocial.data("User/index", "memberId", "2").get("focus").getAsString());
    }

    @Test
    public void editMyNameSignBirthdayAndRegion() {
        DiaoyuSocial.login("13900139000");
        MainActivity main = DiaoyuSocial.main();
        DiaoyuSocial.click(R.id.ni_my);
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(main).contains("河边小李")));
        DiaoyuSocial.click(R.id.tv_edit);
        EditInfoActivity edit = (EditInfoActivity) Ui.next();
        // The edit screen has loaded the current sign, 路亚新手, before any row is opened.
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(edit).contains("路亚新手")));

        DiaoyuSocial.click(R.id.ll_nickname);
        ChangeNameActivity name = (ChangeNameActivity) Ui.next();
        ((EditText) name.findViewById(R.id.et_nickname)).setText("Angler01");
        DiaoyuSocial.click(R.id.tv_edit);
        assertTrue(Ui.waitFor(() -> "修改成功".equals(DiaoyuSocial.toast())));
        assertTrue(name.isFinishing());

        DiaoyuSocial.click(R.id.ll_intro);
        ChangeSignActivity sign = (ChangeSignActivity) Ui.next();
        ((EditText) sign.findViewById(R.id.et_nickname)).setText("夜钓爱好者");
        DiaoyuSocial.click(R.id.tv_edit);
        assertTrue(Ui.waitFor(() -> sign.isFinishing()));

        DiaoyuSocial.click(R.id.ll_birth);
        // Accepts the date picker's preset. The stored birthday is checked by prefix, so anything
        // after the date does not matter.
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.data("User/index", "memberId", "2").get("birthday").getAsString().startsWith("1989-08-13")));

        DiaoyuSocial.click(R.id.ll_region);
        // Accepts the region picker's preset, which is stored as 北京 北京.
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "北京 北京".equals(DiaoyuSocial.data("User/index", "memberId", "2").get("area").getAsString())));

        edit.finish();
        // Going back to the main screen must show the new nickname, and memberInfo must hold both
        // the name and the sign.
        DiaoyuSocial.backTo(main);
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(main).contains("Angler01")));
        JsonObject me = DiaoyuSocial.data("Video/memberInfo", "memberId", "2");
        assertEquals("Angler01", me.get("nickName").getAsString());
        assertEquals("夜钓爱好者", me.get("sign").getAsString());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        DiaoyuSocial.login("13900139000");
        // The name screen is launched directly, with a nickname extra set.
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("nickname", "河边小李");
        ChangeNameActivity name = Ui.launch(ChangeNameActivity.class,
                new android.content.Intent(Ui.app(), ChangeNameActivity.class).putExtras(extras));
        ((EditText) name.findViewById(R.id.et_nickname)).setText(" ");
        DiaoyuSocial.click(R.id.tv_edit);
        assertEquals("昵称不能为空", DiaoyuSocial.toast());
    }

    static List<String> titles(List<VideoListBean.VideoList> videos) {
        List<String> out = new ArrayList<>();
        // Keeps the adapter's order, so the comparisons above also check the order of the videos.
        for (VideoListBean.VideoList v : videos) out.add(v.video_title);
        return out;
    }
}
