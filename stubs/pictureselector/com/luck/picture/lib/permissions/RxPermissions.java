// Stand-in for PictureSelector (com.luck.picture.lib.permissions.RxPermissions). The app only
// declares a field of this type and calls nothing on it.
package com.luck.picture.lib.permissions;

import android.app.Activity;

public class RxPermissions {
    public RxPermissions(Activity activity) {
    }
}
