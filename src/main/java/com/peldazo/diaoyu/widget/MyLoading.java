/*
 * Wraps a Dialog that shows only a ProgressBar on a transparent window background. Neither back
 * nor a tap outside closes it. show and hide first check isShowing, so repeated calls do nothing
 * extra.
 */
package com.peldazo.diaoyu.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * Loading indicator: a spinner in a dialog without frame that the user cannot dismiss.
 */
public class MyLoading {

    private final Dialog dialog;

    public MyLoading(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // The back key cannot close it. The next line does the same for taps outside.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // The transparent background removes the dialog's default frame around the spinner.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
