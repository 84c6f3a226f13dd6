/*
 * Tests the fish app's first launch, update prompt, main tabs and drawer under Robolectric against
 * the stub server. setUp clears static state left by earlier tests, so each test starts as a fresh
 * install with nobody logged in. app() reads the server's "app" record: tests change it before a
 * launch (version, mode) and read it afterwards (entries) to see what the app sent.
 * Config.VIDEO_STORAGE_DIR serves as the sign that initSDK ran.
 */
package com.obridor.fish.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonObject;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.utils.PreferenceUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.WebH5Activity;
import com.obridor.fish.mine.activity.LoginPhoneActivity;
import com.obridor.fish.mine.activity.LoginPwdActivity;
import com.obridor.fish.mine.activity.SettingActivity;
import com.qiniu.video.utils.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stub.server.State;
import testsupport.Ui;

/** First launch, the update check, the main screen's tabs, drawer and login gates. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @Before
    public void setUp() {
        Ui.server();
        // UserManager keeps the user of an earlier test's application in a static field
        ReflectionHelpers.setStaticField(UserManager.class, "manager", null);
        // Reset because the tests read a non-null value as proof that initSDK ran; a value left by
        // an earlier test would break the decline test's assertNull.
        Config.VIDEO_STORAGE_DIR = null;
    }

    /** The server's "app" record (version, desc, mode, entries). */
    static JsonObject app() {
        // Calls State's static method "obj" by reflection with the key "app".
        return ReflectionHelpers.callStaticMethod(State.class, "obj", ReflectionHelpers.ClassParameter.from(String.class, "app"));
    }

    @Test
    public void firstLaunchAgreeOpensMainAndSecondLaunchSkipsTheDialog() {
        // A first launch has no IS_NOT_SHOW_FIRST preference stored, so the consent dialog 温馨提示
        // appears.
        SplashActivity splash = Ui.launch(SplashActivity.class);
        assertTrue(Ui.shows("温馨提示"));
        Ui.tap("同意");
        assertTrue(splash.isFinishing());
        assertTrue(PreferenceUtil.getIntance(splash).getBoolean("IS_NOT_SHOW_FIRST"));
        assertNotNull("initSDK ran", Config.VIDEO_STORAGE_DIR);
        assertTrue(Ui.next() instanceof MainActivity);
        // Waits because user/onEntry reaches the server asynchronously; a single launch should
        // count exactly one entry.
        assertTrue(Ui.waitFor(() -> app().has("entries")));
        assertEquals(1, app().get("entries").getAsInt());

        // Same test, so the flag stored by 同意 is still there: the dialog is skipped and Splash
        // goes straight on to Main.
        SplashActivity again = Ui.launch(SplashActivity.class);
        assertFalse(Ui.shows("温馨提示"));
        assertTrue(again.isFinishing());
        assertTrue(Ui.next() instanceof MainActivity);
    }

    @Test
    public void declineClosesWithoutSdkAndAsksAgain() {
        SplashActivity splash = Ui.launch(SplashActivity.class);
        Ui.tap("不同意");
        assertTrue(splash.isFinishing());
        // Declining starts no activity and stores no flag, so the next launch asks again.
        assertNull(shadowOf(Ui.app()).getNextStartedActivity());
        assertFalse(PreferenceUtil.getIntance(splash).getBoolean("IS_NOT_SHOW_FIRST"));
        assertNull("initSDK not run", Config.VIDEO_STORAGE_DIR);
        // user/onEntry goes out before the answer, as the code sends it
        assertTrue(Ui.waitFor(() -> app().has("entries")));

        Ui.launch(SplashActivity.class);
        assertTrue(Ui.shows("温馨提示"));
    }

    @Test
    public void forcedUpdateHasNoCancelAndOpensTheDownloadPage() {
        // Set before launching so the update check at Main's start reads them; mode 1 is the
        // forced case, which offers only 确定.
        app().addProperty("version", "1.2.8");
        app().addProperty("mode", 1);
        Ui.launch(MainActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.shows("更新提示")));
        assertTrue(Ui.shows(app().get("desc").getAsString()));
        assertNull(Ui.byText("取消"));
        Ui.tap("确定");
        // 确定 opens the download page through an ACTION_VIEW intent instead of starting an app
        // screen.
        Intent view = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://www.pgyer.com/"));
    }

    @Test
    public void loggedOutTabsAndPublishOpenLogin() {
        MainActivity main = Ui.launch(MainActivity.class);
        for (String tab : new String[]{"消息", "我的", "发布"}) {
            Ui.tap(tab);
            // The tab name is the assertion message, so a failure shows which gate did not open
            // the login.
            assertEquals(tab, LoginPhoneActivity.class.getName(), shadowOf(Ui.app()).getNextStartedActivity().getComponent().getClassName());
        }
        // None of the gated tabs is selected, so 首页 stays selected.
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
    }

    @Test
    public void loggedInTabsAndDrawer() {
        MainActivity main = Ui.launch(MainActivity.class);
        Ui.tap("我的");
        // Takes the login screen that 我的 started, so the later Ui.next() calls return the web page
        // and the settings.
        Ui.next();
        // Logs in directly with the seed user's password; the agreement box must be ticked or
        // login stops at the reminder.
        LoginPwdActivity login = Ui.launch(LoginPwdActivity.class);
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("abc12345");
        ((CheckBox) login.findViewById(R.id.ckeckbox_login)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(Ui.waitFor(login::isFinishing));

        Ui.tap("联盟");
        Ui.tap("消息");
        assertTrue(main.findViewById(R.id.tv_msg).isSelected());
        assertTrue(Ui.waitFor(() -> Ui.shows("河边小李 评论了你的视频")));
        Ui.tap("我的");
        assertTrue(Ui.waitFor(() -> Ui.shows("钓客ID：100001")));
        main.findViewById(R.id.img_more).performClick();
        DrawerLayout draw = main.findViewById(R.id.draw);
        // 40 steps of 16 ms give about 640 ms of slide, enough for the drawer to finish opening.
        for (int i = 0; i < 40; i++) { // Robolectric draws no frames: step the slide as frames would
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            draw.computeScroll();
        }
        assertTrue(draw.isDrawerOpen(main.findViewById(R.id.ll_draw)));
        Ui.tap("开店协议");
        WebView web = ((WebH5Activity) Ui.next()).findViewById(R.id.web);
        // The agreement text arrives through loadDataWithBaseURL, so the test waits for it and
        // then checks its content.
        assertTrue(Ui.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("商家入驻协议"));
        Ui.tap("设置");
        assertTrue(Ui.next() instanceof SettingActivity);
    }
}
