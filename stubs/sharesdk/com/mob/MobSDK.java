// Stand-in for MobSDK (com.mob.MobSDK, the Mob platform behind ShareSDK and SMSSDK, not reachable
// here): records whether the user granted the privacy policy.
package com.mob;

public final class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
