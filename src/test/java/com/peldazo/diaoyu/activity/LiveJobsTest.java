package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.OptionBean;
import com.peldazo.diaoyu.chat.liveroom.audience.TCAudienceActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldazo.diaoyu.chat.liveroom.anchor.TCCameraAnchorActivity;

import stub.server.State;
import testsupport.Ui;

import com.peldazo.diaoyu.chat.liveroom.MLVBLiveRoom;
import com.tencent.imsdk.TIMManager;

import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Diaoyu live rooms: the hall, watching, applying, broadcasting, PK, red packets, running a room. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Before
    public void setUp() {
        Ui.server();
        BaseApp.getModel().clear();
        // the camera and microphone the preview asked for
        shadowOf(Ui.app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // the IM stand-in and the live room engine are process singletons: a fresh start for each test
        TIMManager im = TIMManager.getInstance();
        ((Map<?, ?>) ReflectionHelpers.getField(im, "store")).clear();
        ((List<?>) ReflectionHelpers.getField(im, "messageListeners")).clear();
        ReflectionHelpers.setField(im, "loginUser", "");
        ReflectionHelpers.setStaticField(MLVBLiveRoom.class, "sInstance", null);
        // screens of earlier tests are never destroyed here: they must not hear this test's events
        for (Object o : subscribers()) EventBus.getDefault().unregister(o);
    }

    private static List<Object> subscribers() {
        Map<Object, ?> registered = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        return new ArrayList<>(registered.keySet());
    }

    private final Map<String, Object> engines = new HashMap<>();
    private final Map<String, List<Object>> subscribers = new HashMap<>();
    private String phone;

    /**
     * Two members share this process as if each had a phone: the member picked up logs in (profile,
     * IM) and gets back the live room engine of their phone.
     */
    private void use(String tel) {
        if (phone != null) {
            engines.put(phone, ReflectionHelpers.getStaticField(MLVBLiveRoom.class, "sInstance"));
            // the screens of the phone put down stop hearing this process's one EventBus
            List<Object> mine = subscribers();
            for (Object o : mine) EventBus.getDefault().unregister(o);
            subscribers.put(phone, mine);
        }
        for (Object o : subscribers.getOrDefault(tel, new ArrayList<>())) EventBus.getDefault().register(o);
        ReflectionHelpers.setStaticField(MLVBLiveRoom.class, "sInstance", engines.get(tel));
        login(tel);
        phone = tel;
    }

    private static void see(String text) {
        assertTrue("no '" + text + "' in " + Ui.texts(), Ui.waitFor(() -> Ui.shows(text)));
    }

    /** Logs in on the login screen as the app does (profile, token, IM login). */
    private static void login(String phone) {
        LoginActivity login = Ui.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc12345");
        login.findViewById(R.id.ll_login).performClick();
        assertTrue(Ui.waitFor(login::isFinishing));
        shadowOf(Ui.app()).clearNextStartedActivities();
    }

    private static Activity hall() {
        MainActivity main = Ui.launch(MainActivity.class);
        main.findViewById(R.id.iv_cast).performClick();
        Ui.idle();
        Activity hall = Ui.next();
        assertTrue(hall instanceof LiveHallActivity);
        return hall;
    }

    /** The hall lists the live rooms with the tags; a tag shows only its rooms. */
    @Test
    public void browseLiveHall() {
        use("13900139000");
        Activity hall = hall();
        see("夜钓直播");
        see("北京市");
        RecyclerView rooms = hall.findViewById(R.id.recycle_view);
        Ui.tap("路亚");
        assertTrue(Ui.waitFor(() -> rooms.getAdapter().getItemCount() == 0));
        Ui.tap("野钓");
        assertTrue(Ui.waitFor(() -> rooms.getAdapter().getItemCount() == 1));
    }

    /** Mistake: logged out, the live entry asks for a login first. */
    @Test
    public void hallNeedsLogin() {
        MainActivity main = Ui.launch(MainActivity.class);
        main.findViewById(R.id.iv_cast).performClick();
        Ui.idle();
        assertTrue(Ui.next() instanceof LoginActivity);
    }

    private static JsonObject row(String list, String id) {
        return ReflectionHelpers.callStaticMethod(State.class, "find", ClassParameter.from(String.class, "dy_" + list),
                ClassParameter.from(String.class, "id"), ClassParameter.from(String.class, id));
    }

    /** The hall has its rooms and the member's live state (what 我要直播 does depends on it). */
    private static void ready(Activity hall) {
        see("更多");
        assertTrue(Ui.waitFor(() -> (int) ReflectionHelpers.getField(hall, "mIsKai") >= 0));
    }

    /** Hall → 我要直播 (approved) → preview → 开始直播: the anchor screen of the member in use. */
    private static Activity goLive() {
        Activity hall = hall();
        ready(hall);
        hall.findViewById(R.id.ll_live).performClick();
        Ui.idle();
        Activity preview = Ui.next();
        assertTrue(preview instanceof CastPreviewActivity);
        assertTrue(Ui.waitFor(() -> ((EditText) preview.findViewById(R.id.et_name)).getText().length() > 0));
        preview.findViewById(R.id.tv_ok).performClick();
        assertTrue(Ui.waitFor(preview::isFinishing));
        Activity anchor = Ui.next();
        assertTrue(anchor instanceof TCCameraAnchorActivity);
        return anchor;
    }

    /** An approved anchor opens the preview from the hall and goes live with the room's title and tag. */
    @Test
    public void startBroadcast() {
        use("13700137000");
        Activity anchor = goLive();
        see("我们提倡绿色直播");
        assertEquals(1, row("rooms", "3").get("status").getAsInt());
        // ending it: the room closes on the server and the summary shows
        anchor.findViewById(R.id.btn_close).performClick();
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> shows(anchor, "直播已结束")));
        assertEquals(0, row("rooms", "3").get("status").getAsInt());
        tap(anchor, "返回");
        assertTrue(anchor.isFinishing());
    }

    /** Mistake: a room never tagged cannot go live until a tag is chosen from the server's list. */
    @Test
    public void broadcastNeedsTag() {
        row("rooms", "3").addProperty("style_id", "");
        use("13700137000");
        Activity hall = hall();
        ready(hall);
        hall.findViewById(R.id.ll_live).performClick();
        Ui.idle();
        Activity preview = Ui.next();
        assertTrue(Ui.waitFor(() -> ((EditText) preview.findViewById(R.id.et_name)).getText().length() > 0));
        preview.findViewById(R.id.tv_ok).performClick();
        Ui.idle();
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        preview.findViewById(R.id.ll_icon).performClick();
        assertTrue(Ui.waitFor(() -> shows(preview, "海钓")));
        tap(preview, "海钓");
        preview.findViewById(R.id.tv_ok).performClick();
        assertTrue(Ui.waitFor(preview::isFinishing));
        assertEquals("3", row("rooms", "3").get("style_id").getAsString());
    }

    /** A viewer opens a live room from the hall; entering and chat reach the anchor and back. */
    @Test
    public void watchLiveRoom() {
        use("13700137000");
        Activity anchor = goLive();
        use("13900139000");
        hall();
        see("饵料小课堂");
        Ui.tap("饵料小课堂");
        Intent open = shadowOf(Ui.app()).getNextStartedActivity();
        // closed before the entry completes: the viewer is not left in the room
        ActivityController<TCAudienceActivity> early = Robolectric.buildActivity(TCAudienceActivity.class, open).create();
        early.get().finish();
        early.destroy();
        Ui.idle();
        MLVBLiveRoom engine = ReflectionHelpers.getStaticField(MLVBLiveRoom.class, "sInstance");
        assertNull(ReflectionHelpers.getField(engine, "mRoomID"));
        assertNull(ReflectionHelpers.getField(engine, "mListener"));
        ActivityController<TCAudienceActivity> viewer = Robolectric.buildActivity(TCAudienceActivity.class, open).setup();
        Activity room = viewer.get();
        see("饵料厂阿强");
        assertTrue(Ui.waitFor(() -> shows(anchor, "河边小李进入直播间")));
        assertEquals("2", row("rooms", "3").getAsJsonArray("members").get(0).getAsString());
        say(room, "鱼口怎么样");
        assertTrue(Ui.waitFor(() -> shows(anchor, "鱼口怎么样")));
        use("13700137000");
        say(anchor, "今晚鲫鱼多");
        assertTrue(Ui.waitFor(() -> shows(room, "今晚鲫鱼多")));
        // the viewer leaves: the anchor is told and the server's audience is empty again
        use("13900139000");
        room.findViewById(R.id.btn_close).performClick();
        assertTrue(room.isFinishing());
        viewer.pause().stop().destroy();
        assertTrue(Ui.waitFor(() -> shows(anchor, "河边小李退出直播间")));
        assertTrue(Ui.waitFor(() -> row("rooms", "3").getAsJsonArray("members").size() == 0));
    }

    /** Member 3 live, member 2 watching from the hall; returns {anchor screen, viewer screen} with member 3's phone in hand. */
    private Activity[] anchorWithViewer() {
        use("13700137000");
        Activity anchor = goLive();
        use("13900139000");
        hall();
        see("饵料小课堂");
        Ui.tap("饵料小课堂");
        Activity room = Ui.next();
        assertTrue(Ui.waitFor(() -> shows(anchor, "河边小李进入直播间")));
        use("13700137000");
        return new Activity[]{anchor, room};
    }

    /** A viewer sends a gift: it is paid from their coins, shows on the anchor's screen and adds to the room's takings. */
    @Test
    public void giftReachesAnchor() {
        Activity[] screens = anchorWithViewer();
        use("13900139000");
        Activity room = screens[1];
        room.findViewById(R.id.btn_gift).performClick();
        assertTrue(Ui.waitFor(() -> Ui.byText("赠送") != null));
        GridView grid = find(view(room, R.id.vp_gift).getRootView(), GridView.class);
        grid.performItemClick(null, 1, 1);
        view(room, R.id.btn_send).performClick();
        assertTrue(Ui.waitFor(() -> shows(screens[0], "送出 鱼竿")));
        assertEquals("10.50", wallet("2"));
        assertTrue(Ui.waitFor(() -> shows(screens[0], "微币：10")));
    }

    /** The anchor opens the audience list from the avatars, sees a viewer's card and follows them. */
    @Test
    public void runMyRoom() {
        Activity anchor = anchorWithViewer()[0];
        RecyclerView avatars = anchor.findViewById(R.id.anchor_rv_avatar);
        assertTrue(Ui.waitFor(() -> avatars.getChildCount() == 1));
        avatars.getChildAt(0).performClick();
        assertTrue(Ui.waitFor(() -> Ui.byText("河边小李") != null)); // the list's row, not the room's 通知河边小李进入直播间
        Ui.tap("河边小李");
        see("路亚新手");
        assertEquals("关注", ((android.widget.TextView) view(R.id.tv_status)).getText().toString());
        view(R.id.tv_status).performClick();
        assertTrue(Ui.waitFor(() -> "已关注".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(follows("3", "2"));
    }

    /** The anchor's tools: beauty, a song of the server's list (工具 → 音乐) and one of the phone's own (伴奏). */
    @Test
    public void beautyAndMusicInMyRoom() throws Exception {
        use("13700137000");
        Activity anchor = goLive();
        MLVBLiveRoom engine = ReflectionHelpers.getStaticField(MLVBLiveRoom.class, "sInstance");
        tool(anchor, "美颜");
        ((android.widget.SeekBar) view(anchor, R.id.sb_white)).setProgress(7);
        assertEquals(7, (int) ReflectionHelpers.getField(engine, "mWhitenessLevel"));
        tool(anchor, "音乐");
        assertTrue(Ui.waitFor(() -> shows(anchor, "渔舟唱晚")));
        tap(anchor, "渔舟唱晚");
        assertTrue(Ui.waitFor(() -> ReflectionHelpers.getField(engine, "mBGMPath") != null));
        File song = new File(Ui.app().getFilesDir(), "夜钓.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[1024]);
        }
        anchor.findViewById(R.id.btn_audio_ctrl).performClick();
        Ui.idle();
        tap(anchor, "选择音乐");
        Intent pick = shadowOf(anchor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(anchor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        Ui.idle();
        assertTrue(shows(anchor, "夜钓.mp3"));
        assertEquals(song.getPath(), ReflectionHelpers.getField(engine, "mBGMPath"));
        // the content picker hands over a content address: the song itself is what plays
        Uri picked = Uri.parse("content://media/external/audio/media/42");
        shadowOf(anchor.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(anchor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Ui.idle();
        File played = new File((String) ReflectionHelpers.getField(engine, "mBGMPath"));
        assertArrayEquals(new byte[]{1, 2, 3}, java.nio.file.Files.readAllBytes(played.toPath()));
    }

    /** Mistakes: the front camera has no flash; after turning the camera the flash goes on. */
    @Test
    public void flashNeedsBackCamera() {
        use("13700137000");
        Activity anchor = goLive();
        anchor.findViewById(R.id.anchor_btn_flash).performClick();
        assertEquals("打开闪光灯失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        anchor.findViewById(R.id.switch_cam).performClick();
        anchor.findViewById(R.id.anchor_btn_flash).performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    private static boolean follows(String from, String to) {
        return ReflectionHelpers.callStaticMethod(stub.server.DiaoyuRoutes.class, "follows",
                ClassParameter.from(String.class, from), ClassParameter.from(String.class, to));
    }

    /** The anchor sends a red packet of 10 微币 in 5 shares from the tools; a viewer grabs one share. */
    @Test
    public void sendAndGrabRedPacket() {
        Activity[] screens = richAnchorWithViewer();
        Activity anchor = screens[0], room = screens[1];
        redPopup(anchor);
        ((EditText) view(R.id.et_money)).setText("10");
        ((EditText) view(R.id.et_num)).setText("5");
        view(R.id.rb_normal).performClick();
        view(R.id.btn_send).performClick();
        assertTrue(Ui.waitFor(() -> shows(room, "主播发了一个红包，快去抢吧！")));
        assertEquals("90.00", wallet("1"));
        use("13900139000");
        view(room, R.id.iv_get).performClick();
        assertTrue(Ui.waitFor(() -> "恭喜你抢到了2.00微币".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("22.50", wallet("2"));
    }

    private static String wallet(String member) {
        JsonObject u = ReflectionHelpers.callStaticMethod(State.class, "find", ClassParameter.from(String.class, "users"),
                ClassParameter.from(String.class, "id"), ClassParameter.from(String.class, member));
        return u.get("wallet").getAsString();
    }

    /** Two anchors live; one picks random PK and is matched with the other, who accepts: both are in the PK. */
    @Test
    public void pkWithAnotherAnchor() {
        use("13800138000");
        Activity first = goLive();
        use("13700137000");
        Activity second = goLive();
        tool(second, "PK");
        Ui.tap("随机PK");
        view(second, R.id.btn_ok).performClick();
        assertTrue(Ui.waitFor(() -> Ui.shows("匹配成功")));
        assertTrue(Ui.waitFor(() -> Ui.shows("饵料厂阿强 向你发起PK，是否接受？")));
        use("13800138000");
        view(first, R.id.tv_accept).performClick();
        assertTrue(Ui.waitFor(() -> shows(first, "你即将与饵料厂阿强进行PK") && shows(second, "你即将与钓鱼老王进行PK")));
        JsonObject pk = ReflectionHelpers.callStaticMethod(stub.server.DiaoyuLiveRoutes.class, "pkOf",
                ClassParameter.from(String.class, "1"), ClassParameter.from(boolean.class, true));
        assertEquals("3", pk.get("room1").getAsString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.rl_progress).getVisibility());
        tool(first, "PK");
        tap(first, "随机PK");
        assertEquals("当前您正在pk", ShadowToast.getTextOfLatestToast());
        // the accepting anchor ends it early: a lost PK for them, and the other side leaves PK too
        first.findViewById(R.id.btn_end).performClick();
        Ui.idle();
        view(first, R.id.tv_affirm).performClick();
        assertTrue(Ui.waitFor(() -> shows(first, "我方提前结束PK失败了，本次PK收益0微币")));
        assertTrue(Ui.waitFor(() -> second.findViewById(R.id.rl_progress).getVisibility() == View.GONE));
        assertEquals(0, pk.get("on").getAsInt());
    }

    /** A member without a room applies from the hall: ID and photos, talent, a video; the application waits for review. */
    @Test
    public void applyToStream() throws Exception {
        gallery();
        use("13900139000");
        Activity hall = hall();
        ready(hall);
        hall.findViewById(R.id.ll_live).performClick();
        Ui.idle();
        Activity first = Ui.next();
        assertTrue(first instanceof Cast1Activity);
        ((EditText) first.findViewById(R.id.et_name)).setText("李小河");
        ((EditText) first.findViewById(R.id.et_num)).setText("110101199203150022");
        String front = pick(first, R.id.iv_front, "选择");
        photo(50);
        String back = pick(first, R.id.iv_observe, "选择");
        photo(60);
        String hand = pick(first, R.id.iv_sfz, "选择");
        first.findViewById(R.id.bt_ok).performClick();
        Ui.idle();
        Activity second = Ui.next();
        assertTrue(second instanceof Cast2Activity);
        ((EditText) second.findViewById(R.id.et_choose)).setText("路亚抛投");
        ((EditText) second.findViewById(R.id.et_des)).setText("十年路亚经验，直播水库抛投技巧");
        second.findViewById(R.id.bt_ok).performClick();
        Ui.idle();
        Activity third = Ui.next();
        assertTrue(third instanceof Cast3Activity);
        pick(third, R.id.iv_video, null);
        third.findViewById(R.id.bt_ok).performClick();
        assertTrue(Ui.waitFor(third::isFinishing));
        assertTrue(Ui.next() instanceof Cast4Activity);
        JsonObject member = ReflectionHelpers.callStaticMethod(State.class, "find", ClassParameter.from(String.class, "dy_members"),
                ClassParameter.from(String.class, "id"), ClassParameter.from(String.class, "2"));
        assertEquals(1, member.get("is_kai").getAsInt());
        JsonObject apply = member.getAsJsonObject("live_apply");
        assertEquals("路亚抛投", apply.get("skill").getAsString());
        assertEquals(3, new HashSet<>(Arrays.asList(front, back, hand)).size());
        assertEquals(front, apply.get("card_frond").getAsString());
        assertEquals(back, apply.get("card_reverse").getAsString());
        assertEquals(hand, apply.get("card_head").getAsString());
    }

    /** Mistakes: a talent over 10 characters is refused; an application under review keeps the hall from opening it again. */
    @Test
    public void applyChecks() {
        use("13900139000");
        Bundle option = new Bundle();
        option.putSerializable("option", new OptionBean());
        Activity second = Ui.launch(Cast2Activity.class, new Intent(Ui.app(), Cast2Activity.class).putExtras(option));
        ((EditText) second.findViewById(R.id.et_choose)).setText("路亚抛投和台钓调漂技巧");
        ((EditText) second.findViewById(R.id.et_des)).setText("经验分享");
        second.findViewById(R.id.bt_ok).performClick();
        Ui.idle();
        assertEquals("才艺不能超过10个字", ShadowToast.getTextOfLatestToast());
        assertTrue(!second.isFinishing());
        row("members", "2").addProperty("is_kai", 1);
        Activity hall = hall();
        ready(hall);
        shadowOf(Ui.app()).clearNextStartedActivities();
        hall.findViewById(R.id.ll_live).performClick();
        assertEquals("请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(Ui.app()).getNextStartedActivity());
    }

    /** Mistake: a member with too few fans is told the threshold and offered to open a shop instead. */
    @Test
    public void applyNeedsFans() {
        JsonObject config = ReflectionHelpers.callStaticMethod(State.class, "obj", ClassParameter.from(String.class, "dy_config"));
        config.addProperty("fen_num", 5);
        use("13900139000");
        Activity hall = hall();
        ready(hall);
        hall.findViewById(R.id.ll_live).performClick();
        Ui.idle();
        assertTrue(shows(hall, "开通直播间需要粉丝数达到5"));
        view(hall, R.id.tv_affirm).performClick();
        assertTrue(Ui.next() instanceof PayShopActivity);
        assertTrue(hall.isFinishing());
    }

    /** A photo and a video in the device's MediaStore, for the picker stand-in to list. */
    private static void gallery() throws Exception {
        File photo = photo(40);
        File video = new File(Ui.app().getFilesDir(), "talent.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        Ui.mediaStore(uri -> Ui.rows((uri.getPath().contains("images") ? photo : video).getAbsolutePath()));
    }

    /** Puts a picture of the given width in the gallery, in place of the one there. */
    private static File photo(int width) throws Exception {
        File photo = new File(Ui.app().getFilesDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Taps a media slot (and the sheet's entry, if any), picks the first item in the picker, waits for its upload and gives its key. */
    private static String pick(Activity screen, int slot, String entry) {
        screen.findViewById(slot).performClick();
        Ui.idle();
        if (entry != null) Ui.tap(entry);
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Ui.launch(PictureSelectorActivity.class, intent);
        RecyclerView grid = find(picker.getWindow().getDecorView(), RecyclerView.class);
        grid.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        int uploads = ShadowLog.getLogsForTag("qiniu").size();
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(Ui.waitFor(() -> ShadowLog.getLogsForTag("qiniu").size() > uploads));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("qiniu");
        String last = logs.get(logs.size() - 1).msg;
        return JsonParser.parseString(last.substring(last.lastIndexOf('\n') + 1)).getAsJsonObject().get("key").getAsString();
    }

    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                V found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Mistake: with no other anchor live, random PK finds no match, and a later match asks before it starts. */
    @Test
    public void pkNeedsAnotherAnchor() {
        row("rooms", "1").addProperty("status", 0);
        use("13700137000");
        Activity anchor = goLive();
        tool(anchor, "PK");
        tap(anchor, "随机PK");
        view(anchor, R.id.btn_ok).performClick();
        assertTrue(Ui.waitFor(() -> shows(anchor, "匹配失败")));
        // an anchor who goes live later and is matched with this one is asked first
        use("13800138000");
        Activity other = goLive();
        tool(other, "PK");
        tap(other, "随机PK");
        view(other, R.id.btn_ok).performClick();
        assertTrue(Ui.waitFor(() -> shows(other, "匹配成功")));
        assertTrue(Ui.waitFor(() -> shows(anchor, "钓鱼老王 向你发起PK，是否接受？")));
    }

    /** Opens the anchor's 工具 panel and taps an entry. */
    private static void tool(Activity anchor, String entry) {
        anchor.findViewById(R.id.bt_tool).performClick();
        Ui.idle();
        Ui.tap(entry);
    }

    /** Mistakes: a packet needs a count, and the anchor's coins must cover it. */
    @Test
    public void redPacketChecks() {
        use("13700137000");
        Activity anchor = goLive();
        redPopup(anchor);
        ((EditText) view(R.id.et_money)).setText("10");
        view(R.id.rb_normal).performClick();
        view(R.id.btn_send).performClick();
        assertEquals("红包数量不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.et_num)).setText("5");
        view(R.id.btn_send).performClick();
        assertTrue(Ui.waitFor(() -> "微币不足，请先充值".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Mistake: a share packet opens the share sheet first; with no WeChat here nothing is shared and nothing grabbed. */
    @Test
    public void sharePacketNeedsShare() {
        Activity[] screens = richAnchorWithViewer();
        redPopup(screens[0]);
        ((EditText) view(R.id.et_money)).setText("1");
        ((EditText) view(R.id.et_num)).setText("2");
        view(R.id.rb_share).performClick();
        view(R.id.btn_send).performClick();
        Activity room = screens[1];
        assertTrue(Ui.waitFor(() -> shows(room, "分享直播间后可领取")));
        use("13900139000");
        view(room, R.id.iv_get).performClick();
        tap(room, "微信");
        assertEquals("20.50", wallet("2"));
        JsonObject packet = ReflectionHelpers.callStaticMethod(State.class, "find", ClassParameter.from(String.class, "dy_packets"),
                ClassParameter.from(String.class, "packet_type"), ClassParameter.from(String.class, "3"));
        assertEquals(2, packet.get("left_num").getAsInt());
    }

    /** Member 1 (with coins) live, member 2 watching; member 1's phone in hand. */
    private Activity[] richAnchorWithViewer() {
        use("13800138000");
        Activity anchor = goLive();
        use("13900139000");
        hall();
        Ui.tap("夜钓直播");
        Activity room = Ui.next();
        assertTrue(Ui.waitFor(() -> shows(anchor, "河边小李进入直播间")));
        use("13800138000");
        return new Activity[]{anchor, room};
    }

    /** 工具 → 红包: the send-packet pop-up, after the server's packet settings arrive. */
    private static void redPopup(Activity anchor) {
        tool(anchor, "红包");
        assertTrue(Ui.waitFor(() -> Ui.byText("发送") != null));
    }

    /** Types a chat message in the room's input box and sends it. */
    private static void say(Activity a, String text) {
        a.findViewById(R.id.btn_message_input).performClick();
        Ui.idle();
        ((EditText) view(R.id.et_input_message)).setText(text);
        view(R.id.tv_send).performClick();
        Ui.idle();
    }

    /** The view with the id in the top-most window that has it (dialogs and layers included). */
    private static View view(int id) {
        List<View> roots = Ui.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + id + " in " + Ui.texts());
    }

    /** The shown view with the id in the top-most window of that screen (its dialogs and layers included). */
    private static View view(Activity a, int id) {
        List<View> roots = Ui.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown() && on(roots.get(i), a)) return v;
        }
        throw new AssertionError("no view " + id + " on " + a);
    }

    /** Whether the window is the screen's own or one of its dialogs and layers. */
    private static boolean on(View root, Activity a) {
        return root == a.getWindow().getDecorView() || owner(root) == a;
    }

    private static Activity owner(View root) {
        android.content.Context c = root.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private static boolean shows(Activity a, String text) {
        for (String t : texts(a)) if (t.contains(text)) return true;
        return false;
    }

    /** The shown texts of a screen and its dialogs and layers. */
    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        for (View root : Ui.windows()) {
            if (on(root, a)) collect(root, out);
        }
        return out;
    }

    /** Taps the shown text on that screen (its dialogs and layers included), or the clickable row around it. */
    private static void tap(Activity a, String text) {
        List<View> roots = Ui.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (!on(roots.get(i), a)) continue;
            View v = withText(roots.get(i), text);
            if (v == null) continue;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            Ui.idle();
            return;
        }
        throw new AssertionError("no '" + text + "' in " + texts(a));
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) v).getText()).trim())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) {
            String t = String.valueOf(((android.widget.TextView) v).getText()).trim();
            if (!t.isEmpty()) out.add(t);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
