package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;

import com.blankj.utilcode.util.SPUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.peldazo.diaoyu.factory.FragmentFactory;
import com.peldazo.diaoyu.utils.PreferenceUtils;

import cn.smssdk.SMSSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import butterknife.internal.DebouncingOnClickListener;

import stub.server.StubServer;
import stub.server.Wait;

/** What the tests and the start share: the stub server, screens started as the app starts them, what a screen shows. */
public final class Ui {
    private Ui() {
    }

    /**
     * Starts the stub server once and reseeds its state; also forgets what static fields kept from
     * an earlier test's application (fish's UserManager, the SMS stand-in's listeners, ButterKnife's click debouncer, which stays
     * off when a test ends before its re-enabling runnable runs).
     */
    public static void server() {
        StubServer.ensureStarted();
        StubServer.reset();
        ReflectionHelpers.setStaticField(UserManager.class, "manager", null);
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "mUtil", null); // diaoyu's stored login
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ((List<?>) ReflectionHelpers.getStaticField(SMSSDK.class, "handlers")).clear(); // screens never destroyed here
        ((Map<?, ?>) ReflectionHelpers.getStaticField(SPUtils.class, "SP_UTILS_MAP")).clear(); // blankj's cached preferences
        for (Field f : FragmentFactory.class.getDeclaredFields()) { // diaoyu's static tab caches
            if (f.getType() == SparseArrayCompat.class) {
                ((SparseArrayCompat<?>) ReflectionHelpers.getStaticField(f)).clear();
            }
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <A extends Activity> A launch(Class<A> type) {
        return launch(type, new Intent(app(), type));
    }

    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity the app asked for last (through startActivity), as the system would; null if none. */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static boolean waitFor(BooleanSupplier condition) {
        return Wait.until(condition, 10000);
    }

    public static void idle() {
        Wait.until(() -> false, 300);
    }

    /** Every window's root view, bottom to top (activities, then dialogs and pop-ups). */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        List<View> views = new ArrayList<>((List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"));
        views.sort((a, b) -> Integer.compare(type(a), type(b)));
        return views;
    }

    private static int type(View root) {
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        return lp instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) lp).type : 0;
    }

    /** The shown texts of all windows, top window first. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static boolean shows(String text) {
        for (String t : texts()) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The shown view whose text is exactly the given one, in the top-most window that has it. */
    public static TextView byText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView v = find(roots.get(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with that text (or the clickable row around it); fails if there is none. */
    public static void tap(String text) {
        View v = byText(text);
        if (v == null) {
            throw new AssertionError("nothing shows '" + text + "' in " + texts());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The device's MediaStore, for the picker stand-ins to list: each query answers with the rows the function gives for its uri. */
    public static void mediaStore(Function<Uri, Cursor> rows) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                return rows.apply(uri);
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues v) {
                return null;
            }

            @Override
            public int delete(Uri uri, String s, String[] a) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues v, String s, String[] a) {
                return 0;
            }
        });
    }

    /** MediaStore rows (_ID from 1, DATA) for the files' paths. */
    public static Cursor rows(String... paths) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
        for (int i = 0; i < paths.length; i++) c.addRow(new Object[]{i + 1L, paths[i]});
        return c;
    }
}
