/*
 * Drives the fish app's system-message screens under Robolectric: the unread badge on
 * MainActivity, the 消息 tab, the MsgDetailActivity list and what tapping a list row opens. Every
 * test starts from FishLogin.fresh in setUp and then logs in as one of the seeded accounts, whose
 * messages decide what appears. The row helper reads list rows from the rv RecyclerView by adapter
 * position, so the tests poll until a row exists before clicking it.
 */
package com.obridor.fish.msg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obridor.fish.R;
import com.obridor.fish.main.activity.MainActivity;
import com.obridor.fish.shop.activity.factory.BindListActivity;
import com.obridor.fish.video.activity.ShortVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.FishLogin;
import testsupport.Ui;

/** Fish system messages (Main's badge, the 消息 tab, the message list, a message's video). */
@RunWith(RobolectricTestRunner.class)
public class MsgJobsTest {

    @Before
    public void setUp() {
        // Runs before each test. The assertions below expect the seeded state, with one unread
        // message and video V1001 still present.
        FishLogin.fresh();
    }

    /** The badge counts the unread message; 消息 → 系统消息 lists it and marks all read; a video message opens its video. */
    @Test
    public void systemMessages() {
        FishLogin.as("13800138000");
        MainActivity main = Ui.launch(MainActivity.class);
        TextView badge = main.findViewById(R.id.tv_msg_num);
        // The badge is filled asynchronously, so the test polls until it is both visible and reads
        // 1.
        assertTrue(Ui.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString())));
        main.findViewById(R.id.tv_msg).performClick();
        assertTrue(Ui.waitFor(() -> Ui.shows("新评论：河边小李 评论了你的视频：好大的鱼！")));
        main.findViewById(R.id.msg_sys).performClick(); // the 系统消息 entry
        Activity list = Ui.next();
        assertEquals(MsgDetailActivity.class, list.getClass());
        assertTrue(Ui.waitFor(() -> Ui.shows("2024-05-01 09:00:00")));
        // Opening the list is what marks the messages read. The test checks this on the server's
        // unread count, through the same API the app calls, rather than through the UI.
        assertTrue(Ui.waitFor(() -> FishLogin.api("GET", "sysmessage/unreadCount", "").get("data").getAsInt() == 0));

        row(list, 0).performClick();
        Activity[] player = new Activity[1];
        // The one-element array lets the lambda store the started activity so it can be used after
        // the wait, because a local variable cannot be assigned from inside a lambda.
        assertTrue(Ui.waitFor(() -> (player[0] = Ui.next()) != null));
        assertEquals(ShortVideoActivity.class, player[0].getClass());
        assertTrue(Ui.shows("密云水库钓大鲤鱼"));
    }

    /** No messages: 暂无消息. A message whose video is gone: 暂无视频信息. A bind request (type 8) opens the bind list. */
    @Test
    public void messageChecks() {
        FishLogin.newUser("13600136000");
        Ui.launch(MsgDetailActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.shows("暂无消息")));

        FishLogin.as("13800138000");
        // Deleting V1001 before the list opens leaves a message that points at a video that no
        // longer loads. Tapping that message must then show the toast instead of opening a player.
        FishLogin.api("POST", "video/delete", "video_no=V1001"); // the owner deletes it elsewhere
        Activity list = Ui.launch(MsgDetailActivity.class);
        assertTrue(Ui.waitFor(() -> row(list, 0) != null));
        row(list, 0).performClick();
        assertTrue(Ui.waitFor(() -> "暂无视频信息".equals(ShadowToast.getTextOfLatestToast())));

        FishLogin.as("13700137000");
        Activity bind = Ui.launch(MsgDetailActivity.class);
        assertTrue(Ui.waitFor(() -> row(bind, 0) != null));
        row(bind, 0).performClick();
        // A type-8 message starts BindListActivity. The test checks this in the shadow
        // application's started-intent queue instead of waiting for the activity to be created.
        assertEquals(BindListActivity.class.getName(), shadowOf(Ui.app()).getNextStartedActivity().getComponent().getClassName());
    }

    private static View row(Activity list, int at) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, so callers poll
        // for a non-null row before clicking it.
        RecyclerView.ViewHolder h = ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(at);
        return h == null ? null : h.itemView;
    }
}
