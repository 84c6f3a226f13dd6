package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.utils.PreferenceUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.MApplication;
import com.obridor.fish.mine.activity.LoginPwdActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import stub.server.State;

/** Shop and factory owners' sessions: fish's password login, gallery photos for the picker, the server's view. */
public final class Owner {
    private Owner() {
    }

    /** Server reseeded, consent given as SplashActivity's 同意 gives it, then logged in on LoginPwdActivity. */
    public static void login(String phone) {
        Ui.server();
        MApplication.getInstance().initSDK();
        PreferenceUtil.getIntance(Ui.app()).putBoolean("IS_NOT_SHOW_FIRST", true);
        Activity pwd = Ui.launch(LoginPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) pwd.findViewById(R.id.ed_pwd)).setText("abc12345");
        ((CheckBox) pwd.findViewById(R.id.ckeckbox_login)).setChecked(true);
        pwd.findViewById(R.id.tv_login).performClick();
        if (!Ui.waitFor(pwd::isFinishing)) {
            throw new AssertionError("login failed: " + Ui.texts());
        }
    }

    /** Puts n PNG photos in the device's MediaStore, for the picker stand-in to list; their paths. */
    public static List<String> gallery(int n) {
        List<String> paths = new ArrayList<>();
        try {
            for (int i = 0; i < n; i++) {
                File file = new File(Ui.app().getFilesDir(), "photo" + i + ".png");
                Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.rgb(40 * i, 90, 200));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                paths.add(file.getAbsolutePath());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Ui.mediaStore(uri -> Ui.rows(uri.getPath().contains("images") ? paths.toArray(new String[0]) : new String[0]));
        return paths;
    }

    /** The text of the latest toast, also of one that shows a view of its own (utilcode's ToastUtils). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView v = find(t.getView(), TextView.class);
        return v == null ? null : v.getText().toString();
    }

    /**
     * What the app starts for a result from the screen: open does the tap that starts it, drive
     * works the started screen, whose result then comes back to the screen.
     */
    public static void result(Activity from, Runnable open, Consumer<Activity> drive) {
        open.run();
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(Ui.app()).getNextStartedActivity(); // the same start, seen by the application
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(asked.intent.getComponent().getClassName()).asSubclass(Activity.class), parcelled(asked.intent)).setup();
            Ui.idle();
            Activity started = c.get();
            drive.accept(started);
            shadowOf(from).receiveResult(asked.intent, shadowOf(started).getResultCode(), parcelled(shadowOf(started).getResultIntent()));
            c.pause().stop().destroy(); // gone, as the system destroys a finished screen
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Ui.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays out what the result changed
    }

    /** Taps the title bar's right button (完成, 添加, ...) of that screen. */
    public static void right(Activity a) {
        try {
            Field bar = BaseActivity.class.getDeclaredField("tvRight"); // screens may have a tvRight of their own
            bar.setAccessible(true);
            ((View) bar.get(a)).performClick();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Ui.idle();
    }

    /** A copy of the intent as the system hands it over between screens (its extras parcelled). */
    static Intent parcelled(Intent intent) {
        if (intent == null) return null;
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Ui.idle();
    }

    /**
     * In the picker stand-in the app started last: taps the first n photos, then 完成 when the
     * choice is multiple; waits until the picker has handed them over.
     */
    public static void pick(int n) {
        Activity picker = Ui.next();
        RecyclerView grid = find(picker.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < n; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        if (!picker.isFinishing()) {
            TextView ok = find(picker.getWindow().getDecorView(), TextView.class, "完成");
            ok.performClick();
        }
        if (!Ui.waitFor(picker::isFinishing)) {
            throw new AssertionError("the picker did not hand over: " + Ui.texts());
        }
        Ui.idle();
    }

    static <V extends View> V find(View v, Class<V> type) {
        return find(v, type, null);
    }

    static <V extends View> V find(View v, Class<V> type, String prefix) {
        if (type.isInstance(v) && (prefix == null || ((TextView) v).getText().toString().startsWith(prefix))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type, prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A list of fish's server state, e.g. "shops". */
    public static JsonArray state(String list) {
        JsonObject db = ReflectionHelpers.callStaticMethod(State.class, "obj", ReflectionHelpers.ClassParameter.from(String.class, "fish"));
        return db.getAsJsonArray(list);
    }

    /** The item of a server list whose field has that value, or null. */
    public static JsonObject row(String list, String field, String value) {
        for (JsonElement e : state(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A GET of fish's server with the stored token, as another client of the same user would send it; the whole reply. */
    public static JsonObject get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://shop.example/v1/" + pathAndQuery).openConnection();
            String token = PreferenceUtil.getIntance(Ui.app()).getString("authorization");
            if (token != null) c.setRequestProperty("authorization", token);
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
