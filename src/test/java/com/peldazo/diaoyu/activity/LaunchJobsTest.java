/*
 * Exercises app start under Robolectric. WelcomeActivity shows the privacy dialog on a first
 * launch and then the intro pager, while a later launch goes through AdsActivity to MainActivity.
 * setUp starts the server and nulls PreferenceUtils' static instance so that each test reads fresh
 * preferences. following waits up to 12 s for the next started activity and takes it, and
 * launchAgain stores first_login as false, launches and skips the ad. Tests check the first_login
 * flag, the screens reached, toasts and the IM login state.
 */
package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.utils.PreferenceUtils;
import com.peldazo.diaoyu.utils.SPUtils;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stub.server.State;
import stub.server.StubServer;
import stub.server.Wait;
import testsupport.Ui;

/** First launch and staying logged in: WelcomeActivity → IntroActivity | AdsActivity → MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    @Before
    public void setUp() {
        Ui.server();
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "mUtil", null); // one app per test
    }

    /** The screen the app starts next, once its timers have moved on. */
    static Activity following() {
        // 12000 ms leaves room for the splash and ad timers; the assertion fails if nothing starts
        // in that time.
        assertTrue(Wait.until(() -> shadowOf(Ui.app()).peekNextStartedActivity() != null, 12000));
        return Ui.next();
    }

    /** A later launch: no privacy dialog; the splash ad is skipped. */
    static MainActivity launchAgain() {
        // first_login set to false makes WelcomeActivity skip the privacy dialog and go on to the
        // ad.
        SPUtils.put(Ui.app(), "first_login", false);
        Ui.launch(WelcomeActivity.class);
        Activity ads = following();
        assertTrue(ads instanceof AdsActivity);
        // The countdown view doubles as the skip button.
        ads.findViewById(R.id.time).performClick();
        return (MainActivity) following();
    }

    @Test
    public void firstLaunchAgreesEntersGuideThenMainWithLoginGates() {
        // Granting all four permissions up front keeps refusal toasts out of the first launch.
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Ui.launch(WelcomeActivity.class);
        assertTrue(Ui.shows("《用户协议》以及《隐私政策》"));
        Ui.tap("同意");
        Activity intro = following();
        assertTrue(intro instanceof IntroActivity);
        // Agreeing stores first_login as false; the default of true would come back if nothing had
        // been stored.
        assertEquals(false, SPUtils.get(Ui.app(), "first_login", true));
        ViewPager pages = intro.findViewById(R.id.vp_intro);
        // Jumps to the last page, where the "立即体验" button is, without a scroll animation.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        Ui.tap("立即体验");
        MainActivity main = (MainActivity) Ui.next();
        Ui.idle();
        assertTrue(Ui.shows("首页") && Ui.shows("我的"));
        main.findViewById(R.id.ni_my).performClick();
        Intent login = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void laterLaunchShowsAdWithSkipAndRefusedPermissionsStillGoOn() {
        MainActivity main = launchAgain();
        // No permissions were granted in this test, so the location refusal toast shows, yet Main
        // still starts.
        assertEquals("拒绝此权限将不正常定位", ShadowToast.getTextOfLatestToast());
        assertFalse(Ui.shows("《用户协议》以及《隐私政策》"));
        assertTrue(Ui.shows("首页"));
        // no ad, and the answer comes after a skip: MainActivity is not started a second time
        JsonArray ads = ReflectionHelpers.callStaticMethod(State.class, "list", ClassParameter.from(String.class, "ads"));
        // Turns every ad off in the server's state, so the next AdsActivity gets no ad.
        ads.forEach(ad -> ad.getAsJsonObject().addProperty("on", false));
        synchronized (StubServer.class) { // holds the server's answers
            // The skip click happens while the server cannot reply, so the ad answer arrives after
            // MainActivity was already started.
            Robolectric.buildActivity(AdsActivity.class).setup().get().findViewById(R.id.time).performClick();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(Ui.app()).getNextStartedActivity().getComponent().getClassName());
        // Waits 1.5 s with a condition that is never true, so the late answer has time to arrive.
        Wait.until(() -> false, 1500);
        // Drains every intent started since then and asserts that none is a second MainActivity.
        for (Intent again; (again = shadowOf(Ui.app()).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(again.getComponent()).endsWith(".MainActivity}"));
        }
    }

    @Test
    public void refusingThePrivacyTermsLeavesAndAsksAgainNextTime() {
        Activity welcome = Ui.launch(WelcomeActivity.class);
        Ui.tap("不同意");
        assertTrue(welcome.isFinishing());
        // Refusing leaves first_login unset, so the default true returns and the dialog comes back
        // next launch.
        assertEquals(true, SPUtils.get(Ui.app(), "first_login", true));
    }

    @Test
    public void storedLoginSignsInToImAndOfflineEventReturnsToLogin() {
        BaseApp.getModel().setLogin(true);
        // A stored login with id "1" lets the later launch sign in to IM as that user.
        BaseApp.getModel().setIds("1");
        launchAgain();
        assertEquals("1", TIMManager.getInstance().getLoginUser());
        TIMManager.getInstance().loginElsewhere("1"); // the same member logs in on another phone
        Ui.idle();
        // The offline event must toast, open LoginActivity and clear the stored ids, as the next
        // lines check.
        assertEquals("您的帐号已在其它终端登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(Ui.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(BaseApp.getModel().getIds()));
    }
}
