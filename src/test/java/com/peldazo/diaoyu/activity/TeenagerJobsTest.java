/*
 * Drives the app's teenager mode through its screens under Robolectric and checks both what the
 * screens show and the member record on the stub server. Each test first logs in through login,
 * which also clears the queue of started activities, so later Ui.next calls see only screens the
 * test opened. The clock helper moves the device clock to a chosen time of day, and tick then
 * broadcasts a time tick, so the night lock can be checked at exact times without waiting. The
 * member helper reaches the server's data through State.find by reflection. Tests use it to read
 * stored values and to preset teen_pwd and teen_on without going through the screens.
 */
package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Calendar;

import stub.server.State;
import testsupport.Ui;

/** Diaoyu's teenager mode: setting its password, the night lock between 22 and 6 h, closing it. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerJobsTest {

    @Before
    public void setUp() {
        // Runs before each test. It calls Ui.server() and clears BaseApp's model so that state
        // held there from an earlier test does not carry over.
        Ui.server();
        BaseApp.getModel().clear();
    }

    /** Sets the device clock (the one the app reads through Time.setToNow) forward to the next such time of day. */
    private static void clock(int hour, int minute) {
        // The base time is read through Time, the same clock the app reads, so the "is it later"
        // check below compares like with like.
        Time t = new Time();
        t.setToNow();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t.toMillis(false));
        long now = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Only hour and minute are set, so seconds and millis stay as they were. If the target is
        // not strictly later than now, it moves to the next day, which means the clock only ever
        // goes forward. For example, at 22:00 a call to clock(6, 0) first gives 06:00 today, which
        // is earlier, so the result is 06:00 tomorrow.
        if (c.getTimeInMillis() <= now) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
    }

    private static void tick() {
        // The system normally sends ACTION_TIME_TICK every minute. It is sent by hand here so that
        // receivers registered for it run now, and idling lets their posted work finish before any
        // assertion.
        Ui.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Ui.idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the work the click handler posted, so the next assertion
        // sees its effects.
        Ui.idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toasted(String text) {
        // The toast may only appear after an asynchronous server reply, so the check polls. The
        // failure message holds the latest toast text as it was before the wait began.
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Logs member 2 in on the login screen. */
    private static void login() {
        LoginActivity login = Ui.launch(LoginActivity.class);
        type(login, R.id.et_phone, "13900139000");
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.ll_login);
        // The login screen finishes on success. Clearing the started-activity queue then drops
        // whatever login opened, so Ui.next in the test starts from a known state.
        assertTrue(Ui.waitFor(login::isFinishing));
        shadowOf(Ui.app()).clearNextStartedActivities();
    }

    private static JsonObject member(String id) {
        // Looks up the dy_members record whose id field equals the given id. Tests call
        // addProperty on the result to preset the mode on the server.
        return ReflectionHelpers.callStaticMethod(State.class, "find", ClassParameter.from(String.class, "dy_members"),
                ClassParameter.from(String.class, "id"), ClassParameter.from(String.class, id));
    }

    /** Whether the back key leaves the screen open. */
    private static boolean backIgnored(Activity a) {
        // A full key press, down then up, is sent so the screen gets the same pair of events a
        // real Back press produces.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Ui.idle();
        // True means the screen did not start finishing, i.e. Back was ignored.
        return !a.isFinishing();
    }

    /** Settings → 青少年模式 → 确定 → password twice → mode on; at 22 h the main screen locks until 6 h. */
    @Test
    public void teenagerModeWithNightLock() {
        login();
        // 10:00 is outside the 22–6 window, so opening the main screen must not lock.
        clock(10, 0);
        MainActivity main = Ui.launch(MainActivity.class);
        Activity settings = Ui.launch(SettingActivity.class);
        // Before the mode is set, settings shows 未开启.
        assertTrue(Ui.waitFor(() -> Ui.shows("未开启")));
        click(settings, R.id.miv_teenager);
        Activity mode = Ui.next();
        assertTrue(mode instanceof TeenagerModeActivity);
        click(mode, R.id.btn_ok);
        Activity pwd = Ui.next();
        assertTrue(pwd instanceof TeenagerPwdActivity);
        type(pwd, R.id.et_pwd, "123456");
        type(pwd, R.id.et_pwd_new, "123456");
        click(pwd, R.id.ll_next);
        toasted("密码设置成功");
        Activity open = Ui.next();
        assertTrue(open instanceof TeenagerOpenActivity);
        assertTrue(Ui.shows("青少年模式已开启"));
        // The stub server stores the password exactly as typed, and teen_on becomes 1.
        assertEquals("123456", member("2").get("teen_pwd").getAsString());
        assertEquals(1, member("2").get("teen_on").getAsInt());

        // The queue is cleared so the 21:59 check below sees only activities started by that tick.
        shadowOf(Ui.app()).clearNextStartedActivities();
        clock(21, 59);
        tick();
        // At 21:59, one minute before the window, the tick starts nothing.
        assertEquals(null, shadowOf(Ui.app()).peekNextStartedActivity());
        clock(22, 0);
        tick();
        // At 22:00 the tick opens TeenagerOpenActivity again, this time as a lock with the back
        // icon hidden and Back ignored.
        Activity lock = Ui.next();
        assertTrue(lock instanceof TeenagerOpenActivity);
        assertEquals(View.GONE, lock.findViewById(R.id.iv_back).getVisibility());
        assertTrue(backIgnored(lock));
        // Because 6 < 22, clock moves to 06:00 the next day. The tick then closes the lock, while
        // the main screen stays open.
        clock(6, 0);
        tick();
        assertTrue(lock.isFinishing());
        assertFalse(main.isFinishing());
    }

    /** Whether the app asked for that screen with the extra back=true (the lock that Back cannot leave). */
    private static boolean locked() {
        return Ui.waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so each poll drains the
            // queue. An earlier non-matching intent therefore cannot hide the lock intent behind
            // it.
            for (Intent i = shadowOf(Ui.app()).getNextStartedActivity(); i != null; i = shadowOf(Ui.app()).getNextStartedActivity()) {
                if (new ComponentName(Ui.app(), TeenagerOpenActivity.class).equals(i.getComponent()) && i.getBooleanExtra("back", false)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Mistakes: an empty or differing password (no request), closing with a wrong password (the server's answer); the right one turns the mode off. */
    @Test
    public void teenagerPasswordsAreChecked() {
        login();
        Activity pwd = Ui.launch(TeenagerPwdActivity.class);
        click(pwd, R.id.ll_next);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_pwd, "123456");
        type(pwd, R.id.et_pwd_new, "654321");
        click(pwd, R.id.ll_next);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(member("2").has("teen_pwd"));

        // Presets the mode as on, with a known password, directly in the server record.
        member("2").addProperty("teen_pwd", "123456");
        member("2").addProperty("teen_on", 1);
        Activity settings = Ui.launch(SettingActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.shows("已开启")));
        click(settings, R.id.miv_teenager);
        Activity open = Ui.next();
        assertTrue(open instanceof TeenagerOpenActivity);
        click(open, R.id.btn_close);
        Activity close = Ui.next();
        assertTrue(close instanceof TeenagerPwdCloseActivity);
        // The wrong password is rejected by the server's answer, and the close screen stays open.
        type(close, R.id.et_pwd, "000000");
        click(close, R.id.ll_next);
        toasted("密码错误");
        assertFalse(close.isFinishing());
        type(close, R.id.et_pwd, "123456");
        click(close, R.id.ll_next);
        assertTrue(Ui.waitFor(close::isFinishing));
        // The right password closes the screen and sets teen_on back to 0.
        assertEquals(0, member("2").get("teen_on").getAsInt());
    }

    /** Night lock on start: with the mode on, the main screen opened at night locks at once. */
    @Test
    public void mainLocksAtNightWhenModeIsOn() {
        login();
        member("2").addProperty("teen_pwd", "123456");
        member("2").addProperty("teen_on", 1);
        // 23:30 falls inside the 22–6 window, so the main screen must open the back-locked screen
        // as soon as it starts.
        clock(23, 30);
        Ui.launch(MainActivity.class);
        assertTrue(locked());
    }
}
