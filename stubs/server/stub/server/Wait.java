// Stand-in server helper for tests: HTTP callbacks arrive on background threads and post to the
// main looper, so a test runs the main looper and waits a little until its condition holds.
package stub.server;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

public final class Wait {
    private Wait() {
    }

    /** Runs the main looper until the condition holds; false when timeoutMs passes first. */
    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
