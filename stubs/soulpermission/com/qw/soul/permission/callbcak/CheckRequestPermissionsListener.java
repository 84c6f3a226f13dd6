// Stand-in for com.qw.soul.permission.callbcak.CheckRequestPermissionsListener (SoulPermission,
// not served; the package name is the library's own spelling).
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {
    void onAllPermissionOk(Permission[] allPermissions);

    void onPermissionDenied(Permission[] refusedPermissions);
}
