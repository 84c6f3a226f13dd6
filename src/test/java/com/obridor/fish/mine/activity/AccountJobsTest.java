package com.obridor.fish.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.utils.PreferenceUtil;
import com.obridor.fish.R;
import com.obridor.fish.main.activity.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import testsupport.Ui;

/** Fish account jobs: log in, log out, cancel the account, phone, password, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        Ui.server();
        // UserManager keeps the user of an earlier test's application in a static field
        ReflectionHelpers.setStaticField(UserManager.class, "manager", null);
        // ButterKnife ignores clicks until a posted runnable runs; a new test's looper has lost it
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        System.clearProperty("sharesdk.wechat.openid");
    }

    // ---- jobs ----

    /** Main's 我的 tab without a login opens the SMS login; the code the user reads logs in. */
    @Test
    public void smsLogin() {
        smsLogin("13800138000");
        assertLoggedIn("100001");
    }

    /** 密码 on the SMS login switches to the password login. */
    @Test
    public void passwordLogin() {
        Activity pwd = passwordLogin("13900139000", "abc12345");
        assertTrue(Ui.waitFor(pwd::isFinishing));
        assertLoggedIn("100002");
    }

    /** Without a WeChat user 登录失败; WeChat's user without a phone binds one, then WeChat logs it in. */
    @Test
    public void weChatLogin() {
        Activity login = Ui.launch(LoginPhoneActivity.class);
        ((CheckBox) login.findViewById(R.id.ckeckbox_login)).setChecked(true);
        click(login, R.id.img_other);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.sharedInstance(login).getCurrentLoginUser());

        System.setProperty("sharesdk.wechat.openid", "wx_openid_nophone"); // the server has no phone for it
        click(login, R.id.img_other);
        assertTrue(Ui.waitFor(login::isFinishing));
        Activity bind = Ui.next();
        assertEquals(LoginWeChatActivity.class, bind.getClass());
        assertTrue(Ui.shows("需要绑定手机号"));
        type(bind, R.id.ed_phone, "13600136000");
        ((CheckBox) bind.findViewById(R.id.ckeckbox_login)).setChecked(true);
        type(bind, R.id.ed_code, sms("13600136000"));
        click(bind, R.id.tv_login);
        assertTrue(Ui.waitFor(bind::isFinishing));
        assertEquals("13600136000", UserManager.sharedInstance(bind).getCurrentLoginUser().getPhone());
        UserManager.sharedInstance(bind).logout();
        Activity again = Ui.launch(LoginPhoneActivity.class);
        ((CheckBox) again.findViewById(R.id.ckeckbox_login)).setChecked(true);
        click(again, R.id.img_other);
        assertTrue(Ui.waitFor(again::isFinishing));
        assertEquals("13600136000", UserManager.sharedInstance(again).getCurrentLoginUser().getPhone());
    }

    /** 设置 → 退出登录 → 确定 drops the stored user and token and opens the login. */
    @Test
    public void logout() {
        Activity setting = loggedInSettings();
        Ui.tap("退出登录");
        assertTrue(Ui.shows("确定退出登录？"));
        Ui.tap("确定");
        assertNull(UserManager.sharedInstance(setting).getCurrentLoginUser());
        assertEquals("", PreferenceUtil.getIntance(setting).getString("authorization"));
        assertEquals(LoginPhoneActivity.class, Ui.next().getClass());
        assertTrue(setting.isFinishing());
    }

    /** 设置 → 注销账号 → 申请注销 → 确定 deletes the account on the server and logs out. */
    @Test
    public void cancelAccount() {
        Activity phone = smsLogin("13600136000"); // a new user: the seed users own shops
        String userNo = UserManager.sharedInstance(phone).getCurrentLoginUser().getUser_no();
        Activity cancel = cancelScreen(Ui.launch(SettingActivity.class));
        Ui.tap("确定");
        assertTrue(Ui.waitFor(cancel::isFinishing));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(api("user/homepageData?user_no=" + userNo, null, "").get("data").isJsonNull());
        assertNull(UserManager.sharedInstance(cancel).getCurrentLoginUser());
        assertEquals(MainActivity.class.getName(), shadowOf(Ui.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** 设置 → 手机号 → 确定 → the old phone's code → the new phone's code → 修改成功. */
    @Test
    public void changePhone() {
        loggedInSettings();
        Ui.tap("手机号");
        assertTrue(Ui.shows("更换已绑定的手机号？"));
        Ui.tap("确定");
        Activity one = Ui.next();
        assertEquals(ChangePhone1Activity.class, one.getClass());
        type(one, R.id.ed_phone, "13800138000");
        type(one, R.id.ed_code, sms("13800138000"));
        Ui.tap("下一步");
        assertTrue(Ui.waitFor(one::isFinishing));
        Activity two = Ui.next();
        assertEquals(ChangePhone2Activity.class, two.getClass());
        type(two, R.id.ed_phone, "13600136000");
        type(two, R.id.ed_code, sms("13600136000"));
        Ui.tap("完成");
        assertTrue(Ui.waitFor(two::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13600136000", me().get("phone").getAsString());
    }

    /** 设置 → 修改密码: phone, its code and the new password twice → 设置成功; it then logs in. */
    @Test
    public void setPassword() {
        loggedInSettings();
        Ui.tap("修改密码");
        Activity pwd = Ui.next();
        assertEquals(PwdSettingActivity.class, pwd.getClass());
        assertTrue(Ui.shows("设置密码"));
        type(pwd, R.id.ed_phone, "13800138000");
        type(pwd, R.id.ed_code, sms("13800138000"));
        type(pwd, R.id.ed_pwd1, "newpass99");
        type(pwd, R.id.ed_pwd2, "newpass99");
        Ui.tap("确定");
        assertTrue(Ui.waitFor(pwd::isFinishing));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        Activity again = passwordLogin("13800138000", "newpass99");
        assertTrue(Ui.waitFor(again::isFinishing));
    }

    /** 设置 → 意见反馈: the text goes to the server, whose answer is shown. */
    @Test
    public void feedback() {
        loggedInSettings();
        Ui.tap("意见反馈");
        Activity feed = Ui.next();
        assertEquals(FeedActivity.class, feed.getClass());
        type(feed, R.id.ed_content, "视频加载慢");
        Ui.tap("确定");
        assertTrue(Ui.waitFor(feed::isFinishing));
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    // ---- the mistakes the code checks ----

    /** SMS login: empty phone, empty code, unticked box (PyRemindDialog; its 确定 ticks and sends), a wrong code, a malformed phone. */
    @Test
    public void smsLoginChecks() {
        Activity login = Ui.launch(LoginPhoneActivity.class);
        click(login, R.id.tv_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_phone, "13800138000");
        click(login, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ShadowLog.clear();
        click(login, R.id.tv_get_code);
        assertTrue(Ui.shows("请先同意《用户协议》、《隐私政策》。"));
        assertTrue(codes().isEmpty());
        Ui.tap("确定");
        assertTrue(((CheckBox) login.findViewById(R.id.ckeckbox_login)).isChecked());
        assertEquals(1, codes().size());
        type(login, R.id.ed_code, "0000"); // not the code the phone received
        click(login, R.id.tv_login);
        assertTrue(Ui.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(UserManager.sharedInstance(login).getCurrentLoginUser());
        type(login, R.id.ed_phone, "1380013800"); // a digit short
        click(login, R.id.tv_login);
        assertTrue(Ui.waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity()); // not the WeChat bind screen
    }

    /** Password login: empty password; a wrong password shows the server's reason and stores nothing. */
    @Test
    public void passwordLoginChecks() {
        Activity pwd = passwordLogin("13800138000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.ed_pwd, "wrong123");
        click(pwd, R.id.tv_login);
        assertTrue(Ui.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(UserManager.sharedInstance(pwd).getCurrentLoginUser());
        assertTrue(!pwd.isFinishing());
    }

    /** WeChat binding: an empty code is refused before anything is sent. */
    @Test
    public void weChatBindChecks() {
        Activity bind = Ui.launch(LoginWeChatActivity.class,
                new Intent(Ui.app(), LoginWeChatActivity.class).putExtra("openId", "wx_openid_nophone"));
        type(bind, R.id.ed_phone, "13600136000");
        click(bind, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    /** 取消 in the log-out box keeps the session; a shop owner cannot cancel the account. */
    @Test
    public void logoutAndCancelChecks() {
        Activity setting = loggedInSettings();
        Ui.tap("退出登录");
        Ui.tap("取消");
        assertEquals("100001", UserManager.sharedInstance(setting).getCurrentLoginUser().getUser_no());
        Activity cancel = cancelScreen(setting);
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> "请先注销您的店铺".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!cancel.isFinishing());
        assertEquals("100001", UserManager.sharedInstance(setting).getCurrentLoginUser().getUser_no());
    }

    /** Change phone: empty phone, empty code. */
    @Test
    public void changePhoneChecks() {
        Activity one = Ui.launch(ChangePhone1Activity.class);
        click(one, R.id.tv_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(one, R.id.ed_phone, "13800138000");
        Ui.tap("下一步");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    /** Password setting: empty password, the two passwords differ. */
    @Test
    public void setPasswordChecks() {
        Activity pwd = Ui.launch(PwdSettingActivity.class);
        type(pwd, R.id.ed_phone, "13800138000");
        type(pwd, R.id.ed_code, "1234");
        Ui.tap("确定");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.ed_pwd1, "newpass99");
        type(pwd, R.id.ed_pwd2, "newpass98");
        Ui.tap("确定");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
    }

    /** Feedback: empty text. */
    @Test
    public void feedbackChecks() {
        Activity feed = Ui.launch(FeedActivity.class);
        Ui.tap("确定");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!feed.isFinishing());
    }

    // ---- helpers ----

    /** The SMS login as Main's gates start it: phone, box ticked, the code read from the SMS, 登录. */
    private static Activity smsLogin(String phone) {
        Activity login = Ui.launch(LoginPhoneActivity.class, new Intent(Ui.app(), LoginPhoneActivity.class));
        type(login, R.id.ed_phone, phone);
        ((CheckBox) login.findViewById(R.id.ckeckbox_login)).setChecked(true);
        type(login, R.id.ed_code, sms(phone));
        click(login, R.id.tv_login);
        assertTrue(Ui.waitFor(login::isFinishing));
        return login;
    }

    /** LoginPhone's 密码 → LoginPwd, the box ticked, phone and password typed, 登录 tapped. */
    private static Activity passwordLogin(String phone, String password) {
        Activity login = Ui.launch(LoginPhoneActivity.class);
        Ui.tap("密码");
        Activity pwd = Ui.next();
        assertEquals(LoginPwdActivity.class, pwd.getClass());
        type(pwd, R.id.ed_phone, phone);
        type(pwd, R.id.ed_pwd, password);
        ((CheckBox) pwd.findViewById(R.id.ckeckbox_login)).setChecked(true);
        click(pwd, R.id.tv_login);
        return pwd;
    }

    /** Logged in as 13800138000 through the password login; the drawer's 设置 then opens settings. */
    private static Activity loggedInSettings() {
        Activity pwd = passwordLogin("13800138000", "abc12345");
        assertTrue(Ui.waitFor(pwd::isFinishing));
        return Ui.launch(SettingActivity.class);
    }

    /** 注销账号 on the settings → CancelAccountActivity → 申请注销 shows the confirm box. */
    private static Activity cancelScreen(Activity setting) {
        Ui.tap("注销账号");
        Activity cancel = Ui.next();
        assertEquals(CancelAccountActivity.class, cancel.getClass());
        Ui.tap("申请注销");
        assertTrue(Ui.shows("确定注销？"));
        return cancel;
    }

    private static void assertLoggedIn(String userNo) {
        assertEquals(userNo, UserManager.sharedInstance(Ui.app()).getCurrentLoginUser().getUser_no());
        assertEquals(userNo, me().get("user_no").getAsString());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Ui.idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** 获取验证码 tapped; the code the SMS stand-in "sent" to that phone, read from its log. */
    private static String sms(String phone) {
        ShadowLog.clear();
        Ui.tap("获取验证码");
        List<String> codes = codes();
        assertEquals(1, codes.size());
        assertTrue(codes.get(0).contains(phone));
        return codes.get(0).substring(codes.get(0).lastIndexOf(' ') + 1);
    }

    private static List<String> codes() {
        return ShadowLog.getLogsForTag("SMSSDK").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** The server's user for the stored token (user/loginUserInfo). */
    private static JsonObject me() {
        return api("user/loginUserInfo", PreferenceUtil.getIntance(Ui.app()).getString("authorization"), "").getAsJsonObject("data");
    }

    /** A POST to fish's server, as another client would send it; its reply envelope. */
    private static JsonObject api(String path, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://shop.example/v1/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) c.setRequestProperty("authorization", token);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
