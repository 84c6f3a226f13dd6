// Stand-in for JPush (cn.jpush.android.service.JPushMessageReceiver): the receiver the app
// subclasses for push events. No push server exists here, so no event ever arrives.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
