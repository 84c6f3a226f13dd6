// Stand-in for PictureSelector (com.luck.picture.lib.dialog.CustomDialog): a dialog showing the
// given view. The app only declares a field of this type.
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, View content) {
        super(context);
        setContentView(content);
    }
}
