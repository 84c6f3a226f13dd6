// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core), not served: a popup in the middle
// of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isFullWidth() {
        return false;
    }
}
