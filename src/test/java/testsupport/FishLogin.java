package testsupport;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.utils.PreferenceUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.MApplication;
import com.obridor.fish.mine.activity.LoginPwdActivity;

import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
