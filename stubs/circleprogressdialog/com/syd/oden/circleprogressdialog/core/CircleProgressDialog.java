// Stand-in for com.syd.oden.circleprogressdialog.core.CircleProgressDialog (not served): a small
// dialog with a spinning circle and a line of text that can be changed while it shows.
package com.syd.oden.circleprogressdialog.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CircleProgressDialog {
    private final Dialog mDialog;
    private final TextView mText;

    public CircleProgressDialog(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        box.addView(new ProgressBar(context));
        mText = new TextView(context);
        mText.setText("加载中...");
        mText.setTextColor(Color.WHITE);
        mText.setGravity(Gravity.CENTER);
        box.addView(mText);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void showDialog() {
        mDialog.show();
    }

    public void changeText(String text) {
        mText.setText(text);
    }

    public void dismiss() {
        if (mDialog.isShowing()) mDialog.dismiss();
    }
}
