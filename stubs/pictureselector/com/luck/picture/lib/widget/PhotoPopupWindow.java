// Stand-in for PictureSelector (com.luck.picture.lib.widget.PhotoPopupWindow): a popup showing the
// given view. The app only declares a field of this type.
package com.luck.picture.lib.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PhotoPopupWindow extends PopupWindow {
    public PhotoPopupWindow(View content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}
