// Stand-in for com.qw.soul.permission.bean.Permissions (SoulPermission, not served): the
// permissions of one request.
package com.qw.soul.permission.bean;

public class Permissions {
    private final String[] mNames;

    private Permissions(String[] names) {
        mNames = names;
    }

    public static Permissions build(String... names) {
        return new Permissions(names.clone());
    }

    public String[] getPermissionsString() {
        return mNames.clone();
    }
}
