/*
 * Drives each account task of the app through its real screens under Robolectric, against the
 * server that Ui.server() starts. setUp wipes the stored model and empties SMSSDK's static handler
 * list. That means every test starts logged out, and no screen from an earlier test reacts to a
 * new code. The type and click helpers work on an activity's decor view or on a fragment's view,
 * and click drains the main looper so that posted work finishes first. sms reads verification
 * codes back from the SMSSDK log tag, login walks LoginActivity, and photoInGallery, pickPhoto and
 * find feed the image picker. Tests assert on toasts, the next started activity and the fields of
 * BaseApp.getModel().
 */
package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lzy.okgo.model.Response;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.events.WechatEvent;
import com.peldazo.diaoyu.wxapi.WXEntryActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.smssdk.SMSSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import testsupport.Ui;

/** The account jobs of diaoyu, each through its screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        Ui.server();
        // Clearing the model makes every test begin logged out; tests that need an account sign in
        // through login(...) first.
        BaseApp.getModel().clear();
        // a fresh process: no SMS listeners of earlier tests' screens
        ((List<?>) ReflectionHelpers.getStaticField(SMSSDK.class, "handlers")).clear();
    }

    /**
     * Looks fields up from the window's decor view, so the same lookup serves the View overload
     * used for fragment roots.
     */
    private static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /**
     * The cast is unchecked: the id must name an EditText inside root, otherwise a
     * ClassCastException or NullPointerException fails the test.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets work that the click posted run before the next assertion
        // reads toasts or started activities.
        Ui.idle();
    }

    private static String toast() {
        // Only the latest toast is returned, so an assertEquals right after a click sees that
        // click's message and not earlier ones.
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean toasted(String text) {
        // Polls instead of reading once, for toasts that follow a server reply; returns false if
        // the text never shows within Ui.waitFor's limit.
        return Ui.waitFor(() -> text.equals(toast()));
    }

    private static String started(Activity a) {
        // Peeking leaves the intent queued, so a later Ui.next() can still take it; the result is
        // null when nothing was started.
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The code the SMS stand-in "sent" to the phone, read from its log as the user reads the SMS. */
    private static String sms(String phone) {
        // Idles first so that the SMS request made by the last click has written its log line.
        Ui.idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String last = null;
        // Keeps the last matching line, so the newest code wins when one phone got several; the
        // code is the text after the final space, e.g. a line ending " 13600136000: 4821" yields
        // "4821".
        for (ShadowLog.LogItem item : logs) {
            if (item.msg.contains(" " + phone + ": ")) {
                last = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        assertNotNull("no SMS to " + phone, last);
        return last;
    }

    /** Logs in on the login screen as the app does; returns the finished login screen. */
    private static LoginActivity login(String phone, String pwd) {
        // Launches a fresh login screen each time; callers that need the login to succeed assert
        // isFinishing() on the returned screen.
        LoginActivity login = Ui.launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.ll_login);
        // The wait's result is ignored here, so a failed login only shows up in the caller's
        // assertion.
        Ui.waitFor(login::isFinishing);
        return login;
    }

    /** Main's 我 tab (logged out) → login: phone + password → token → IM login → Main; the login is stored in _ZYKJMJ. */
    @Test
    public void loginWithPhoneAndPassword() {
        MainActivity main = Ui.launch(MainActivity.class);
        // While logged out, the 我 tab starts the login screen, which Ui.next() then takes.
        click(main, R.id.ni_my);
        Activity login = Ui.next();
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.ll_login);
        // The screen finishes only after the token and IM login steps; only then has it started
        // Main and filled the model.
        assertTrue(Ui.waitFor(login::isFinishing));
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(BaseApp.getModel().isLogin());
        assertEquals("13800138000", BaseApp.getModel().getUserPhone());
        assertEquals("钓鱼老王", BaseApp.getModel().getUsername());
    }

    /** Mistakes: empty phone, short password (no request), wrong password (server's answer). */
    @Test
    public void loginChecksItsInput() {
        LoginActivity login = Ui.launch(LoginActivity.class);
        // Both fields are empty, and the phone is checked before the password, so only the phone
        // message appears.
        click(login, R.id.ll_login);
        assertEquals("手机号不能为空!", toast());
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_pwd, "abc");
        click(login, R.id.ll_login);
        // "abc" fails the 6 to 20 length rule locally, so no request is sent and the toast is
        // already there without waiting.
        assertEquals("密码为长度6-20位的字母或数字组合", toast());
        type(login, R.id.et_pwd, "abc99999");
        click(login, R.id.ll_login);
        // "abc99999" passes the local rule, so the request reaches the server, and the rejection
        // arrives asynchronously.
        assertTrue(toasted("密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(BaseApp.getModel().isLogin());
    }

    /** Without WeChat the login screen says so; with it, WeChat's code brings the profile that logs in. */
    @Test
    public void wechatLogin() {
        LoginActivity login = Ui.launch(LoginActivity.class);
        // With no WeChat package on the shadow package manager, the screen toasts instead of
        // starting WeChat.
        click(login, R.id.iv_wechat);
        assertEquals("用户未安装微信", toast());
        assertFalse(login.isFinishing());

        // WeChat's part: installed with its signature, it answers the sign-in request with a code
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Class<?> sdk = ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm");
        // The signature is taken from the SDK's own WX_APP_SIGNATURE field, so the SDK's signature
        // check accepts the installed package.
        wechat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(sdk, "WX_APP_SIGNATURE"))};
        shadowOf(login.getPackageManager()).installPackage(wechat);
        click(login, R.id.iv_wechat);
        // Getting the intent removes the sign-in request from the queue, so later Ui.next() calls
        // see only screens the app starts afterwards.
        Intent req = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        // The code "d04" reappears in the username asserted at the end, tying the profile to this
        // answer.
        resp.code = "d04";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = answer;
        // Overriding getPackageName makes the message arrive as if WeChat's own package sent it.
        MMessageActV2.send(new ContextWrapper(Ui.app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Activity entry = Ui.next();
        assertTrue(entry instanceof WXEntryActivity);
        // WXEntryActivity handles the response and closes at once; the login continues on the
        // login screen.
        assertTrue(entry.isFinishing());

        assertTrue(Ui.waitFor(login::isFinishing));
        // The test expects BindActivity next, because this WeChat account has no phone yet.
        assertTrue(Ui.next() instanceof BindActivity);
        assertEquals("微信用户d04", BaseApp.getModel().getUsername());
    }

    /** A WeChat account without phone (WeChat's profile as WXEntryActivity posts it) binds a phone by SMS code. */
    @Test
    public void bindPhoneAfterWechatLogin() {
        LoginActivity login = Ui.launch(LoginActivity.class);
        // WeChat's profile as WXEntryActivity posts it, delivered to this screen's subscriber
        assertTrue(EventBus.getDefault().isRegistered(login));
        // The test expects the response body, an openid with a nickname and an empty avatar URL,
        // to sign the user in and lead to binding.
        login.Event(new WechatEvent(new Response<>(
                "{\"openid\":\"wx_new_user\",\"nickname\":\"微信钓友\",\"headimgurl\":\"\"}", 200, null)));
        assertTrue(Ui.waitFor(login::isFinishing));
        Activity bind = Ui.next();
        assertTrue(bind instanceof BindActivity);
        type(bind, R.id.et_phone, "13600136000");
        click(bind, R.id.ll_next);
        Activity second = Ui.next();
        assertTrue(second instanceof BindSecondActivity);
        // tv_get requests the code first; sms() then reads it from the log.
        click(second, R.id.tv_get);
        type(second, R.id.et_code, sms("13600136000"));
        click(second, R.id.ll_next);
        assertTrue(toasted("绑定成功"));
        assertEquals(MainActivity.class.getName(), started(second));
        assertTrue(BaseApp.getModel().isLogin());
        assertEquals("13600136000", BaseApp.getModel().getUserPhone());
    }

    /** Mistakes: no phone on the first step, a 3-digit code on the second. */
    @Test
    public void bindChecksPhoneAndCode() {
        BindActivity bind = Ui.launch(BindActivity.class);
        // The first step refuses an empty phone before starting the second step.
        click(bind, R.id.ll_next);
        assertEquals("电话号码不能为空", toast());
        // Starts the second step directly, with the phone extra that the first step would pass.
        Intent intent = new Intent(Ui.app(), BindSecondActivity.class).putExtra("phone", "13600136000");
        BindSecondActivity second = Ui.launch(BindSecondActivity.class, intent);
        click(second, R.id.tv_get);
        // A 3-digit code fails the format check locally, so the screen stays open.
        type(second, R.id.et_code, "123");
        click(second, R.id.ll_next);
        assertEquals("验证码格式无效!", toast());
        assertFalse(second.isFinishing());
    }

    /** Main's 我 tab → login → register → phone, agreement → SMS code + password → Main greets with the coins, logged in. */
    @Test
    public void registerWithSmsCode() {
        MainActivity main = Ui.launch(MainActivity.class);
        click(main, R.id.ni_my);
        Activity login = Ui.next();
        click(login, R.id.tv_register);
        Activity first = Ui.next();
        assertTrue(first instanceof RegFirstActivity);
        type(first, R.id.et_phone, "13600136000");
        ((android.widget.CheckBox) first.findViewById(R.id.cb_reg_first)).setChecked(true);
        // The agreement must be ticked first; registerChecksAgreementAndCode shows bt_next is
        // disabled until then.
        click(first, R.id.bt_next);
        assertTrue(Ui.waitFor(first::isFinishing));
        Activity second = Ui.next();
        assertTrue(second instanceof RegSecondActivity);
        // The code sent when the first step went on is read back and typed along with a valid
        // password.
        type(second, R.id.et_code, sms("13600136000"));
        type(second, R.id.et_pwd, "newpass1");
        click(second, R.id.ll_next);
        assertTrue(Ui.waitFor(second::isFinishing));
        assertEquals(MainActivity.class.getName(), started(second));
        // The coin greeting has to appear once Main is up after registration.
        assertTrue(Ui.shows("恭喜获得1微币"));
        assertTrue(BaseApp.getModel().isLogin());
        assertEquals("13600136000", BaseApp.getModel().getUserPhone());
    }

    /** Mistakes: next stays off until the agreement is ticked; an empty code is refused. */
    @Test
    public void registerChecksAgreementAndCode() {
        RegFirstActivity first = Ui.launch(RegFirstActivity.class);
        // The agreement box starts unticked, which keeps next disabled.
        assertFalse(first.findViewById(R.id.bt_next).isEnabled());
        ((android.widget.CheckBox) first.findViewById(R.id.cb_reg_first)).setChecked(true);
        assertTrue(first.findViewById(R.id.bt_next).isEnabled());
        Intent intent = new Intent(Ui.app(), RegSecondActivity.class).putExtra("phone", "13600136000");
        RegSecondActivity second = Ui.launch(RegSecondActivity.class, intent);
        type(second, R.id.et_pwd, "newpass1");
        // A password is filled but the code is empty, so the code check fires.
        click(second, R.id.ll_next);
        assertEquals("请输入验证码", toast());
    }

    /** Login → forgot → phone → SMS code + new password → '密码重置成功'; the new password logs in. */
    @Test
    public void resetForgottenPassword() {
        LoginActivity login = Ui.launch(LoginActivity.class);
        click(login, R.id.tv_forget);
        Activity first = Ui.next();
        assertTrue(first instanceof ForgetFirstActivity);
        type(first, R.id.et_phone, "13900139000");
        click(first, R.id.ll_next);
        Activity second = Ui.next();
        assertTrue(second instanceof ForgetSecondActivity);
        click(second, R.id.tv_get);
        type(second, R.id.et_code, sms("13900139000"));
        type(second, R.id.et_pwd, "newpwd12");
        click(second, R.id.ll_next);
        // The reset reply comes from the server, so the toast is awaited.
        assertTrue(toasted("密码重置成功"));
        assertTrue(second.isFinishing());
        // Logging in again with the new password shows the server stored it.
        assertTrue(login("13900139000", "newpwd12").isFinishing());
    }

    /** Mistake: an empty new password is refused before the code is checked. */
    @Test
    public void resetChecksPassword() {
        Intent intent = new Intent(Ui.app(), ForgetSecondActivity.class).putExtra("phone", "13900139000");
        ForgetSecondActivity second = Ui.launch(ForgetSecondActivity.class, intent);
        // A valid code is entered but no password, so the password check comes first.
        click(second, R.id.tv_get);
        type(second, R.id.et_code, sms("13900139000"));
        click(second, R.id.ll_next);
        assertEquals("请设置密码", toast());
    }

    /** A photo in the device's MediaStore, for the picker stand-in to list. */
    private static void photoInGallery(Bitmap.CompressFormat format) throws Exception {
        // The file name follows the format, e.g. PNG gives id.png, so the PNG and JPEG photos are
        // separate files.
        File file = new File(Ui.app().getFilesDir(), "id." + format.name().toLowerCase());
        // A small 40×30 ARGB bitmap is enough for the picker, compression and upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        // MediaStore queries whose URI path contains "images" return one row with this file's
        // path; all other queries get no rows.
        Ui.mediaStore(uri -> uri.getPath().contains("images") ? Ui.rows(file.getAbsolutePath()) : Ui.rows());
    }

    /** Taps a photo slot, chooses the album, taps the first photo in the picker and hands its result back. */
    private static void pickPhoto(Activity screen, int slot) {
        // Tapping the slot opens a choice where "选择" picks the album, which starts the picker for
        // a result.
        click(screen, slot);
        Ui.tap("选择");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker is built from the captured intent, because Robolectric does not start
        // requested activities by itself.
        PictureSelectorActivity picker = Ui.launch(PictureSelectorActivity.class, pick);
        RecyclerView grid = find(picker.getWindow().getDecorView(), RecyclerView.class);
        // Clicking the first cell chooses the one listed photo; the next line asserts the picker
        // then closes.
        grid.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the screen, as the system would on
        // return.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The qiniu log count is taken before waiting, so the wait ends only when this photo's
        // upload adds a new line.
        int uploads = ShadowLog.getLogsForTag("qiniu").size();
        assertTrue(Ui.waitFor(() -> ShadowLog.getLogsForTag("qiniu").size() > uploads));
    }

    /**
     * Depth-first search that returns the first view of the type, including root itself, or null
     * when there is none.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Name, ID number and three ID photos, PNG and JPEG (compressed, uploaded to Qiniu) → submitted for review. */
    @Test
    @GraphicsMode(NATIVE)
    public void realNameVerification() throws Exception {
        // Starts logged in as a registered phone before the form is filled.
        login("13900139000", "abc12345");
        photoInGallery(Bitmap.CompressFormat.PNG);
        RealNameActivity real = Ui.launch(RealNameActivity.class);
        type(real, R.id.et_name, "王大海");
        type(real, R.id.et_num, "110101199001011234");
        pickPhoto(real, R.id.iv_front);
        pickPhoto(real, R.id.iv_observe);
        // The gallery is switched to a JPEG before the third slot, so both formats go through
        // compression and upload.
        photoInGallery(Bitmap.CompressFormat.JPEG);
        pickPhoto(real, R.id.iv_sfz);
        // Submits only after all three pickPhoto calls saw their uploads logged.
        click(real, R.id.bt_ok);
        assertTrue(toasted("实名认证申请成功，审核通过后将发放收益"));
        assertTrue(real.isFinishing());
    }

    /** Mistakes: empty ID number; photos missing. */
    @Test
    public void realNameChecksForm() {
        RealNameActivity real = Ui.launch(RealNameActivity.class);
        type(real, R.id.et_name, "王大海");
        // The name is set but the ID number is empty, so that check fires.
        click(real, R.id.bt_ok);
        assertEquals("身份证号不能为空", toast());
        type(real, R.id.et_num, "110101199001011234");
        // With name and number set, the first missing photo reported is the front one.
        click(real, R.id.bt_ok);
        assertEquals("身份证正面照片不能为空", toast());
    }

    /** The old phone's SMS code, then the new phone's → '修改成功'; the stored phone is the new one. */
    @Test
    public void changeBoundPhone() {
        login("13800138000", "abc12345");
        ChangePhoneActivity old = Ui.launch(ChangePhoneActivity.class);
        // Requests a code for the logged-in phone 13800138000, which sms() reads back below.
        click(old, R.id.tv_get_code);
        type(old, R.id.et_ver_code, sms("13800138000"));
        click(old, R.id.bt_ok);
        Activity fresh = Ui.next();
        assertTrue(fresh instanceof ChangeNewActivity);
        assertTrue(old.isFinishing());
        // After this, the assertNotEquals below checks that the closed step did not react to the
        // new phone's code by starting ChangeNewActivity again.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(old); // as the system does
        type(fresh, R.id.et_new_tel, "13600136000");
        click(fresh, R.id.tv_get_code);
        type(fresh, R.id.et_ver_code, sms("13600136000"));
        click(fresh, R.id.bt_ok);
        assertTrue(toasted("修改成功"));
        assertTrue(fresh.isFinishing());
        // The model already holds the new phone, and the last line logs in with it and the
        // unchanged password.
        assertEquals("13600136000", BaseApp.getModel().getUserPhone());
        assertNotEquals("the closed first step reacted to the new code", ChangeNewActivity.class.getName(), started(fresh));
        assertTrue(login("13600136000", "abc12345").isFinishing());
    }

    /** Mistakes: empty code on either step. */
    @Test
    public void changePhoneChecksCode() {
        login("13800138000", "abc12345");
        ChangePhoneActivity old = Ui.launch(ChangePhoneActivity.class);
        click(old, R.id.bt_ok);
        assertEquals("请输入验证码", toast());
        // The second step is launched directly, with an empty code, and must leave the stored
        // phone unchanged.
        ChangeNewActivity fresh = Ui.launch(ChangeNewActivity.class);
        type(fresh, R.id.et_new_tel, "13600136000");
        click(fresh, R.id.bt_ok);
        assertEquals("请输入验证码", toast());
        assertEquals("13800138000", BaseApp.getModel().getUserPhone());
    }

    /** The old password tab: old + new → '修改成功'; the new password logs in. */
    @Test
    public void changePasswordWithOldPassword() {
        login("13800138000", "abc12345");
        ChangePwdActivity change = Ui.launch(ChangePwdActivity.class);
        type(change, R.id.et_pwd, "abc12345");
        type(change, R.id.et_new_pwd, "abc45678");
        // The old password "abc12345" matches the login above, so the server accepts the change.
        click(change, R.id.bt_ok);
        assertTrue(toasted("修改成功"));
        assertTrue(change.isFinishing());
        assertTrue(login("13800138000", "abc45678").isFinishing());
    }

    /** Mistakes and the SMS tab: empty old password; wrong old password; a 3-digit code; then the SMS code sets it. */
    @Test
    public void changePasswordChecksAndCodeTab() {
        login("13800138000", "abc12345");
        ChangePwdActivity change = Ui.launch(ChangePwdActivity.class);
        click(change, R.id.bt_ok);
        assertEquals("原密码不能为空", toast());
        type(change, R.id.et_pwd, "wrong999");
        type(change, R.id.et_new_pwd, "abc45678");
        click(change, R.id.bt_ok);
        // A wrong old password passes the local checks and is refused by the server, so the toast
        // is awaited.
        assertTrue(toasted("原密码错误"));
        Ui.tap("验证码验证");
        // After "验证码验证" is tapped, fragment index 1 is the SMS tab; its view is the root for the
        // lookups below.
        View verify = change.getSupportFragmentManager().getFragments().get(1).getView();
        click(verify, R.id.tv_get_code);
        type(verify, R.id.et_new_pwd, "abc45678");
        // "123" fails the code format check before any request.
        type(verify, R.id.et_ver_code, "123");
        click(verify, R.id.bt_ok);
        assertEquals("验证码格式无效!", toast());
        // The real code is the one requested by tv_get_code above for the logged-in phone
        // 13800138000.
        type(verify, R.id.et_ver_code, sms("13800138000"));
        click(verify, R.id.bt_ok);
        assertTrue(toasted("修改成功"));
        assertTrue(login("13800138000", "abc45678").isFinishing());
    }

    /** Feedback text → '提交成功'; empty text is refused first. */
    @Test
    public void sendFeedback() {
        login("13800138000", "abc12345");
        FeedbackActivity feedback = Ui.launch(FeedbackActivity.class);
        // Empty text is refused locally, before anything is sent.
        click(feedback, R.id.btn_ok);
        assertEquals("意见不能为空", toast());
        type(feedback, R.id.et_advice, "app crashes");
        click(feedback, R.id.btn_ok);
        assertTrue(toasted("提交成功"));
        assertTrue(feedback.isFinishing());
    }
}
