package com.obridor.fish.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.blankj.utilcode.util.SPUtils;
import com.obridor.baselib.utils.DateUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.fish.R;
import com.obridor.fish.home.bean.VideoBean;
import com.obridor.fish.main.activity.MainActivity;
import com.obridor.fish.mine.activity.LoginPwdActivity;
import com.obridor.fish.mine.adapter.MineVideoAdapter;
import com.obridor.fish.shop.activity.ShopGoodsListActivity;
import com.qiniu.video.activity.VideoRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import testsupport.Ui;

/** A fishing spot's page, recording and publishing a video. */
@RunWith(RobolectricTestRunner.class)
public class SpotVideoJobsTest {

    @Before
    public void setUp() {
        Ui.server();
        SPUtils.getInstance().clear(); // blankj keeps the preferences of an earlier test's application
    }

    /** The intent ShortVideoListFragment builds for the 钓点 button of video V1002 (place 1). */
    private static FishLocationActivity spot(int placeId) {
        return Ui.launch(FishLocationActivity.class, new Intent(Ui.app(), FishLocationActivity.class).putExtra("place_id", placeId));
    }

    private static AMap map(FishLocationActivity a) {
        return ((MapView) a.findViewById(R.id.map_view)).getMap();
    }

    /** The latest toast's text, also where blankj's ToastUtils draws it in a view of its own. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return text(t.getView());
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = text(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    /** The spot is drawn from place/info at overview zoom; the ad never pays out, so the lock stays. */
    @Test
    public void fishingSpotStaysLockedWithoutTheReward() {
        FishLocationActivity a = spot(1);
        assertTrue(Ui.waitFor(() -> !map(a).getMarkers().isEmpty()));
        assertEquals(40.4766, map(a).getCameraTarget().latitude, 1e-6);
        assertEquals(8f, map(a).getCameraZoom(), 0f);
        Ui.tap("卫星图");
        assertEquals(AMap.MAP_TYPE_SATELLITE, map(a).getMapType());

        Ui.tap("看视频");
        assertTrue(Ui.waitFor(() -> "视频加载失败，请稍后重试".equals(toast())));
        assertEquals(View.GONE, a.findViewById(R.id.tv_navigation).getVisibility());
        assertFalse(map(a).getUiSettings().isZoomGesturesEnabled());
        assertEquals("", SPUtils.getInstance().getString("last_ad_watch_date1"));
    }

    /** An unlock stored for today (as onReward stores it) opens 导航 without an ad; no map app here → a toast. */
    @Test
    public void unlockedTodayNavigatesOnlyThroughAMapApp() {
        SPUtils.getInstance().put("last_ad_watch_date1", DateUtil.getCurrentDate());
        FishLocationActivity a = spot(1);
        assertTrue(Ui.waitFor(() -> !map(a).getMarkers().isEmpty()));
        Ui.tap("看视频");
        assertEquals(16f, map(a).getCameraZoom(), 0f);
        assertTrue(map(a).getUiSettings().isZoomGesturesEnabled());
        Ui.tap("导航");
        assertEquals("未检测到已安装的地图应用", toast());
        assertNull(shadowOf(Ui.app()).getNextStartedActivity());
    }

    /** A place id the server does not know closes the page with a toast. */
    @Test
    public void unknownSpotCloses() {
        FishLocationActivity a = spot(99);
        assertTrue(Ui.waitFor(a::isFinishing));
        assertEquals("获取钓点失败，请重试", toast());
    }

    /** Logs in with the seed password on LoginPwdActivity, as a user would. */
    private static void login(String phone) {
        LoginPwdActivity login = Ui.launch(LoginPwdActivity.class);
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("abc12345");
        ((CheckBox) login.findViewById(R.id.ckeckbox_login)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(Ui.waitFor(login::isFinishing));
    }

    /** The recorder's wall clock, stepped as time would pass. */
    private static void record(long ms) {
        for (long t = 0; t < ms; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Hands an activity's result back to the screen that started it for one, as the system would. */
    private static void result(Activity from, Activity to) {
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Ui.idle();
    }

    /** The first list of my videos (作品) under a view. */
    private static RecyclerView works(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MineVideoAdapter) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = works(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** 发布 → permissions → a 10 s clip → type, goods → upload to Qiniu, video/new → my videos. */
    @Test
    public void recordAndPublishWithAGoodsItem() {
        login("13800138000");
        MainActivity main = Ui.launch(MainActivity.class);
        Ui.tap("发布");
        assertTrue(Ui.shows("需要存储、麦克风和相机权限"));
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Ui.tap("授予权限");
        Activity recorder = Ui.next();
        assertTrue(recorder instanceof VideoRecordActivity);
        Ui.tap("录制");
        record(10000);
        Ui.tap("暂停");
        // At least the 10 s stepped; another test's leftover thread may step the shared clock on too.
        String shown = ((TextView) recorder.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(shown, shown.matches("1[0-4]\\.\\d秒"));
        Ui.tap("完成");
        PlaybackActivity playback = (PlaybackActivity) Ui.next();
        assertTrue(recorder.isFinishing());

        ((EditText) playback.findViewById(R.id.ed_content)).setText("新竿试钓");
        Ui.tap("视频类型");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 产品
        Ui.idle();
        Ui.tap("挂载商品");
        ShopGoodsListActivity goods = (ShopGoodsListActivity) Ui.next();
        assertTrue(Ui.waitFor(() -> Ui.shows("尼龙鱼线 100米")));
        Ui.tap("碳素鱼竿");
        Ui.tap("确定");
        result(goods, playback);
        assertTrue(Ui.shows("碳素鱼竿"));

        Ui.tap("发布");
        assertTrue(Ui.waitFor(() -> Ui.shows("发布成功")));
        Ui.tap("查看");
        assertTrue(playback.isFinishing());
        main = (MainActivity) Ui.next();
        Ui.tap("我的");
        RecyclerView works = works(main.getWindow().getDecorView());
        List<VideoBean> mine = ((MineVideoAdapter) works.getAdapter()).getDatas();
        assertTrue(Ui.waitFor(() -> mine.size() == 3));
        assertEquals("新竿试钓", mine.get(0).getTitle());
        assertEquals("碳素鱼竿", mine.get(0).getWares_title());
        assertEquals(2, mine.get(0).getVideo_type());
    }

    /** Denied permissions open no recorder; the goods list will not close with nothing picked. */
    @Test
    public void publishNeedsPermissionsAndAPickedGoodsItem() {
        login("13800138000");
        Ui.launch(MainActivity.class);
        Ui.tap("发布");
        Ui.tap("取消");
        assertEquals(Ui.app().getString(R.string.need_permission), toast());
        assertNull(shadowOf(Ui.app()).getNextStartedActivity());

        // the intent PlaybackActivity builds for a user with a shop and no factory
        ShopGoodsListActivity goods = Ui.launch(ShopGoodsListActivity.class, new Intent(Ui.app(), ShopGoodsListActivity.class)
                .putExtra("shop_no", "S2001").putExtra("factory_no", ""));
        assertTrue(Ui.waitFor(() -> Ui.shows("碳素鱼竿")));
        Ui.tap("确定");
        assertEquals("请选择需要挂载的商品", toast());
        assertFalse(goods.isFinishing());
    }

    /** A 钓点 video needs its position: the location fix becomes the new spot, which its page (FishLocationActivity) draws. */
    @Test
    public void spotVideoTakesTheLocationFix() throws Exception {
        login("13900139000");
        File clip = new File(Ui.app().getFilesDir(), "record.mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        PlaybackActivity playback = Ui.launch(PlaybackActivity.class, new Intent(Ui.app(), PlaybackActivity.class).putExtra("path", clip.getPath()));
        ((EditText) playback.findViewById(R.id.ed_content)).setText("水库北湾");
        Ui.tap("视频类型");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // 钓点
        Ui.idle();
        Ui.tap("发布");
        assertEquals("请选择钓点位置", toast());

        System.setProperty("amap.location.lat", "40.1");
        System.setProperty("amap.location.lng", "116.5");
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Ui.tap("钓点位置");
        assertTrue(Ui.shows("40.1000, 116.5000"));
        Ui.tap("发布");
        assertTrue(Ui.waitFor(() -> Ui.shows("发布成功")));

        FishLocationActivity a = spot(2); // the seed has spot 1
        assertTrue(Ui.waitFor(() -> !map(a).getMarkers().isEmpty()));
        assertEquals(40.1, map(a).getCameraTarget().latitude, 1e-6);
        assertEquals(116.5, map(a).getCameraTarget().longitude, 1e-6);
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location.lat");
        System.clearProperty("amap.location.lng");
    }
}
