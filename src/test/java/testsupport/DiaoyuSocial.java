package testsupport;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.VideosPlayActivity;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.chat.LoginHelper;
import com.peldazo.diaoyu.fragment.ReVideosFragment;
import com.peldazo.diaoyu.network.Net;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * diaoyu tests: a login made as the app's login makes it, the screens of the diaoyu launcher's
 * path, and the server's answers the screens read next.
 */
public final class DiaoyuSocial {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DiaoyuSocial() {
    }

    /** A fresh server state and a logged-out app ("_ZYKJMJ" cleared, as after 退出). */
    public static void loggedOut() {
        Ui.server();
        BaseApp.getModel().clear();
    }

    /** Logs in as LoginActivity does: Regist/login, Regist/getsign, the IM login, then LoginHelper stores the answer. */
    public static LoginBean login(String tel) {
        loggedOut();
        LoginBean bean = Net.getService().login(body("tel", tel, "password", "abc12345")).toBlocking().first().data;
        TokenBean token = Net.getService().token(body("memberId", bean.memberId)).toBlocking().first().data;
        TUIKit.login(bean.memberId, token.talk_sign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        LoginHelper.saveLoginBean(bean);
        return bean;
    }

    /** The encrypted "parameter" body of the key/value pairs. */
    public static Map<String, Object> body(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("parameter", GeneralUtil.encryptParams(map));
        return body;
    }

    /** The server's "data" of api.php/<action> for the key/value pairs (what a screen reads). */
    public static JsonObject data(String action, Object... kv) {
        FormBody form = new FormBody.Builder().add("parameter", (String) body(kv).get("parameter")).build();
        Request request = new Request.Builder().url(Net.BASE_URL + "api.php/" + action).post(form).build();
        try (okhttp3.Response response = CLIENT.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The titles of a Video/* list answer. */
    public static List<String> titles(JsonObject listData) {
        List<String> out = new ArrayList<>();
        listData.getAsJsonArray("list").forEach(e -> out.add(e.getAsJsonObject().get("video_title").getAsString()));
        return out;
    }

    /** MainActivity as the app starts it after login; the home tab's recommended grid is loaded. */
    public static MainActivity main() {
        MainActivity main = Ui.launch(MainActivity.class);
        Ui.waitFor(() -> recommended(main) != null && recommended(main).adapter != null);
        return main;
    }

    public static ReVideosFragment recommended(MainActivity main) {
        return fragment(main, ReVideosFragment.class);
    }

    /** The fragment of that class anywhere under the activity (null while there is none). */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            F in = find(f.getChildFragmentManager().getFragments(), type);
            if (in != null) return in;
        }
        return null;
    }

    /** Taps tile `index` of the recommended grid and opens the player the app asks for. */
    public static VideosPlayActivity play(MainActivity main, int index) {
        RecyclerView grid = recommended(main).recyclerView;
        grid.scrollToPosition(index);
        Ui.idle();
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        return (VideosPlayActivity) Ui.next();
    }

    /** Back from the screens above it: the activity pauses and resumes as the system does it. */
    public static void backTo(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        Ui.idle();
    }

    /** The page of a vertical pager (RecyclerView rv) that is on screen. */
    public static View page(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0);
    }

    public static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    /** Taps the shown view with the id in the top-most window that has one. */
    public static void click(int id) {
        List<View> roots = Ui.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                v.performClick();
                Ui.idle();
                return;
            }
        }
        throw new AssertionError("no shown view with id " + id);
    }

    /** Taps the list row or tab whose label is the text (its parent takes the tap). */
    public static void tapRow(String text) {
        TextView label = Ui.byText(text);
        if (label == null) throw new AssertionError("nothing shows '" + text + "' in " + Ui.texts());
        ((View) label.getParent()).performClick();
        Ui.idle();
    }

    /** The shown texts of one activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
