package com.obridor.fish.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.blankj.utilcode.util.SPUtils;
import com.obridor.baselib.utils.DateUtil;
import com.obridor.fish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Ui;

/** F19 a fishing spot's page, F20 recording and publishing a video. */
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

    /** F19: the spot is drawn from place/info at overview zoom; the ad never pays out, so the lock stays. */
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
}
