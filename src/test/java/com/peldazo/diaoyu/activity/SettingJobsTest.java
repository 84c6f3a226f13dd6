/*
 * Robolectric tests of the settings screen, reached as a user would: MainActivity's ni_my tab,
 * then iv_more, then miv_setting, with a logged-in member set in BaseApp's model before each test.
 * The tests clear a cache file, check for updates against a stub server whose "app" record can be
 * raised, open the about, agreement and privacy pages, copy the email address and log out. Each
 * test checks toasts, shown dialogs, the clipboard, the model and started intents.
 */
package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import android.text.TextUtils;

import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.utils.PreferenceUtils;
import com.peldazo.diaoyu.widget.MyItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stub.server.Wait;

import testsupport.Ui;

/** Logging out and settings: MainActivity 我的 → MyFragment iv_more → MoreActivity 设置 → SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    @Before
    public void setUp() {
        Ui.server();
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "mUtil", null); // one app per test
        BaseApp.getModel().setLogin(true);
        BaseApp.getModel().setIds("1");
        BaseApp.getModel().setUserPhone("13800138000");
    }

    /**
     * Clicks the view, lets the main looper run what the click posted, and returns the screen
     * Ui.next() reports, which is the one the click opened.
     */
    static Activity tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Ui.idle();
        return Ui.next();
    }

    static SettingActivity settings() {
        MainActivity main = Ui.launch(MainActivity.class);
        main.findViewById(R.id.ni_my).performClick();
        // Waits until the profile shows the seeded nickname, so MyFragment has loaded the member
        // before its iv_more is tapped.
        Ui.waitFor(() -> main.findViewById(R.id.tv_nickname) != null
                && "钓鱼老王".equals(((TextView) main.findViewById(R.id.tv_nickname)).getText().toString()));
        Activity more = tap(main, R.id.iv_more);
        return (SettingActivity) tap(more, R.id.miv_setting);
    }

    /** Puts a newer release on the server: its "app" record, in the class loader that started the server. */
    static void newerRelease() throws Exception {
        // The State class seen by this test's class loader is a separate class with its own
        // statics, so it is loaded through the loader of the object stored under
        // "stub.server.reset", which is the server's own.
        ClassLoader server = System.getProperties().get("stub.server.reset").getClass().getClassLoader();
        Object app = ReflectionHelpers.callStaticMethod(Class.forName("stub.server.State", true, server), "obj",
                ReflectionHelpers.ClassParameter.from(String.class, "app"));
        // The record's class comes from the server's loader and cannot be cast to this loader's
        // JsonObject, so addProperty is called by reflection.
        app.getClass().getMethod("addProperty", String.class, Number.class).invoke(app, "banben_android", 128);
    }

    static File cached() throws Exception {
        File file = new File(Ui.app().getCacheDir(), "img.cache");
        // 4096 zero bytes give the cache a nonzero size, so the clear row starts with a status
        // other than "0B".
        Files.write(file.toPath(), new byte[4096]);
        return file;
    }

    @Test
    public void settingsClearCacheCheckUpdateOpenPagesCopyEmail() throws Exception {
        File file = cached();
        newerRelease();
        SettingActivity settings = settings();
        MyItemView clear = settings.findViewById(R.id.mit_clear);
        assertNotEquals("0B", clear.getStatus());
        clear.performClick();
        Ui.tap("确定");
        // Runs main-looper work due within 1.5 s of simulated time, so delayed work after the
        // confirm has finished before the toast, the file and the status are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        assertEquals("0B", clear.getStatus());

        settings.findViewById(R.id.mit_version).performClick();
        Ui.waitFor(() -> Ui.shows("发现新版本"));
        assertTrue(Ui.shows("修复已知问题，提升稳定性"));
        Ui.tap("以后再说");

        Activity about = tap(settings, R.id.miv_about_us);
        assertTrue(Ui.shows("关于我们"));
        // Only the path tail is compared, so the stub server's base address does not matter.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("api.php/Detail/intro"));
        // tapIntent reads the intent without starting the screen, so only the title extra passed
        // to the page is checked.
        Intent agreement = tapIntent(settings, R.id.tv_setting_agreement);
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals("隐私政策", tapIntent(settings, R.id.tv_setting_privacy).getStringExtra("title"));

        settings.findViewById(R.id.tv_email).performClick();
        assertEquals("邮件地址已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(settings.getString(R.string.official_email), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void cancelKeepsTheCacheAndAnUpToDateVersionShowsNothing() throws Exception {
        File file = cached();
        SettingActivity settings = settings();
        settings.findViewById(R.id.mit_clear).performClick();
        Ui.tap("取消");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(file.exists());
        settings.findViewById(R.id.mit_version).performClick();
        // The wait is expected to run out without the dialog appearing; its result is ignored, and
        // the assert below checks that nothing showed.
        Wait.until(() -> Ui.shows("发现新版本"), 2000);
        assertFalse(Ui.shows("发现新版本"));
    }

    static Intent tapIntent(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Ui.idle();
        // getNextStartedActivity removes the intent from the queue, so each call returns the
        // screen opened by its own click.
        return shadowOf(Ui.app()).getNextStartedActivity();
    }

    @Test
    public void quitClearsTheLoginAndOpensLogin() {
        Activity login = tap(settings(), R.id.tv_quit);
        assertTrue(login instanceof LoginActivity);
        // Logging out empties the stored member ids as well as opening LoginActivity.
        assertTrue(TextUtils.isEmpty(BaseApp.getModel().getIds()));
    }
}
