package com.obridor.baselib.utils;

import android.app.Activity;

public class VersionUtils {
    /**
     * True when the server's version (e.g. "1.2.8" or "V1.2.8") is newer than the installed one,
     * compared part by part as numbers. A missing or unreadable version is never newer.
     */
    public static boolean calcVersion(String serverVersion, Activity activity) {
        if (StringUtil.isEmpty(serverVersion)) {
            return false;
        }
        String[] remote = serverVersion.replaceAll("[^0-9.]", "").split("\\.");
        String[] local = StringUtil.getNotNullStr(GlobalUtils.getVersionName(activity)).replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(remote.length, local.length); i++) {
            int r = part(remote, i);
            int l = part(local, i);
            if (r != l) {
                return r > l;
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
