// Stand-in for JPush (cn.jpush.android.api.JPushInterface). There is no push server here: an
// alias is accepted and kept, nothing is registered and no message is ever delivered.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {
    private static String alias = "";

    public static void setAlias(Context context, int sequence, String alias) {
        keep(alias);
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        keep(alias);
    }

    private static void keep(String a) {
        alias = a == null ? "" : a;
        Log.d("JPush", "alias set to \"" + alias + "\" (no push server; nothing registered)");
    }
}
