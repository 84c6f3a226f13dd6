/*
 * Dialog pinned to the bottom of the screen at full width where the viewer types a chat message
 * and may tick the danmaku box. Tapping send trims the text, rejects it with a toast if empty,
 * hands it and the checkbox state to the registered listener, then clears the field and closes.
 * The caller must register a listener first; without one the text is discarded but the dialog
 * still clears and closes.
 */
package com.peldazo.diaoyu.chat.liveroom.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldazo.diaoyu.R;

/**
 * 直播间底部的文字输入框，可勾选以弹幕发送。
 */
public class TCInputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    /**
     * Text and checkbox persist across show and dismiss, so the checkbox state stays as the user
     * left it.
     */
    private final EditText mEtInput;
    private final CheckBox mCbDanmu;
    private OnTextSendListener mOnTextSendListener;

    public TCInputTextMsgDialog(Activity activity, int theme) {
        super(activity, theme);
        setContentView(R.layout.dialog_input_text);
        mEtInput = (EditText) findViewById(R.id.et_input_message);
        mCbDanmu = (CheckBox) findViewById(R.id.cb_danmu);
        TextView tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mEtInput.getText().toString().trim();
                // Whitespace-only input counts as empty and keeps the dialog open.
                if (msg.isEmpty()) {
                    Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg, mCbDanmu.isChecked());
                }
                // Cleared after the listener runs so the next opening starts empty.
                mEtInput.setText("");
                dismiss();
            }
        });
        // The window is resized after setContentView so the dialog spans the screen width instead
        // of its default width.
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }
}
