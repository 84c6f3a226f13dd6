/*
 * Builds the sheet in onCreate and pins its window to the bottom of the screen at full width. Both
 * share rows go through share, which dismisses the sheet before calling the listener. The listener
 * may be null.
 */
package com.obridor.fish.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.obridor.fish.R;

/**
 * Bottom sheet asking where to share: 微信好友 (type 0) or 朋友圈 (type 1). Either choice closes
 * the sheet and goes to the listener; 取消 just closes it.
 */
public class ShareDialog extends Dialog {

    public interface OnShareClickListener {
        void onShare(int type);
    }

    private final OnShareClickListener listener;

    public ShareDialog(Context context, OnShareClickListener listener) {
        super(context, R.style.CommonDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        // getWindow may return null; the sheet then keeps the style's default placement and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_wechat).setOnClickListener(v -> share(0));
        findViewById(R.id.tv_moments).setOnClickListener(v -> share(1));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void share(int type) {
        dismiss();
        if (listener != null) {
            listener.onShare(type);
        }
    }
}
