/*
 * Shows a bottom input dialog where the user types a comment, then reports the text to an
 * OnSendListener. The text goes to onSend when the send button is tapped, or to onDismiss as a
 * draft when the dialog is closed without sending. The id set by the caller is passed to onSend
 * unchanged. isSend links the send button to the dismiss override, and show opens the keyboard
 * after a short delay.
 */
package com.obridor.fish.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.thread.PictureThreadUtils;
import com.obridor.baselib.utils.CToast;
import com.obridor.fish.R;

public class CommentSendDialog extends Dialog {

    EditText edText;
    View mReplayRelativeLayout;
    InputMethodManager inputMethodManager;
    String strHint;
    String content;
    OnSendListener listener;
    /**
     * Set only by the send button just before dismiss, so that dismiss skips the draft callback;
     * dismiss then resets it to false.
     */
    boolean isSend;
    Context mContext;
    /**
     * Passed unchanged to onSend. It starts at -1 and keeps its last value until setId changes it.
     */
    int id = -1;

    /**
     * Applies the hint at once if the view exists; otherwise onCreate applies the stored value. An
     * empty or null hint leaves the current hint in place.
     */
    public void setStrHint(String strHint) {
        this.strHint = strHint;
        if (null != edText && !TextUtils.isEmpty(strHint)) {
            edText.setHint(strHint);
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public interface OnSendListener {
        void onSend(int id, String content);

        void onDismiss(String content);
    }

    /**
     * content is the initial text, and onCreate puts it into the field.
     */
    public CommentSendDialog(Context context, String content, OnSendListener listener) {
        super(context, R.style.DialogStyle2);
        this.content = content;
        this.listener = listener;
        mContext = context;
    }

    public CommentSendDialog(Context context, String content,String strHint, OnSendListener listener) {
        super(context, R.style.DialogStyle2);
        this.content = content;
        this.listener = listener;
        mContext = context;
        this.strHint = strHint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_send_comment);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvSend = findViewById(R.id.tv_send);
        mReplayRelativeLayout = findViewById(R.id.rl);
        edText = findViewById(R.id.ed_comment);
        if (!TextUtils.isEmpty(content)) {
            edText.setText(content);
            // Places the cursor after the initial text.
            edText.setSelection(content.length());
        }
        if (!TextUtils.isEmpty(strHint)){
            edText.setHint(strHint);
        }
        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setEnabled(true);
                }
                if (s.length() > 140) {
                    CToast.showShort(mContext, "评论最多140个字符");
                    String s1 = s.toString().substring(0, 140);
                    edText.setText(s1);
                    edText.setSelection(s1.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener gets the text before the field is cleared. isSend is set before
                    // dismiss so that this closing is not also reported as a draft.
                    listener.onSend(id, edText.getText().toString());
                }
                edText.setText("");
                isSend = true;
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        // The window is dismissed first. Then the draft is reported (unless it was just sent), the
        // flag is reset and the keyboard is hidden; any exception in these steps is caught and
        // ignored.
        super.dismiss();
        try {
            if (listener != null && !isSend) {
                listener.onDismiss(edText.getText().toString());
            }
            isSend = false;
            edText.clearFocus();
            inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(edText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }

    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void show() {
        super.show();
        // The 300 ms wait runs on a new thread so show returns at once; focusing the field and
        // showing the keyboard are then posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(300);
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        edText.requestFocus();
                        inputMethodManager.showSoftInput(edText, InputMethodManager.SHOW_IMPLICIT);
                    }
                });

            }
        }).start();
    }
}
