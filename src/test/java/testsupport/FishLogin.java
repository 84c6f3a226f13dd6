package testsupport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obridor.baselib.common.bean.LoginUserBean;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.utils.PreferenceUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.MApplication;
import com.obridor.fish.mine.activity.LoginPwdActivity;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.smssdk.SMSSDK;

/** Fish sessions for the video and social tests: a login through fish's password screen, and the server's view. */
public final class FishLogin {
    private FishLogin() {
    }

    /**
     * Server reseeded; the first-launch consent given as SplashActivity's 同意 gives it; no user
     * stored (UserManager keeps an earlier test's in a static field).
     */
    public static void fresh() {
        Ui.server();
        MApplication.getInstance().initSDK();
        PreferenceUtil.getIntance(Ui.app()).putBoolean("IS_NOT_SHOW_FIRST", true);
        ReflectionHelpers.setStaticField(UserManager.class, "manager", null);
    }

    /** Logs in with the seed password on LoginPwdActivity, as a user would. */
    public static void as(String phone) {
        Activity pwd = Ui.launch(LoginPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) pwd.findViewById(R.id.ed_pwd)).setText("abc12345");
        ((CheckBox) pwd.findViewById(R.id.ckeckbox_login)).setChecked(true);
        pwd.findViewById(R.id.tv_login).performClick();
        if (!Ui.waitFor(pwd::isFinishing)) {
            throw new AssertionError("login failed: " + Ui.texts());
        }
    }

    /**
     * A phone the server has not seen, logged in as the SMS login does: its reply's user and token
     * stored under the login's keys.
     */
    public static void newUser(String phone) {
        SMSSDK.getVerificationCode("86", phone); // the code the phone receives, as the SMS login asks for it
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMSSDK");
        String text = sms.get(sms.size() - 1).msg, code = text.substring(text.length() - 4);
        LoginUserBean bean = new Gson().fromJson(api("POST", "account/login", "phone=" + phone + "&code=" + code).get("data"), LoginUserBean.class);
        UserManager.sharedInstance(Ui.app()).updateLoginUser(bean.getUser_data());
        PreferenceUtil.getIntance(Ui.app()).putString("authorization", bean.getToken_data().getToken());
    }

    /** A PNG in the device's MediaStore, for the picker stand-in to list; its path. */
    public static String photoInGallery() throws Exception {
        File file = new File(Ui.app().getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Ui.mediaStore(uri -> uri.getPath().contains("images") ? Ui.rows(file.getAbsolutePath()) : Ui.rows());
        return file.getAbsolutePath();
    }

    /** A request to fish's server with the stored token, as another client of the same user would send it; the reply's data. */
    public static JsonObject api(String method, String path, String form) {
        try {
            boolean get = method.equals("GET");
            HttpURLConnection c = (HttpURLConnection) new URL("http://shop.example/v1/" + path + (get ? "?" + form : "")).openConnection();
            c.setRequestMethod(method);
            String token = PreferenceUtil.getIntance(Ui.app()).getString("authorization");
            if (token != null) c.setRequestProperty("authorization", token);
            if (!get) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
