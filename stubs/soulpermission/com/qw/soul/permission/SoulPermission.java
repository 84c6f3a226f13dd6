// Stand-in for com.qw.soul.permission.SoulPermission (SoulPermission, not served): checks
// permissions with Android's own API (ContextCompat.checkSelfPermission); when all are granted it
// reports at once, else it asks for the missing ones through the activity in front (a
// PermissionFragment, i.e. Android's permission request) and reports the user's answer. With no
// activity in front the missing ones count as refused. The Application and the activity in front
// are read from Android's ActivityThread, as the library needs no set-up call.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SoulPermission {
    private static final SoulPermission INSTANCE = new SoulPermission();

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public void checkAndRequestPermission(String permission, final CheckRequestPermissionListener listener) {
        checkAndRequestPermissions(Permissions.build(permission), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                listener.onPermissionOk(allPermissions[0]);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                listener.onPermissionDenied(refusedPermissions[0]);
            }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, final CheckRequestPermissionsListener listener) {
        Application app = runningApplication();
        final Map<String, Integer> results = new LinkedHashMap<>();
        final List<String> missing = new ArrayList<>();
        for (String name : permissions.getPermissionsString()) {
            boolean granted = app != null
                    && ContextCompat.checkSelfPermission(app, name) == PackageManager.PERMISSION_GRANTED;
            results.put(name, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (!granted) missing.add(name);
        }
        Activity top = frontActivity();
        if (missing.isEmpty() || !(top instanceof FragmentActivity) || top.isFinishing()) {
            report(results, listener);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = missing.toArray(new String[0]);
        fragment.mCallback = new PermissionFragment.Callback() {
            @Override
            public void onResult(String[] names, int[] grantResults) {
                for (int i = 0; i < names.length && i < grantResults.length; i++) {
                    results.put(names[i], grantResults[i]);
                }
                report(results, listener);
            }
        };
        ((FragmentActivity) top).getSupportFragmentManager().beginTransaction()
                .add(fragment, "soul_permission_request").commitAllowingStateLoss();
    }

    private static void report(Map<String, Integer> results, CheckRequestPermissionsListener listener) {
        List<Permission> all = new ArrayList<>();
        List<Permission> refused = new ArrayList<>();
        for (Map.Entry<String, Integer> e : results.entrySet()) {
            Permission p = new Permission(e.getKey(), e.getValue());
            all.add(p);
            if (!p.isGranted()) refused.add(p);
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(all.toArray(new Permission[0]));
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }

    /** The running Application, as Android's ActivityThread knows it. */
    private static Application runningApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The activity in front: the ActivityThread's resumed (not paused), unfinished activity. */
    private static Activity frontActivity() {
        try {
            Class<?> type = Class.forName("android.app.ActivityThread");
            Object thread = type.getMethod("currentActivityThread").invoke(null);
            Field records = type.getDeclaredField("mActivities");
            records.setAccessible(true);
            for (Object record : ((Map<?, ?>) records.get(thread)).values()) {
                Field activity = record.getClass().getDeclaredField("activity");
                Field paused = record.getClass().getDeclaredField("paused");
                activity.setAccessible(true);
                paused.setAccessible(true);
                Activity a = (Activity) activity.get(record);
                if (a != null && !a.isFinishing() && !paused.getBoolean(record)) return a;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // no way to reach the activities: nothing is asked
        }
        return null;
    }
}
