/*
 * Shows a result popup whose money text and optional title come from the constructor. Tapping the
 * close icon or the ll area calls the optional listener first and then dismisses the dialog. A
 * touch outside dismisses it without calling the listener.
 */
package com.obridor.fish.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obridor.fish.R;

public class VideoSucDialog extends Dialog {

    Context mContext;
    String icon, title;
    OnClickListener onClickListener;

    /**
     * Leaves title and listener null, so the layout's own title stays and closing notifies no one.
     */
    public VideoSucDialog(Context mContext, String icon) {
        super(mContext, R.style.DialogStyle);
        this.mContext = mContext;
        this.icon = icon;
    }

    public VideoSucDialog(Context mContext, String icon, String title, OnClickListener onClickListener) {
        super(mContext, R.style.DialogStyle);
        this.mContext = mContext;
        this.icon = icon;
        this.title = title;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_video_success);

        TextView tv_title = findViewById(R.id.tv_title);
        // A null or empty title keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        TextView tv11 = findViewById(R.id.tv_money);
        // The icon string is set as plain text in the money view, not loaded as an image.
        tv11.setText(icon);

        // The close icon and the ll area (below) behave the same way: listener first, then
        // dismiss.
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
                dismiss();
            }
        });
        findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
                dismiss();
            }
        });
    }

    public interface OnClickListener {
        void onClick();
    }
}
