/*
 * Robolectric tests for the publish button: recording a video, taking a photo, or picking a
 * gallery clip, then publishing it to the local server. setUp clears the picker's page cache,
 * grants camera, audio and location permissions, and logs member 1 in through the app model.
 * Time-based recording is driven by advancing the main looper's clock with pass. Results of
 * finished screens are handed back by hand through back, as the system would do. Outcomes are
 * checked on the server's dy_videos list, its stored files, toasts, and the works tab of 我.
 */
package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.choose.VideoFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.fragment.WorkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stub.server.State;
import testsupport.Ui;

/** Diaoyu's publish button: record, photograph or pick media, then publish it. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @Before
    public void setUp() {
        // The picker cache is cleared next; without it, a page built in one test would be reused
        // by the next.
        Ui.server();
        // the picker keeps its pages for the life of the process; every test is a fresh start
        ReflectionHelpers.<SparseArrayCompat<?>>getStaticField(com.luck.picture.lib.choose.FragmentFactory.class, "cacheSubFragment").clear();
        // Storage is not granted here; only camera, audio and location are.
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // member 1 (13800138000) logged in, as LoginActivity stores it
        BaseApp.getModel().setLogin(true);
        // The model is written directly, with no login screen and no IM login.
        BaseApp.getModel().setIds("1");
        BaseApp.getModel().setUserPhone("13800138000");
    }

    @After
    public void tearDown() {
        // Only publishVideoFromGallery sets these properties; clearing them after every test keeps
        // a fixed location from leaking into later tests.
        System.clearProperty("amap.location.lat");
        System.clearProperty("amap.location.lng");
        System.clearProperty("amap.location.city");
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Ui.idle();
    }

    /** Lets the given time pass on the main looper's clock (the recorder stand-in counts by it). */
    private static void pass(long ms) {
        // Advances the main looper's clock by the given time and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static JsonArray videos() {
        return ReflectionHelpers.callStaticMethod(State.class, "list", ClassParameter.from(String.class, "dy_videos"));
    }

    private static JsonObject lastVideo() {
        JsonArray all = videos();
        // The newest video is the last one in the list; this throws if the list is empty.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private static boolean toasted(String text) {
        // Returns the result instead of asserting, so callers wrap it in assertTrue.
        return Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Hands the finished screen's result to the screen that started it, as the system does. */
    private static void back(Activity done, Activity caller) {
        assertTrue(done.isFinishing());
        // The finished screen's own intent, result code and result data are delivered to the
        // caller's onActivityResult.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Ui.idle();
    }

    /** The videos the works tab of 我 lists, once they arrived. */
    @SuppressWarnings("unchecked")
    private static List<VideoListBean.VideoList> works(MainActivity main) {
        // A one-element array lets the wait lambda keep the fragment it found for the return
        // below.
        WorkFragment[] found = new WorkFragment[1];
        // The wait ends only once the fragment exists, has an adapter, and that adapter holds at
        // least one video.
        Ui.waitFor(() -> (found[0] = find(main.getSupportFragmentManager().getFragments())) != null
                && found[0].adapter != null && !found[0].adapter.getData().isEmpty());
        return found[0].adapter.getData();
    }

    private static WorkFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof WorkFragment) return (WorkFragment) f;
            // Child fragment managers are searched only for fragments that are added.
            WorkFragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Main's publish button → the recording screen. */
    private static PrepareRecordActivity recorder() {
        MainActivity main = Ui.launch(MainActivity.class);
        click(main, R.id.iv_publish);
        // The publish button starts the recording screen, which is the next started activity.
        return (PrepareRecordActivity) Ui.next();
    }

    /** Record 15 s → edit → publish with a title (cover chosen) → uploaded to Qiniu, posted, shown in my works. */
    @Test
    public void recordAndPublishVideo() {
        PrepareRecordActivity rec = recorder();
        click(rec, R.id.iv_record);
        // 15.5 s passes the 15 s total recording time, so the recorder stops on its own and shows
        // the toast.
        pass(15500);
        assertTrue(toasted("已达到拍摄总时长"));
        // A full-length recording enables the next button.
        assertTrue(rec.findViewById(R.id.iv_next).isEnabled());
        click(rec, R.id.iv_next);
        Activity edit = Ui.next();
        assertTrue(edit instanceof EditRecordActivity);
        click(edit, R.id.tv_next);
        Activity publish = Ui.next();
        assertTrue(publish instanceof PublishActivity);
        click(publish, R.id.tv_cover_choose);
        Activity cover = Ui.next();
        assertTrue(cover instanceof CoverChooseActivity);
        click(cover, R.id.save_button);
        // Saving the cover finishes the cover screen; its result is handed to the publish screen.
        back(cover, publish);
        ((EditText) publish.findViewById(R.id.et_content)).setText("水库夜钓大鲤鱼");
        click(publish, R.id.bt_ok);
        // The success dialog shows once the upload and the post have both finished.
        assertTrue(Ui.waitFor(() -> Ui.shows("发布成功，成长值+5")));
        JsonObject v = lastVideo();
        assertEquals("水库夜钓大鲤鱼", v.get("title").getAsString());
        // The server's stored files must include the path the new video record points to.
        assertTrue(ReflectionHelpers.<Map<String, ?>>getStaticField(State.class, "files").containsKey(v.get("path").getAsString()));
        Ui.tap("确定");
        MainActivity main = (MainActivity) Ui.next();
        click(main, R.id.ni_my);
        List<VideoListBean.VideoList> works = works(main);
        // The works list shows the newest first: its first entry is the video just posted.
        assertEquals(v.get("id").getAsString(), works.get(0).videoId);
    }

    /** Taps the recording screen's mode picker at its left edge: the item two to the left of 拍15秒, 图片. */
    private static void photoMode(PrepareRecordActivity rec) {
        View picker = rec.findViewById(R.id.ssPicker);
        // A down and an up at the same point near the left edge (x 1, y 5) make a tap there.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 5, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 5, 0));
    }

    /** Mode 图片 → the record button snaps a frame → publish it with a text → a photo post in my 动态. */
    @Test
    public void takePhotoAndPublish() {
        PrepareRecordActivity rec = recorder();
        photoMode(rec);
        // In photo mode the record button takes a picture and opens the dynamic publish screen.
        click(rec, R.id.iv_record);
        Activity publish = Ui.next();
        assertTrue(publish instanceof PublishDynamicActivity);
        ((EditText) publish.findViewById(R.id.et_content)).setText("钓到一条大鲫鱼");
        click(publish, R.id.bt_ok);
        assertTrue(Ui.waitFor(publish::isFinishing));
        JsonObject v = lastVideo();
        assertEquals("钓到一条大鲫鱼", v.get("title").getAsString());
        // A photo post has an image and no video path.
        assertEquals("", v.get("path").getAsString());
        assertFalse(v.get("img").getAsString().isEmpty());
        MainActivity main = (MainActivity) Ui.next();
        click(main, R.id.ni_my);
        assertTrue(Ui.waitFor(() -> Ui.shows("钓到一条大鲫鱼")));
    }

    /** Videos in the device's MediaStore (path, duration in ms), their files with that duration in their metadata. */
    private static void videosInGallery(long... durations) throws Exception {
        // The columns the picker reads for each clip: id, file path, duration in ms, and album
        // name.
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME});
        for (int i = 0; i < durations.length; i++) {
            File file = new File(Ui.app().getFilesDir(), "clip" + i + ".mp4");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file gets a few fixed bytes, so it exists with content.
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            }
            // The retriever reports the same duration as the cursor row, so both sources agree.
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(durations[i]));
            // Row ids start at 1; every clip is in the album "Camera".
            rows.addRow(new Object[]{i + 1L, file.getAbsolutePath(), durations[i], "Camera"});
        }
        Ui.mediaStore(uri -> {
            // The same cursor is returned for every query, so it is rewound to before the first
            // row each time.
            rows.moveToPosition(-1);
            // Only video queries get the clips; any other media query gets an empty cursor with
            // the same columns.
            return uri.getPath().contains("video") ? rows : new MatrixCursor(rows.getColumnNames());
        });
    }

    /** The recording screen's gallery button → the picker's 视频 page: the clips it offers. */
    private static RecyclerView galleryVideos(PrepareRecordActivity rec) {
        click(rec, R.id.iv_local);
        FragmentActivity picker = (FragmentActivity) Ui.next();
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            // Returns the clip grid of the picker's video page; throws if no video fragment was
            // added.
            if (f instanceof VideoFragment) return f.getView().findViewById(R.id.picture_recycler);
        }
        throw new AssertionError("no video page");
    }

    /** Gallery → a 10 s clip → preview → edit → publish with a place found nearby (and a look at the video) → posted. */
    @Test
    public void publishVideoFromGallery() throws Exception {
        // One 10 s clip, above the picker's 5 s minimum.
        videosInGallery(10000);
        // Fixes the device location the place search starts from; tearDown clears it.
        System.setProperty("amap.location.lat", "39.9090");
        System.setProperty("amap.location.lng", "116.3970");
        System.setProperty("amap.location.city", "北京市");
        PrepareRecordActivity rec = recorder();
        RecyclerView clips = galleryVideos(rec);
        Activity picker = (Activity) clips.getContext();
        // Tapping the first clip picks it, and the picker finishes with it as its result.
        clips.getChildAt(0).performClick();
        Ui.idle();
        // The pick goes back to the recording screen, which then opens the preview.
        back(picker, rec);
        Activity preview = Ui.next();
        assertTrue(preview instanceof LocalPreviewActivity);
        click(preview, R.id.tv_next);
        Activity edit = Ui.next();
        click(edit, R.id.tv_next);
        Activity publish = Ui.next();
        assertTrue(publish instanceof PublishActivity);
        click(publish, R.id.iv_cover);
        Activity play = Ui.next();
        assertTrue(play instanceof PlayPreviewActivity);
        // Tapping the preview closes the player screen.
        click(play, R.id.preview);
        assertTrue(play.isFinishing());
        click(publish, R.id.miv_location);
        Activity poi = Ui.next();
        assertTrue(poi instanceof PoiActivity);
        // Nearby places arrive after the screen opens, so the test waits for the first one.
        assertTrue(Ui.waitFor(() -> Ui.shows("老王渔具店")));
        Ui.tap("老王渔具店");
        // The chosen place is returned to the publish screen, which then shows its name.
        back(poi, publish);
        assertTrue(Ui.shows("老王渔具店"));
        ((EditText) publish.findViewById(R.id.et_content)).setText("上周末的收获");
        click(publish, R.id.bt_ok);
        assertTrue(Ui.waitFor(() -> Ui.shows("发布成功，成长值+5")));
        JsonObject v = lastVideo();
        assertEquals("上周末的收获", v.get("title").getAsString());
        assertEquals("老王渔具店", v.get("address").getAsString());
        assertEquals("北京市", v.get("city").getAsString());
        // The saved latitude differs from the 39.9090 set above, so it is not the raw device fix.
        assertEquals(39.9087, v.get("lat").getAsDouble(), 1e-6);
    }

    /** Nothing recorded, or under 3 s: 下一步 stays off. */
    @Test
    public void tooShortRecordingCannotGoOn() {
        PrepareRecordActivity rec = recorder();
        // With nothing recorded yet, the next button starts disabled.
        assertFalse(rec.findViewById(R.id.iv_next).isEnabled());
        click(rec, R.id.iv_record);
        // 2 s is under the 3 s minimum.
        pass(2000);
        click(rec, R.id.iv_stop);
        // The short take can be discarded, but it does not enable the next button.
        assertTrue(rec.findViewById(R.id.iv_cancel).isEnabled());
        assertFalse(rec.findViewById(R.id.iv_next).isEnabled());
    }

    /** The gallery offers no clip under 5 s (videoMinSecond(5)). */
    @Test
    public void galleryLeavesOutShortClips() throws Exception {
        // Of the 3 s and 10 s clips, only the 10 s one passes the 5 s minimum.
        videosInGallery(3000, 10000);
        RecyclerView clips = galleryVideos(recorder());
        List<LocalMedia> offered = ((PictureImageGridAdapter) clips.getAdapter()).getImages();
        assertEquals(1, offered.size());
        assertEquals(10000, offered.get(0).getDuration());
    }

    /** An empty (or blank) text is refused on both publish screens: nothing is uploaded or posted. */
    @Test
    public void publishingWithoutTextIsRefused() {
        // The video count before the test, compared again at the end.
        int before = videos().size();
        PrepareRecordActivity rec = recorder();
        photoMode(rec);
        click(rec, R.id.iv_record);
        Activity photo = Ui.next();
        ((EditText) photo.findViewById(R.id.et_content)).setText("   ");
        click(photo, R.id.bt_ok);
        // The refusal toast is checked at once, with no wait.
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());

        PrepareRecordActivity rec2 = recorder();
        click(rec2, R.id.iv_record);
        pass(15500);
        click(rec2, R.id.iv_next);
        click(Ui.next(), R.id.tv_next);
        Activity publish = Ui.next();
        // Clears the first screen's toast, so the next assertion cannot pass on it.
        ShadowToast.reset();
        click(publish, R.id.bt_ok);
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        // The upload dialog never opens.
        assertFalse(Ui.shows("上传中"));
        Ui.idle();
        // After idling, the server still has the same number of videos.
        assertEquals(before, videos().size());
    }

    /** Adding a place with the location service off: to the system settings; back still off → refused. */
    @Test
    public void placeNeedsLocationService() {
        PrepareRecordActivity rec = recorder();
        photoMode(rec);
        click(rec, R.id.iv_record);
        Activity photo = Ui.next();
        // The location service is switched off before adding a place.
        shadowOf((LocationManager) Ui.app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        click(photo, R.id.miv_location);
        // With the service off, the screen sends the user to the system location settings.
        Intent settings = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Returning from settings with the service still off gives the refusal toast.
        shadowOf(photo).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("添加位置需要开启定位服务", ShadowToast.getTextOfLatestToast());
    }
}
