/*
 * Robolectric tests that drive the buttons of the video player and its share sheet, then check
 * both what the screen shows and what the server reports. open() logs the member in and plays one
 * tile of the main grid. page() and share() act on the page being shown, and keyboard(), find()
 * and send() reach the comment input. Most tests click, then poll with Ui.waitFor until a text,
 * icon or toast appears. Server state is read back through DiaoyuSocial.data, so each test proves
 * the change was stored and not only drawn.
 */
package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.Emoji.EmojiSpan;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.fragment.VideoCollectFragment;
import com.peldazo.diaoyu.utils.PostKeyboard;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import testsupport.DiaoyuSocial;
import testsupport.Ui;

/**
 * What the player's buttons do (VideosPlayActivity from the recommended grid, logged in as member 2,
 * 河边小李): like, comment/reply/like a comment, follow, forward/share/copy link,
 * send to an IM contact, save, collect, report, visibility/delete my video.
 * Grid order (newest first): 0 自制饵料配方 (member 3), 1 夜钓鲫鱼 (member 1), 2 第一次路亚 (mine), 3 密云水库钓大鲤鱼 (member 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class VideoJobsTest {

    /**
     * The tile index follows the grid order in the class comment, so each test's tile fixes which
     * video and author it works on, as the ids used in the checks below show.
     */
    private VideosPlayActivity open(int tile) {
        DiaoyuSocial.login("13900139000");
        return DiaoyuSocial.play(DiaoyuSocial.main(), tile);
    }

    /**
     * Resolves the page on every call rather than once, so after a swipe or a reload it returns
     * the page shown at that moment.
     */
    private static View page(VideosPlayActivity play) {
        return DiaoyuSocial.page(play);
    }

    /**
     * Queries with memberId 2, the logged-in member, so per-member flags such as is_good and
     * is_focus describe that member's view of the video.
     */
    private static JsonObject video(String id) {
        return DiaoyuSocial.data("Video/videoInfo", "videoId", id, "memberId", "2");
    }

    /** Opens the share sheet of the shown video. */
    private static void share(VideosPlayActivity play) {
        // Ui.idle() lets the sheet be laid out before the caller looks up a row such as 转发 by its
        // text.
        page(play).findViewById(R.id.ll_forward).performClick();
        Ui.idle();
    }

    private static PostKeyboard keyboard() {
        // Takes the last window as the top one, which is where the comment input sits once opened;
        // with no such view the cast gives null and the caller's next call fails with a
        // NullPointerException.
        List<View> roots = Ui.windows();
        return (PostKeyboard) roots.get(roots.size() - 1).findViewById(R.id.post_keyboard);
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type, v itself included, or
     * null when the tree has none. Here it finds the emoji GridView inside the keyboard, which has
     * no id to look it up by.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V in = find(((ViewGroup) v).getChildAt(i), type);
                if (in != null) return in;
            }
        }
        return null;
    }

    /**
     * keyboard() is looked up on each call, so both steps reach the current top window;
     * IME_ACTION_SEND acts like the keyboard's send key, and an empty text reaches the app's own
     * check.
     */
    private static void send(String text) {
        keyboard().getEdit().setText(text);
        keyboard().getEdit().onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void likeAndUnlikeAVideo() {
        // Tile 1 has videoId 3, as the video("3") checks show.
        VideosPlayActivity play = open(1);
        page(play).findViewById(R.id.iv_like).performClick();
        // waitFor returns false when its time runs out, so assertTrue turns a count that never
        // updates into a failure.
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.text(page(play), R.id.tv_like).equals("1")));
        assertEquals(1, video("3").get("is_good").getAsInt());
        // The like must also appear in member 2's type 3 list on the server, not only on the
        // counter.
        assertTrue(DiaoyuSocial.titles(DiaoyuSocial.data("Video/userInfo", "memberId", "2", "memberIds", "2", "type", 3)).contains("夜钓鲫鱼"));

        page(play).findViewById(R.id.iv_like).performClick();
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.text(page(play), R.id.tv_like).equals("0")));
        // The unlike is checked by the server-side goods count going back to 0.
        assertEquals(0, video("3").get("goods").getAsInt());
    }

    @Test
    public void aLikeWhileLoggedOutCountsNothing() {
        DiaoyuSocial.loggedOut();
        VideosPlayActivity play = DiaoyuSocial.play(DiaoyuSocial.main(), 1);
        page(play).findViewById(R.id.iv_like).performClick();
        // The condition is never true, so this only waits the full 1500 ms, which gives the like
        // request time to come back before the check that nothing was counted.
        stub.server.Wait.until(() -> false, 1500); // the answer has come back
        assertEquals(0, video("3").get("goods").getAsInt());
        assertEquals(null, DiaoyuSocial.toast()); // the server's 未获得用户ID! is not shown
    }

    @Test
    public void commentReplyAndLikeAComment() {
        // Tile 3's comments are stored under videoId 1, the id the commentList checks below use.
        VideosPlayActivity play = open(3);
        page(play).findViewById(R.id.ll_comment).performClick();
        assertTrue(Ui.waitFor(() -> Ui.shows("用的什么饵？")));

        DiaoyuSocial.click(R.id.ll_input);
        Ui.tap("\u263A"); // the emoji keyboard: its first face goes into the text as [a_1], drawn as an EmojiSpan
        // The emoji grid has no id here, so it is found by its type inside the keyboard.
        GridView faces = find(keyboard(), GridView.class);
        faces.getChildAt(0).performClick();
        EditText input = keyboard().getEdit();
        assertEquals("[a_1]", input.getText().toString());
        // The range 0 to 5 covers the five characters of [a_1], and exactly one span proves the
        // tag is drawn as one face.
        assertEquals(1, input.getText().getSpans(0, 5, EmojiSpan.class).length);
        input.append("nice fish");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The list shows the raw text with the tag, and the toast confirms the server accepted it.
        assertTrue(Ui.waitFor(() -> Ui.shows("[a_1]nice fish") && "评论成功".equals(DiaoyuSocial.toast())));
        // The counter is expected to read 4 once the new comment is counted.
        assertEquals("4", DiaoyuSocial.text(page(play), R.id.tv_comment));

        // Tapping a comment row puts the input into reply mode, which the hint shows as 回复
        // followed by the author's name.
        DiaoyuSocial.tapRow("饵料厂阿强");
        assertEquals("回复 饵料厂阿强", keyboard().getEdit().getHint().toString());
        send("用的玉米");
        assertTrue(Ui.waitFor(() -> Ui.shows("用的玉米")));

        DiaoyuSocial.click(R.id.cv_like);
        // Reads back comment 0 of videoId 1 for member 2 and waits until the server marks it
        // liked.
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.data("Video/commentList", "videoId", "1", "memberId", "2")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("is_good").getAsInt() == 1));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        VideosPlayActivity play = open(3);
        page(play).findViewById(R.id.ll_comment).performClick();
        assertTrue(Ui.waitFor(() -> Ui.shows("用的什么饵？")));
        DiaoyuSocial.click(R.id.ll_input);
        // An empty text must be refused by the app before any request is made.
        send("");
        assertEquals("评论内容不能为空", DiaoyuSocial.toast());
        // The list still holds 2 comments, so nothing was posted.
        assertEquals(2, DiaoyuSocial.data("Video/commentList", "videoId", "1").getAsJsonArray("list").size());
    }

    @Test
    public void followAndUnfollowTheAuthor() {
        // Tile 0 has videoId 5.
        VideosPlayActivity play = open(0);
        page(play).findViewById(R.id.iv_status).performClick();
        // Success is read from the icon's resource id, since the follow button shows no text.
        assertTrue(Ui.waitFor(() -> icon(page(play).findViewById(R.id.iv_status)) == R.mipmap.shouye_tianjiachenggong));
        assertEquals(1, video("5").get("is_focus").getAsInt());
        assertTrue(DiaoyuSocial.titles(DiaoyuSocial.data("Video/newsList", "memberId", "2", "type", 1)).contains("自制饵料配方"));

        page(play).findViewById(R.id.iv_status).performClick();
        assertTrue(Ui.waitFor(() -> icon(page(play).findViewById(R.id.iv_status)) == R.mipmap.shouye_tianjia));
        // After unfollowing, the server reports is_focus 2 rather than 0.
        assertEquals(2, video("5").get("is_focus").getAsInt());
    }

    /**
     * Robolectric's shadow records the resource id the drawable was created from; the view must be
     * an ImageView or the cast fails.
     */
    private static int icon(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void forwardShareOutAndCopyTheLink() {
        VideosPlayActivity play = open(0);
        share(play);
        DiaoyuSocial.tapRow("转发");
        assertTrue(Ui.waitFor(() -> "转发成功".equals(DiaoyuSocial.toast())));
        // The forward counter is expected to read 1 once this forward is counted.
        assertEquals("1", DiaoyuSocial.text(page(play), R.id.tv_forward));
        assertTrue(DiaoyuSocial.titles(DiaoyuSocial.data("Video/userInfo", "memberId", "2", "memberIds", "2", "type", 2)).contains("自制饵料配方"));

        share(play);
        DiaoyuSocial.tapRow("微信");
        // The 微信 share out cannot complete in the test run, so the app must show 分享失败.
        assertTrue(Ui.waitFor(() -> "分享失败".equals(DiaoyuSocial.toast())));

        share(play);
        DiaoyuSocial.tapRow("复制链接");
        ClipboardManager clipboard = (ClipboardManager) play.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must end with videoId/5, the id of the shown video.
        assertEquals("http://www.app.example/api.php/Detail/share/videoId/5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", DiaoyuSocial.toast());
    }

    @Test
    public void sendTheVideoToAFriend() {
        VideosPlayActivity play = open(0);
        share(play);
        DiaoyuSocial.tapRow("私信好友");
        // The contact chooser is the next activity started.
        ContactChooseActivity choose = (ContactChooseActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> Ui.byText("钓鱼老王") != null));
        Ui.tap("钓鱼老王");
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "分享成功".equals(DiaoyuSocial.toast())));

        // The last message in the one-to-one conversation with member 1 is the one just sent; its
        // first element carries the shared video as custom data.
        List<TIMMessage> sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1").getMessages();
        String data = new String(((TIMCustomElem) sent.get(sent.size() - 1).getElement(0)).getData(), StandardCharsets.UTF_8);
        // The decoded data is passed as the assert message, so a failure prints the payload that
        // was sent.
        assertTrue(data, data.contains("\"videoId\":\"5\"") && data.contains("自制饵料配方"));
    }

    @Test
    public void saveTheVideoToThePhone() {
        VideosPlayActivity play = open(0);
        // The file is named after the video title; deleting it first means a non-empty file
        // afterwards can only come from this download.
        File saved = new File(Const.QNYun.DEFAULT_CACHE_DIR_PATH, "自制饵料配方.mp4");
        saved.delete();
        share(play);
        DiaoyuSocial.tapRow("保存本地");
        assertTrue(Ui.waitFor(() -> ("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH).equals(DiaoyuSocial.toast())));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aFailedDownloadAsksToRetry() throws Exception {
        VideosPlayActivity play = open(0);
        File dir = new File(Const.QNYun.DEFAULT_CACHE_DIR_PATH);
        // The folder is emptied and removed so a plain file can take its name at the next step.
        deleteAll(dir);
        assertTrue(dir.createNewFile()); // the storage folder cannot be made
        try {
            share(play);
            DiaoyuSocial.tapRow("保存本地");
            assertTrue(Ui.waitFor(() -> "下载出错，请重试".equals(DiaoyuSocial.toast())));
        } finally {
            // The blocking file is removed even when the assertion fails, so later tests can save
            // again.
            dir.delete();
        }
    }

    /**
     * Removes children before the parent, since File.delete does not remove a folder that still
     * has entries; listFiles is null for a plain or missing file, which ends the recursion.
     */
    private static void deleteAll(File f) {
        File[] in = f.listFiles();
        if (in != null) for (File c : in) deleteAll(c);
        f.delete();
    }

    @Test
    public void collectAVideoAndBrowseMyCollection() {
        DiaoyuSocial.login("13900139000");
        // The main screen is kept because the test goes on through its tabs after the player is
        // closed.
        MainActivity main = DiaoyuSocial.main();
        VideosPlayActivity play = DiaoyuSocial.play(main, 0);
        share(play);
        DiaoyuSocial.tapRow("收藏");
        assertTrue(Ui.waitFor(() -> "收藏成功".equals(DiaoyuSocial.toast())));
        // Finishing the player returns to the main screen, where the 我 tab is clicked.
        play.finish();

        DiaoyuSocial.click(R.id.ni_my);
        DiaoyuSocial.click(R.id.iv_more);
        // This screen's result is not needed; the collection entry is clicked on it next.
        Ui.next();
        DiaoyuSocial.click(R.id.miv_collection);
        CollectActivity collection = (CollectActivity) Ui.next();
        VideoCollectFragment videos = (VideoCollectFragment) collection.getSupportFragmentManager().getFragments().get(0);
        assertTrue(Ui.waitFor(() -> videos.adapter != null));
        // Two collected videos are expected once this one is added.
        assertEquals(2, videos.adapter.getData().size());
        // Tapping the first entry must open the detail screen with the collected video's title.
        videos.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoInfoActivity shown = (VideoInfoActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> DiaoyuSocial.texts(shown).contains("自制饵料配方")));
    }

    @Test
    public void collectingACollectedVideoUncollectsIt() {
        // Tile 3 is already collected by member 2, so 收藏 toggles it off and the count drops to 0.
        VideosPlayActivity play = open(3);
        share(play);
        DiaoyuSocial.tapRow("收藏");
        assertTrue(Ui.waitFor(() -> "取消收藏成功".equals(DiaoyuSocial.toast())));
        assertEquals(0, DiaoyuSocial.data("User/collectVideo", "memberId", "2").get("count").getAsInt());
    }

    @Test
    public void reportAVideo() {
        VideosPlayActivity play = open(0);
        share(play);
        DiaoyuSocial.tapRow("举报");
        // The next screen lists the report reasons, which are loaded before 涉黄 can be tapped.
        Ui.next();
        assertTrue(Ui.waitFor(() -> Ui.byText("涉黄") != null));
        DiaoyuSocial.tapRow("涉黄");
        ReportVideoActivity report = (ReportVideoActivity) Ui.next();
        assertEquals("涉黄", DiaoyuSocial.text(report.getWindow().getDecorView(), R.id.tv_reason));
        ((EditText) report.findViewById(R.id.et_advice)).setText("标题党");
        Ui.tap("提交");
        assertTrue(Ui.waitFor(() -> "举报成功".equals(DiaoyuSocial.toast())));
        // The report screen closes itself after a successful submit.
        assertTrue(report.isFinishing());
    }

    @Test
    public void makeMyVideoPrivateThenDeleteIt() {
        // Tile 2 is member 2's own video, id 2, so its sheet offers owner rows such as 帮上热门, 权限设置
        // and 删除.
        VideosPlayActivity play = open(2);
        share(play); // the share sheet of my own video
        DiaoyuSocial.tapRow("帮上热门");
        // The promote screen receives the video id as a string extra.
        assertEquals("2", ((HotActivity) Ui.next()).getIntent().getStringExtra("videoId"));
        share(play);
        DiaoyuSocial.tapRow("复制链接");
        assertEquals("http://www.app.example/api.php/Detail/share/videoId/2", ((ClipboardManager) play.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        share(play);
        DiaoyuSocial.tapRow("权限设置");
        Ui.tap("私密");
        assertTrue(Ui.waitFor(() -> "设置成功".equals(DiaoyuSocial.toast())));
        // After 私密, member 1's video list no longer includes the video.
        assertFalse(DiaoyuSocial.titles(DiaoyuSocial.data("Video/videoList", "memberId", "1")).contains("第一次路亚"));

        share(play);
        DiaoyuSocial.tapRow("删除");
        Ui.tap("取消");
        // Cancelling the delete leaves the video in member 2's own list.
        assertEquals(List.of("第一次路亚"), DiaoyuSocial.titles(DiaoyuSocial.data("Video/userInfo", "memberId", "2", "memberIds", "2", "type", 1)));

        share(play);
        DiaoyuSocial.tapRow("删除");
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "删除成功".equals(DiaoyuSocial.toast())));
        // A confirmed delete closes the player and leaves member 2's own list empty.
        assertTrue(play.isFinishing());
        assertEquals(0, DiaoyuSocial.data("Video/userInfo", "memberId", "2", "memberIds", "2", "type", 1).get("count").getAsInt());
    }
}
