/*
 * Robolectric tests that drive the chat, block-and-report and messages-tab screens against the
 * local server state and the in-process IM classes. setUp resets the server, the app model and the
 * IM singletons, so each test starts logged out with no conversations, profiles or blacklists.
 * Helpers log in through the real login screen, search view trees for exact text, and read server
 * lists through State by reflection. Each test follows the same order: log in (or seed an IM
 * message first), launch or click into a screen, then assert on visible views, toasts or server
 * records. Most assertions go through Ui.waitFor because server and IM replies arrive after the
 * click returns.
 */
package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.chat.ChatActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

import stub.server.State;

import testsupport.Ui;

/** Diaoyu's chat and messages: chatting over the IM stand-in, blocking and reporting, the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Before
    public void setUp() {
        Ui.server();
        // The app model is cleared after the server call, so no login flag or member id from an
        // earlier test carries over.
        BaseApp.getModel().clear();
        // the IM stand-in keeps its users, conversations and blacklists in static singletons
        synchronized (TIMManager.getInstance()) {
            // The store and the current IM user are reset together under the manager's own lock.
            // No IM login survives from an earlier test, and messagesNeedLoginAndIm relies on that
            // for its IM error.
            ReflectionHelpers.<Map<?, ?>>getField(TIMManager.getInstance(), "store").clear();
            ReflectionHelpers.setField(TIMManager.getInstance(), "loginUser", "");
        }
        // Profiles hold the nicknames set through modifySelfProfile, as memberTwoWrites does.
        ReflectionHelpers.<Map<?, ?>>getField(TIMFriendshipManager.getInstance(), "profiles").clear();
        // Blacklists are keyed by member id; blockReportAndUnblock reads the entry for "1"
        // directly.
        ReflectionHelpers.<Map<?, ?>>getField(TIMFriendshipManager.getInstance(), "blackLists").clear();
        // Drops the conversation list the UI kit keeps, so the messages tab rebuilds it from the
        // emptied store.
        ConversationManagerKit.getInstance().destroyConversation();
    }

    private static void see(String text) {
        // On failure the message lists every text on screen, so a broken test shows what was
        // visible.
        assertTrue("no '" + text + "' in " + Ui.texts(), Ui.waitFor(() -> Ui.shows(text)));
    }

    /** Whether the screen itself (not another window) shows the text. */
    private static boolean on(Activity a, String text) {
        // Unlike see, only this activity's own view tree is searched, so a dialog or another
        // window showing the text does not count.
        return Ui.waitFor(() -> find(a.getWindow().getDecorView(), text));
    }

    private static boolean find(View v, String text) {
        // A hidden or gone view ends the search of its whole subtree, so text inside an invisible
        // container never matches.
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The whole text must be equal, not merely contain the string: "hi" does not match "hi
        // there".
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return true;
        }
        if (v instanceof ViewGroup) {
            // Depth-first over the children; the first match returns at once.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click runs the work the click posted before the caller's next
        // assertion.
        Ui.idle();
    }

    /** Logs in on the login screen as the app does (token, IM login). */
    private static void login(String phone) {
        LoginActivity login = Ui.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc12345");
        // The same password is used for every login; the server's seeded member must accept it.
        click(login, R.id.ll_login);
        // The login screen finishes itself only after a successful login, so this wait is the
        // success check.
        assertTrue(Ui.waitFor(login::isFinishing));
        // Clears the activities the login queued, so the next started-activity lookup in a test
        // sees only the screen the test opened.
        shadowOf(Ui.app()).clearNextStartedActivities();
    }

    /**
     * Returns the first EditText found depth-first, or null. Unlike find, it does not check
     * visibility.
     */
    private static EditText input(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = input(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** A member's profile → 私信 → ChatActivity: 'hi' shows in the chat, then in the messages tab's conversation list. */
    @Test
    public void chatWithAUser() {
        login("13800138000");
        Bundle b = new Bundle();
        b.putString("memberId", "2");
        // The member id travels as a String extra, "2" here.
        UserInfoActivity user = Ui.launch(UserInfoActivity.class, new Intent(Ui.app(), UserInfoActivity.class).putExtras(b));
        see("河边小李");
        click(user, R.id.iv_chat);
        Activity chat = Ui.next();
        assertTrue(chat instanceof ChatActivity);
        assertTrue(on(chat, "河边小李"));
        // The chat's text box is found by type rather than by id: the first EditText in the chat
        // window.
        input(chat.getWindow().getDecorView()).setText("hi");
        Ui.tap("发送");
        assertTrue(on(chat, "hi"));
        // A fresh main screen is opened after sending; its messages tab must list the conversation
        // with "hi" as its last text.
        MainActivity main = Ui.launch(MainActivity.class);
        click(main, R.id.ni_msg);
        assertTrue(on(main, "hi"));
    }

    private static void toasted(String text) {
        // Only the latest toast is compared, so a later toast with different text makes the wait
        // fail.
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static JsonArray records(String list) {
        // Adds the "dy_" prefix, so records("reports") reads the dy_reports list.
        return ReflectionHelpers.callStaticMethod(State.class, "list", ClassParameter.from(String.class, "dy_" + list));
    }

    /**
     * Empty callbacks for calls whose outcome the tests do not await; memberTwoWrites idles the
     * looper instead.
     */
    private static final TIMCallBack IGNORE = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess() {
        }
    };

    /** The other side: member 2's phone logs in to IM (naming itself, as the app's login does) and sends member 1 a text. */
    private static void memberTwoWrites(String text) {
        // Member 2 logs in to IM before member 1 does, so the message is sent from member 2's
        // side.
        TIMManager.getInstance().login("2", "sig", IGNORE);
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Tag_Profile_IM_Nick", "河边小李");
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, IGNORE);
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        // The text goes to a C2C conversation with "1", the member the tests later log in as.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1").sendMessage(msg, null);
        // Lets the send finish before the caller logs member 1 in.
        Ui.idle();
    }

    /** Chat → 设置 → report the member, block them; settings → 黑名单 → unblock; a video's 举报 → reason → 提交. */
    @Test
    public void blockReportAndUnblock() {
        login("13800138000");
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId("2");
        info.setChatName("河边小李");
        // The chat is opened directly with a ChatInfo for member 2, skipping the profile screen
        // that chatWithAUser goes through.
        Activity chat = Ui.launch(ChatActivity.class, new Intent(Ui.app(), ChatActivity.class).putExtra("chatInfo", info));
        Ui.tap("设置");
        Activity setting = Ui.next();
        assertTrue(setting instanceof ChatSettingActivity);
        click(setting, R.id.miv_report);
        Ui.tap("色情低俗");
        toasted("举报成功");
        // Index 0 assumes the server starts with no reports; the video report below is then index
        // 1.
        JsonObject report = records("reports").get(0).getAsJsonObject();
        assertEquals(2, report.get("reported").getAsInt());
        assertEquals("色情低俗", report.get("reason").getAsString());

        click(setting, R.id.miv_black);
        toasted("已拉黑");
        Activity settings = Ui.launch(SettingActivity.class);
        click(settings, R.id.miv_blacklist);
        Activity black = Ui.next();
        assertTrue(black instanceof BlacklistActivity);
        // The remove button shows up only once the blacklist has loaded its one entry.
        assertTrue(Ui.waitFor(() -> black.findViewById(R.id.iv_remove) != null));
        click(black, R.id.iv_remove);
        // With a single blocked member, the button going away means the list is now empty.
        assertTrue(Ui.waitFor(() -> black.findViewById(R.id.iv_remove) == null));
        // The blacklist of member 1, the logged-in member, must be empty in the IM manager too,
        // not only on screen.
        assertTrue(ReflectionHelpers.<Map<String, java.util.Set<?>>>getField(TIMFriendshipManager.getInstance(), "blackLists").get("1").isEmpty());

        Bundle b = new Bundle();
        b.putString("videoId", "2");
        Activity reasons = Ui.launch(ReportReasonActivity.class, new Intent(Ui.app(), ReportReasonActivity.class).putExtras(b));
        see("涉赌");
        Ui.tap("涉赌");
        Activity report2 = Ui.next();
        assertTrue(report2 instanceof ReportVideoActivity);
        assertTrue(on(report2, "涉赌"));
        click(report2, R.id.tv_edit);
        toasted("举报成功");
        // Finishing is checked right after the toast; the report screen closes itself once the
        // report succeeds.
        assertTrue(report2.isFinishing());
        assertEquals("涉赌", records("reports").get(1).getAsJsonObject().get("reason").getAsString());
    }

    /** With unread comments, likes and an IM message, the 消息 item's badge counts them; the tab and its four screens list them. */
    @Test
    public void messagesAndUnreadBadge() {
        // The message is written while member 1 is logged out, so it is still unread when member 1
        // opens the app.
        memberTwoWrites("在吗");
        login("13800138000");
        MainActivity main = Ui.launch(MainActivity.class);
        // The badge view is a private field of MainActivity, read by reflection.
        TextView badge = ReflectionHelpers.getField(main, "mBadge");
        // 2 comments and 2 likes on member 1's video (seed) + 1 IM message
        assertTrue("badge " + badge.getText(), Ui.waitFor(() -> "5".equals(String.valueOf(badge.getText()))));
        click(main, R.id.ni_msg);
        assertTrue(on(main, "河边小李"));
        assertTrue(on(main, "在吗"));
        // The comment and like counts each show 2, the seeded unread items; the IM message does
        // not add to either.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_com_num)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_zan_num)).getText().toString());
        // No unread notices are seeded, so the notice count is hidden rather than showing 0.
        assertEquals(View.GONE, main.findViewById(R.id.tv_notice_num).getVisibility());

        // Each sub-screen is opened from the main screen's row; the screen opened before it stays
        // open.
        click(main, R.id.ll_com);
        Activity com = Ui.next();
        assertTrue(com instanceof ComActivity);
        assertTrue(on(com, "好大的鱼！"));
        click(main, R.id.ll_zan);
        Activity zan = Ui.next();
        assertTrue(zan instanceof ZanActivity);
        assertTrue(on(zan, "饵料厂阿强"));
        click(main, R.id.ll_notice);
        Activity notices = Ui.next();
        assertTrue(notices instanceof MsgListActivity);
        click(main, R.id.ll_contact);
        Activity contacts = Ui.next();
        assertTrue(contacts instanceof ContactActivity);
        assertTrue(on(contacts, "河边小李"));

        // opening the conversation reads it: the badge drops by one
        Ui.tap("在吗");
        // Tapping the last message opens the conversation with member 2 in the chat screen.
        Activity chat = Ui.next();
        assertTrue(chat instanceof ChatActivity);
        assertTrue(on(chat, "在吗"));
        // Only the IM unread is cleared: 5 minus 1 leaves 4, and comments and likes stay unread.
        assertTrue("badge " + badge.getText(), Ui.waitFor(() -> "4".equals(String.valueOf(badge.getText()))));
    }

    /** After a pull to refresh, the end of 评论 still loads the next page: twelve comments, ten a page. */
    @Test
    public void commentsLoadTheNextPageAfterAPull() {
        // The same list that records("comments") would read. The seed has two comments, and the
        // ten copies below bring it to 12.
        JsonArray comments = ReflectionHelpers.callStaticMethod(State.class, "list", ClassParameter.from(String.class, "dy_comments"));
        for (int i = 0; i < 10; i++) {
            JsonObject c = comments.get(0).getAsJsonObject().deepCopy();
            // Each copy gets its own id, 100 to 109, so the twelve rows are distinct records.
            c.addProperty("id", 100 + i);
            comments.add(c);
        }
        login("13800138000");
        ComActivity com = Ui.launch(ComActivity.class);
        // Scrolling to position 9, the last row of the first page of ten, makes the screen load
        // page two: 10 + 2 = 12.
        com.recyclerView.scrollToPosition(9);
        assertTrue(Ui.waitFor(() -> com.adapter != null && com.adapter.getData().size() == 12));
        // A refresh reloads only the first page, so the list drops back to 10 rows once refreshing
        // stops.
        com.onRefresh();
        assertTrue(Ui.waitFor(() -> !com.swipeRefreshLayout.isRefreshing() && com.adapter.getData().size() == 10));
        com.recyclerView.scrollToPosition(9);
        // This second scroll must reach 12 again, so the refresh has to restart paging from the
        // first page.
        assertTrue(Ui.waitFor(() -> com.adapter.getData().size() == 12));
    }

    /** Mistakes: logged out, 消息 opens the login; logged in without IM (its login failed), blocking shows the IM error. */
    @Test
    public void messagesNeedLoginAndIm() {
        // setUp left the app logged out, so this launch has no member.
        MainActivity main = Ui.launch(MainActivity.class);
        click(main, R.id.ni_msg);
        // Opening the tab while logged out starts the login screen instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(Ui.app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(main.findViewById(R.id.ll_com)); // the tab stays closed

        // The model is marked logged in by hand, skipping the login screen, so no IM login takes
        // place.
        BaseApp.getModel().setLogin(true);
        BaseApp.getModel().setIds("1");
        Activity setting = Ui.launch(ChatSettingActivity.class, new Intent(Ui.app(), ChatSettingActivity.class).putExtra("memberId", "2"));
        click(setting, R.id.miv_black);
        // The error text comes from the IM manager, which still has no logged-in user.
        toasted("Error code = -1, desc = not logged in");
    }
}
