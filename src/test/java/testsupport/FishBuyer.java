package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.obridor.baselib.common.bean.LoginUserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.net.bean.BaseResponseStringModel;
import com.obridor.baselib.utils.PreferenceUtil;
import com.obridor.fish.base.Base64Utils;
import com.obridor.fish.base.MApplication;
import com.obridor.fish.base.http.AppCallManage;

/** Fish shopping tests: a user logged in as LoginPwdActivity logs in, a location fix for the AMap stand-in. */
public final class FishBuyer {
    private FishBuyer() {
    }

    /** Reseeded server, and the first-launch consent given as SplashActivity's 同意 gives it (the SDKs set up). */
    public static void start() {
        Ui.server();
        MApplication.getInstance().initSDK();
        PreferenceUtil.getIntance(Ui.app()).putBoolean("IS_NOT_SHOW_FIRST", true);
    }

    /** What the server answers to one of the app's own calls (its "data", as the app's beans read it). */
    public static String data(retrofit2.Call<?> call) {
        try {
            return ((BaseResponseStringModel) call.execute().body()).data;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the server's login route and stores the user and token as LoginPwdActivity does. */
    public static void login(String phone) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        LoginUserBean bean = ToolUtils.returnObj(data(AppCallManage
                .pwdLogin(phone, Base64Utils.encode("abc12345", "start-fisher-pwd-" + ts + "-end"), ts)), LoginUserBean.class);
        UserManager.sharedInstance(Ui.app()).updateLoginUser(bean.getUser_data());
        PreferenceUtil.getIntance(Ui.app()).putString("authorization", bean.getToken_data().getToken());
    }

    /** Grants location and gives the AMap location stand-in its fix (near Tian'anmen, Beijing). */
    public static void located() {
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("amap.location.lat", "39.9050");
        System.setProperty("amap.location.lng", "116.3970");
        System.setProperty("amap.location.city", "北京市");
    }

    /** Takes the fix away again, so that later tests start without one. */
    public static void unlocated() {
        System.clearProperty("amap.location.lat");
        System.clearProperty("amap.location.lng");
        System.clearProperty("amap.location.city");
    }

    /** Taps the row, tab or bar (the nearest clickable parent) that shows the text, preferring one on screen. */
    public static void tapRow(String text) {
        android.view.View v = onScreen(text);
        if (v == null) {
            v = Ui.byText(text);
        }
        if (v == null) {
            throw new AssertionError("nothing shows '" + text + "' in " + Ui.texts());
        }
        while (!v.isClickable()) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
        Ui.idle();
    }

    /** The view showing exactly that text within the screen (not on an off-screen page), top window first; null if none. */
    public static android.view.View onScreen(String text) {
        android.view.View v = null;
        for (android.view.View root : Ui.windows()) {
            android.view.View found = find(root, text);
            if (found != null) {
                v = found;
            }
        }
        return v;
    }

    private static android.view.View find(android.view.View v, String text) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (v instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
