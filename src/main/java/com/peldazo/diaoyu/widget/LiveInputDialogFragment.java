/*
 * Builds a full-width text input dialog pinned to the bottom of the screen from a layout resource.
 * When the arguments hold a MyBean under "info", the hint becomes "@" plus its nickName and the
 * danmu checkbox is hidden. Send trims the text, and if nothing is left it shows a toast and keeps
 * the dialog open. Otherwise it passes the text and the checkbox state to the listener and closes.
 */
package com.peldazo.diaoyu.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.MyBean;

/**
 * 直播间的聊天输入框。参数 "info" 为要 @ 的用户（可为空），可勾选以弹幕发送。
 */
public class LiveInputDialogFragment extends DialogFragment {

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    /**
     * When no listener is set, a valid send only closes the dialog.
     */
    private OnTextSendListener mOnTextSendListener;

    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireActivity(), R.style.InputDialog);
        dialog.setContentView(R.layout.dialog_input_text);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Matching the parent width, together with bottom gravity, makes the dialog a
            // full-width bar at the bottom.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        final EditText etInput = (EditText) dialog.findViewById(R.id.et_input_message);
        final CheckBox cbDanmu = (CheckBox) dialog.findViewById(R.id.cb_danmu);
        // Both the arguments and "info" are optional. Either missing means no one is addressed and
        // the checkbox stays visible.
        MyBean info = getArguments() == null ? null : (MyBean) getArguments().getSerializable("info");
        if (info != null) {
            etInput.setHint("@" + info.nickName);
            cbDanmu.setVisibility(View.GONE);
        }
        TextView tvSend = (TextView) dialog.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes blank-only input count as empty and strips surrounding blanks
                // from the sent text.
                String msg = etInput.getText().toString().trim();
                if (msg.isEmpty()) {
                    Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg, cbDanmu.isChecked());
                }
                // Reached only after a non-empty send. An empty send returns earlier and leaves
                // the dialog open.
                dismiss();
            }
        });
        return dialog;
    }
}
