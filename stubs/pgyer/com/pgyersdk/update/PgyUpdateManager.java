// Stand-in for the Pgyer SDK's update check (com.pgyersdk.update.PgyUpdateManager; the update
// server cannot be reached here). No update is ever found, so there is nothing to unregister.
package com.pgyersdk.update;

public final class PgyUpdateManager {
    public static void unRegister() {
    }
}
