// Stand-in for com.qw.soul.permission.callbcak.CheckRequestPermissionListener (SoulPermission,
// not served; the package name is the library's own spelling).
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionListener {
    void onPermissionOk(Permission permission);

    void onPermissionDenied(Permission permission);
}
