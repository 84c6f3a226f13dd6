package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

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

import testsupport.Diaoyu;
import testsupport.Ui;

/** D22 search users, D23 a user's profile, D24 follow/fans lists, D39 edit my profile (as member 2, 河边小李). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class UserJobsTest {

    @Test
    public void searchAUserFollowAndOpenTheProfile() {
        Diaoyu.login("13900139000");
        Diaoyu.main();
        Diaoyu.click(R.id.iv_search);
        SearchActivity search = (SearchActivity) Ui.next();
        EditText word = search.findViewById(R.id.et_search);
        word.setText("阿强");
        word.onEditorAction(EditorInfo.IME_NULL);
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(search).contains("饵料厂阿强")));
        assertTrue(Diaoyu.texts(search).contains("关注"));

        Diaoyu.click(R.id.tv_attention);
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(search).contains("已关注")));
        assertEquals(1, Diaoyu.data("Video/memberInfo", "memberId", "3", "memberIds", "2").get("is_focus").getAsInt());

        Diaoyu.click(R.id.iv_headPic);
        UserInfoActivity profile = (UserInfoActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(profile).contains("饵料厂阿强") && Diaoyu.texts(profile).contains("已关注")));
    }

    @Test
    public void anEmptySearchIsRefused() {
        Diaoyu.login("13900139000");
        SearchActivity search = Ui.launch(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_NULL);
        assertEquals("搜索不能为空", Diaoyu.toast());
    }

    @Test
    public void aUsersProfileShowsWorksAndLikesAndUnfollows() {
        Diaoyu.login("13900139000");
        VideosPlayActivity play = Diaoyu.play(Diaoyu.main(), 1);
        Diaoyu.page(play).findViewById(R.id.iv_headPic).performClick();
        UserInfoActivity profile = (UserInfoActivity) Ui.next();
        WorkFragment works = fragment(profile, WorkFragment.class);
        LikeFragment likes = fragment(profile, LikeFragment.class);
        assertTrue(Ui.waitFor(() -> works.adapter != null && likes.adapter != null));
        assertTrue(Diaoyu.texts(profile).contains("钓鱼老王"));
        assertTrue(Diaoyu.texts(profile).contains("相互关注"));
        assertEquals(List.of("夜钓鲫鱼", "密云水库钓大鲤鱼"), titles(works.adapter.getData()));
        assertEquals(List.of("第一次路亚"), titles(likes.adapter.getData()));

        Diaoyu.click(R.id.ll_attention);
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(profile).contains("＋关注")));
        assertEquals(2, Diaoyu.data("Video/memberInfo", "memberId", "1", "memberIds", "2").get("is_focus").getAsInt());
    }

    @Test
    public void myFollowListLeadsToAProfileWhoseFansICanFollow() {
        Diaoyu.login("13900139000");
        MainActivity main = Diaoyu.main();
        Diaoyu.click(R.id.ni_my);
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(main).contains("河边小李")));
        Diaoyu.click(R.id.ll_att);
        MyAttentionActivity following = (MyAttentionActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(following).contains("钓鱼老王")));

        Diaoyu.click(R.id.iv_headPic);
        UserInfoActivity profile = (UserInfoActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(profile).contains("钓鱼老王")));
        Diaoyu.click(R.id.ll_fans);
        MyFansActivity fans = (MyFansActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(fans).contains("饵料厂阿强")));
        assertTrue(Diaoyu.texts(fans).contains("河边小李"));
        Ui.tap("关注");
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(fans).contains("已关注")));
        assertEquals("2", Diaoyu.data("User/index", "memberId", "2").get("focus").getAsString());
    }

    @Test
    public void editMyNicknameAndRegion() {
        Diaoyu.login("13900139000");
        MainActivity main = Diaoyu.main();
        Diaoyu.click(R.id.ni_my);
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(main).contains("河边小李")));
        Diaoyu.click(R.id.tv_edit);
        EditInfoActivity edit = (EditInfoActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(edit).contains("路亚新手")));

        Diaoyu.click(R.id.ll_nickname);
        ChangeNameActivity name = (ChangeNameActivity) Ui.next();
        ((EditText) name.findViewById(R.id.et_nickname)).setText("Angler01");
        Diaoyu.click(R.id.tv_edit);
        assertTrue(Ui.waitFor(() -> "修改成功".equals(Diaoyu.toast())));
        assertTrue(name.isFinishing());

        Diaoyu.click(R.id.ll_region);
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "北京 北京".equals(Diaoyu.data("User/index", "memberId", "2").get("area").getAsString())));

        edit.finish();
        Diaoyu.backTo(main);
        assertTrue(Ui.waitFor(() -> Diaoyu.texts(main).contains("Angler01")));
        assertEquals("Angler01", Diaoyu.data("Video/memberInfo", "memberId", "2").get("nickName").getAsString());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        Diaoyu.login("13900139000");
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("nickname", "河边小李");
        ChangeNameActivity name = Ui.launch(ChangeNameActivity.class,
                new android.content.Intent(Ui.app(), ChangeNameActivity.class).putExtras(extras));
        ((EditText) name.findViewById(R.id.et_nickname)).setText(" ");
        Diaoyu.click(R.id.tv_edit);
        assertEquals("昵称不能为空", Diaoyu.toast());
    }

    static List<String> titles(List<VideoListBean.VideoList> videos) {
        List<String> out = new ArrayList<>();
        for (VideoListBean.VideoList v : videos) out.add(v.video_title);
        return out;
    }

    static <F extends Fragment> F fragment(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        Ui.waitFor(() -> find(activity, type) != null);
        return find(activity, type);
    }

    private static <F extends Fragment> F find(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
