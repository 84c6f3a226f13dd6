import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.Manifest;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stub.server.Wait;
import testsupport.Ui;

/**
 * Starts the program as a device would: the manifest's LAUNCHER activity (fish's SplashActivity,
 * or diaoyu's WelcomeActivity with -Dlauncher=diaoyu) under the manifest's Application, with the
 * stub server. Prints what each screen shows and writes it as target/start-*.png; where the first
 * screen asks for consent, taps its agree button as the user would and shows the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Ui.server();
        String part = System.getProperty("launcher", "fish");
        String name = part.equals("diaoyu") ? "WelcomeActivity" : "SplashActivity";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Ui.app().getPackageName());
        List<ResolveInfo> launchers = Ui.app().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> type = null;
        for (ResolveInfo info : launchers) {
            if (info.activityInfo.name.endsWith("." + name)) {
                type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            }
        }
        if (part.equals("diaoyu")) { // the user taps 允许 when the welcome screen asks
            shadowOf(Ui.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Activity screen = Ui.launch(type);
        Ui.waitFor(() -> false);
        show(screen, part + "-1");
        for (String agree : new String[]{"同意", "同意并继续"}) {
            if (Ui.byText(agree) != null) {
                Ui.tap(agree);
                Activity next;
                while ((next = following(screen)) != null) {
                    Ui.waitFor(() -> false);
                    screen = next;
                }
                show(screen, part + "-2");
                break;
            }
        }
    }

    /** The screen the app moves to next (waiting a little for its timers); a first-run guide is swiped to its last page and entered. */
    private static Activity following(Activity screen) {
        Wait.until(() -> shadowOf(Ui.app()).peekNextStartedActivity() != null, 3000);
        Activity next = Ui.next();
        View guide = screen.findViewById(com.peldazo.diaoyu.R.id.vp_intro);
        if (next == null && guide instanceof ViewPager) {
            ((ViewPager) guide).setCurrentItem(((ViewPager) guide).getAdapter().getCount() - 1, false);
            Ui.tap("立即体验");
            next = Ui.next();
        }
        if (next != null && screen.isFinishing()) { // the system takes a finished screen's window away
            screen.getWindowManager().removeViewImmediate(screen.getWindow().getDecorView());
        }
        return next;
    }

    private static void show(Activity activity, String file) throws Exception {
        System.out.println("== screen " + activity.getClass().getName());
        for (String text : Ui.texts()) {
            System.out.println("   " + text);
        }
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : Ui.windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            if (root != decor) { // the system centres dialogs; Robolectric leaves them at 0,0
                at[0] += (w - root.getWidth()) / 2;
                at[1] += (h - root.getHeight()) / 2;
                canvas.drawColor(0x66000000);
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/start-" + file + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   (picture: " + out.getPath() + ")");
    }
}
