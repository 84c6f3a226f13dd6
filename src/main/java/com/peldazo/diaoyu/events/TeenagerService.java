/*
 * An Android service that only runs the default creation and refuses binding by returning null
 * from onBind.
 */
package com.peldazo.diaoyu.events;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

public class TeenagerService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
