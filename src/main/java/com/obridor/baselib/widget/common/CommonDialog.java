package com.obridor.baselib.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obridor.fish.R;

/**
 * A message box with a title, a message and two buttons (取消 closes it). Shown first, then filled
 * by the setters, like FirstDialog.
 */
public class CommonDialog extends Dialog {
    protected TextView tvTitle, tvMsg, tvCancel, tvSure;
    private final boolean showTitle;

    public CommonDialog(Context context) {
        this(context, false);
    }

    /**
     * showTitle: the title line is shown from the start (it also shows once setTitle is called).
     */
    public CommonDialog(Context context, boolean showTitle) {
        super(context, R.style.CommonDialogStyle);
        this.showTitle = showTitle;
        create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setSureListener(String text, View.OnClickListener listener) {
        tvSure.setText(text);
        tvSure.setOnClickListener(listener);
    }

    public void setCancelListener(String text, View.OnClickListener listener) {
        tvCancel.setText(text);
        tvCancel.setOnClickListener(listener);
    }

    /** Only the confirm button remains. */
    public void setTvCancelGone() {
        tvCancel.setVisibility(View.GONE);
    }

    /** block: neither the back key nor a tap outside closes the dialog. */
    public void setBlockBackKey(boolean block) {
        setCancelable(!block);
        setCanceledOnTouchOutside(!block);
    }
}
